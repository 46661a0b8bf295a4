/*
 * Pairs introduction text with a single photoPath string; both are read-only and null when absent.
 */
package com.bean;

import java.io.Serializable;

/**
 * 个人介绍（getMemberIntroduce）
 */
public class MemberIntroduceBean implements Serializable {
    private String content;
    private String photoPath;

    public String getContent() {
        return content;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
