/*
 * Declares cancel requests from the user and anchor sides plus an IM confirmation by int type; the
 * view adds no methods beyond IView.
 */
package cl.dorvoria.jy.contract;

import android.app.Activity;

import cl.dorvoria.jy.base.IView;

/**
 * 视频请求契约类
 */
public class VideoCallContract {

    public interface View extends IView {
    }

    public interface Presenter {
        /**
         * Both cancel methods take the Activity as their last argument.
         */
        void cancelVideoCallByUser(String userId, String anchorId, Activity mContext);
        void cancelVideoCallByAnchor(String anchorId, Activity mContext);
        void confirmIM(int type);
    }
}
