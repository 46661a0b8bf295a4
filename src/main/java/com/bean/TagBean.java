/*
 * Represents one selectable id-and-name item with a checked flag; only checked can change after
 * creation.
 */
package com.bean;

import java.io.Serializable;

/**
 * 标签 / 字典项（getTagList），如在线心情、举报原因、快捷回复
 */
public class TagBean implements Serializable {
    /**
     * id is a String here, unlike the int ids in the other beans.
     */
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
