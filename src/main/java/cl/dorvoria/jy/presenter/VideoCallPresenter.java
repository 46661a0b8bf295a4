/*
 * Serves the outgoing video-call screen. Cancelling a call hangs up through the server and
 * finishes the given Activity only after success, while confirmIM reports receipt to the server
 * and ignores the outcome. A failed cancel toasts and leaves the Activity open.
 */
package cl.dorvoria.jy.presenter;

import android.app.Activity;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VideoCallContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;

/**
 * 视频主叫：取消呼叫（成功后关闭页面）、确认收到 IM
 */
public class VideoCallPresenter extends BasePresenter<VideoCallContract.View> implements VideoCallContract.Presenter {
    /**
     * The anonymous observer captures mContext until the request completes, and finish runs only
     * in onSuccess.
     */
    @Override
    public void cancelVideoCallByUser(String userId, String anchorId, Activity mContext) {
        addSubscribe(create(ApiService.class).hangUpCall(userId, anchorId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                mContext.finish();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The anchor side reuses the user path with a null userId, so hangUpCall gets only the anchor
     * id.
     */
    @Override
    public void cancelVideoCallByAnchor(String anchorId, Activity mContext) {
        cancelVideoCallByUser(null, anchorId, mContext);
    }

    /**
     * Sends "1" to confirmIM, where VoiceCallPresenter sends "2" to the same call. Both outcomes
     * are ignored.
     */
    @Override
    public void confirmIM(int roomId) {
        addSubscribe(create(ApiService.class).confirmIM(roomId, "1"), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }
}
