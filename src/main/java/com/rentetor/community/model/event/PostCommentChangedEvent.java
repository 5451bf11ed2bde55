package com.rentetor.community.model.event;

/**
 * @function 评论发生变化
 */
public class PostCommentChangedEvent {
}
