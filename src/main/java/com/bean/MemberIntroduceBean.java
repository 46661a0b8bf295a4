package com.bean;

import java.io.Serializable;

/**
 * 个人介绍（getMemberIntroduce）
 */
public class MemberIntroduceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 介绍文字 */
    private String content;
    /** 介绍配图地址 */
    private String photoPath;

    public String getContent() {
        return content;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
