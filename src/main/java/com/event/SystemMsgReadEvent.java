package com.event;

/**
 * 系统消息已读的 EventBus 事件：打开系统消息会话时发出，用于清除系统消息的未读角标
 */
public class SystemMsgReadEvent {
    public SystemMsgReadEvent() {
    }
}
