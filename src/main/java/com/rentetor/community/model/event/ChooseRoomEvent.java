/*
 * Carries a chosen room together with the community it belongs to, as ids and display names that
 * one constructor sets together.
 */
package com.rentetor.community.model.event;

/**
 * @function 选择房间号
 */
public class ChooseRoomEvent {
    public int roomId;
    public String roomName;
    public int communityId;
    public String communityName;

    public ChooseRoomEvent(int roomId, String roomName, int communityId, String communityName) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.communityId = communityId;
        this.communityName = communityName;
    }
}
