/*
 * Signals that a post's like was toggled, and isLike holds the new state.
 */
package com.rentetor.community.model.event;

/**
 * @function 帖子被点赞或取消点赞
 */
public class PostLikeChangedEvent {
    public boolean isLike;

    public PostLikeChangedEvent(boolean isLike) {
        this.isLike = isLike;
    }
}
