/*
 * Declares refusing or agreeing to a voice call from the user or anchor side; the agreement
 * callback reuses VideoCallAgreeBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.VideoCallAgreeBean;

/**
 * 语音通话接听拒绝契约类
 */
public class VoiceCallReceiveContract {

    public interface View extends IView {
        void refuseVoiceCallSuccess();
        void agreeVoiceCallSuccess(VideoCallAgreeBean videoCallAgreeBean);
    }

    public interface Presenter {
        void refuseVoiceCallByUser(String anchorId);
        /**
         * User-side methods take only the anchor id, while anchor-side ones take the user id and
         * then the anchor id.
         */
        void refuseVoiceCallByAnchor(String userId, String anchorId);
        void agreeVoiceCallByUser(String anchorId);
        void agreeVoiceCallByAnchor(String userId, String anchorId);
    }
}
