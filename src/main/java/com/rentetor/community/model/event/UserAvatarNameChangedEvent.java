package com.rentetor.community.model.event;

/**
 * @function 用户昵称或头像发生变化
 */
public class UserAvatarNameChangedEvent {
}
