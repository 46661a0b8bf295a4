/*
 * Pairs a topic id with its content text; both are read-only.
 */
package com.bean;

import java.io.Serializable;

/**
 * 聊天话题（getChatTopic）
 */
public class TopicBean implements Serializable {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
