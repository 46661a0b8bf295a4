package com.bean;

import java.io.Serializable;

/**
 * 关注状态变化的 EventBus 事件：userId 被关注（1）或取消关注（0）
 */
public class AddFavoriteBean implements Serializable {
    public int userId;
    public int isFavorite;
}
