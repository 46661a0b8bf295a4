/*
 * Handles the incoming video-call screen: five public actions each build one ApiService call and
 * pass it to refuse or agree, which share the view callbacks. User-side variants send a null
 * userId, and anchor-side variants send both ids. Closing a simulated call uses closeRoom with the
 * numeric room id instead of hangUpCall. The view gets refuseVideoCallSuccess on every outcome
 * except a successful accept.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VideoCallReceiveContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;
import com.bean.VideoCallAgreeBean;

import io.reactivex.Observable;

/**
 * 视频来电：接听、拒绝（模拟来电按房间号关闭）
 */
public class VideoCallReceivePresenter extends BasePresenter<VideoCallReceiveContract.View> implements VideoCallReceiveContract.Presenter {
    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric id, before any
     * request is made.
     */
    @Override
    public void closeSimulateCall(String simulateCallId) {
        refuse(create(ApiService.class).closeRoom(Integer.parseInt(simulateCallId)));
    }

    @Override
    public void refuseVideoCallByUser(String anchorId) {
        refuse(create(ApiService.class).hangUpCall(null, anchorId));
    }

    @Override
    public void refuseVideoCallByAnchor(String userId, String anchorId) {
        refuse(create(ApiService.class).hangUpCall(userId, anchorId));
    }

    @Override
    public void agreeVideoCallByUser(String anchorId) {
        agree(create(ApiService.class).agreeCall(null, anchorId));
    }

    @Override
    public void agreeVideoCallByAnchor(String userId, String anchorId) {
        agree(create(ApiService.class).agreeCall(userId, anchorId));
    }

    /**
     * Success and failure end the same way, with refuseVideoCallSuccess; failure only adds a toast
     * first.
     */
    private void refuse(Observable<BaseBean<Object>> call) {
        addSubscribe(call, new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().refuseVideoCallSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                getView().refuseVideoCallSuccess();
            }
        });
    }

    /**
     * A failed accept calls refuseVideoCallSuccess after the toast rather than any agree callback.
     */
    private void agree(Observable<BaseBean<VideoCallAgreeBean>> call) {
        addSubscribe(call, new BaseObserver<VideoCallAgreeBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallAgreeBean bean) {
                getView().agreeVideoCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                getView().refuseVideoCallSuccess();
            }
        });
    }
}
