package com.bean;

import java.io.Serializable;

/**
 * 个人介绍（getMemberIntroduce）
 */
public class MemberIntroduceBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    private String photoPath;

    public String getContent() {
        return content;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
