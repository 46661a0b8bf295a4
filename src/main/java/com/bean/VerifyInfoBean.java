/*
 * Reports pending-review state for three profile items, the nickname, photo and voice signature,
 * each as a boolean flag next to its value. Flags and values are separate fields, so a value may
 * be present while its flag is false; check the flag before using the value.
 */
package com.bean;

import java.io.Serializable;

/**
 * 资料审核信息（getVerifyInfo）：审核中的新昵称、头像，以及语音签名
 */
public class VerifyInfoBean implements Serializable {
    private boolean nicknameHasVerify;
    private String nickname;
    private boolean photoHasVerify;
    private String photo;
    private boolean voiceSignatureHasVerify;
    private String voiceSignatureUrl;
    /**
     * Pairs with voiceSignatureUrl and defaults to 0 when unset.
     */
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
