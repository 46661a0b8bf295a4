/*
 * Handles the incoming voice-call screen: four public actions build a hangUpCall or agreeCall
 * request and pass it to refuse or agree. User-side variants send a null userId, and anchor-side
 * variants send both ids. Accepting reuses VideoCallAgreeBean as its payload type. Every outcome
 * except a successful accept ends in refuseVoiceCallSuccess.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VoiceCallReceiveContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;
import com.bean.VideoCallAgreeBean;

import io.reactivex.Observable;

/**
 * 语音来电：接听、拒绝或挂断
 */
public class VoiceCallReceivePresenter extends BasePresenter<VoiceCallReceiveContract.View> implements VoiceCallReceiveContract.Presenter {
    @Override
    public void refuseVoiceCallByUser(String anchorId) {
        refuse(create(ApiService.class).hangUpCall(null, anchorId));
    }

    @Override
    public void refuseVoiceCallByAnchor(String userId, String anchorId) {
        refuse(create(ApiService.class).hangUpCall(userId, anchorId));
    }

    @Override
    public void agreeVoiceCallByUser(String anchorId) {
        agree(create(ApiService.class).agreeCall(null, anchorId));
    }

    @Override
    public void agreeVoiceCallByAnchor(String userId, String anchorId) {
        agree(create(ApiService.class).agreeCall(userId, anchorId));
    }

    /**
     * Success and failure both call refuseVoiceCallSuccess; failure only adds a toast first.
     */
    private void refuse(Observable<BaseBean<Object>> call) {
        addSubscribe(call, new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().refuseVoiceCallSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                getView().refuseVoiceCallSuccess();
            }
        });
    }

    /**
     * On success the agree bean goes to agreeVoiceCallSuccess. On failure the view gets
     * refuseVoiceCallSuccess after the toast, not an agree callback.
     */
    private void agree(Observable<BaseBean<VideoCallAgreeBean>> call) {
        addSubscribe(call, new BaseObserver<VideoCallAgreeBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallAgreeBean bean) {
                getView().agreeVoiceCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                getView().refuseVoiceCallSuccess();
            }
        });
    }
}
