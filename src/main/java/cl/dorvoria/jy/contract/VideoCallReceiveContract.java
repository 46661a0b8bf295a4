/*
 * Covers closing a simulated call and refusing or agreeing to a video call from either side; the
 * view has callbacks for refusal and for agreement, which carries a VideoCallAgreeBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.VideoCallAgreeBean;

/**
 * 视频通话接听拒绝契约类
 */
public class VideoCallReceiveContract {

    public interface View extends IView {
        void refuseVideoCallSuccess();
        void agreeVideoCallSuccess(VideoCallAgreeBean videoCallAgreeBean);
    }

    public interface Presenter {
        void closeSimulateCall(String simulateCallId);
        /**
         * User-side methods take only the anchor id, while anchor-side methods take the user id
         * and then the anchor id.
         */
        void refuseVideoCallByUser(String anchorId);
        void refuseVideoCallByAnchor(String userId, String anchorId);
        void agreeVideoCallByUser(String anchorId);
        void agreeVideoCallByAnchor(String userId, String anchorId);
    }
}
