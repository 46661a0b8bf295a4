/*
 * Declares user-side and anchor-side voice cancel requests that also take an Activity, plus an IM
 * confirmation by int type; the view adds nothing beyond IView.
 */
package cl.dorvoria.jy.contract;

import android.app.Activity;

import cl.dorvoria.jy.base.IView;

/**
 * 语音请求契约类
 */
public class VoiceCallContract {

    public interface View extends IView {
    }

    public interface Presenter {
        void cancelVoiceCallByUser(String userId, String anchorId, Activity mContext);
        void cancelVoiceCallByAnchor(String anchorId, Activity mContext);
        void confirmVoiceIM(int type);
    }
}
