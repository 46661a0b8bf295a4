package com.bean;

import java.io.Serializable;

/**
 * 资料审核信息（getVerifyInfo）：审核通过的新昵称、头像、语音签名
 */
public class VerifyInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 昵称已审核通过 */
    private boolean nicknameHasVerify;
    /** 审核通过的昵称 */
    private String nickname;
    /** 头像已审核通过 */
    private boolean photoHasVerify;
    /** 审核通过的头像 */
    private String photo;
    /** 语音签名已审核通过 */
    private boolean voiceSignatureHasVerify;
    /** 审核通过的语音签名地址 */
    private String voiceSignatureUrl;
    /** 语音签名时长（秒） */
    private int voiceSignatureDuration;

    public boolean isNicknameHasVerify() {
        return nicknameHasVerify;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isPhotoHasVerify() {
        return photoHasVerify;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isVoiceSignatureHasVerify() {
        return voiceSignatureHasVerify;
    }

    public String getVoiceSignatureUrl() {
        return voiceSignatureUrl;
    }

    public int getVoiceSignatureDuration() {
        return voiceSignatureDuration;
    }
}
