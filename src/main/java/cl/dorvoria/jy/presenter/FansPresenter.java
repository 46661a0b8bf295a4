/*
 * Requests the fans or followings list, follow actions, member status and video-call requests for
 * a FansListContract view. Every call goes through request, which subscribes with a BaseObserver
 * tied to the view and forwards the unwrapped data or the failure message to the two lambdas. Most
 * failures appear as a toast, but addWatch reports its failure to the view instead.
 */
package cl.dorvoria.jy.presenter;

import androidx.core.util.Consumer;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.FansListContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;

import io.reactivex.Observable;

/**
 * 粉丝 / 关注列表
 */
public class FansPresenter extends BasePresenter<FansListContract.View> implements FansListContract.Presenter {
    /**
     * success receives the data carried by BaseBean<T>, and fail receives the message that
     * BaseObserver reports.
     */
    private <T> void request(Observable<BaseBean<T>> observable, Consumer<T> success, Consumer<String> fail) {
        addSubscribe(observable, new BaseObserver<T>(getView()) {
            @Override
            protected void onSuccess(T data) {
                success.accept(data);
            }

            @Override
            protected void onFail(String msg) {
                fail.accept(msg);
            }
        });
    }

    @Override
    public void getFansList(int page, String type) {
        request(create(ApiService.class).getFansList(page, type), list -> {
            // Null and empty both go to noFans, so showFansList only ever receives at least one
            // entry.
            if (list == null || list.isEmpty()) {
                getView().noFans();
            } else {
                getView().showFansList(list);
            }
        }, ToastUtils::showToast);
    }

    @Override
    public void addWatch(int uid, int type) {
        // The response data is ignored; only success or failure reaches the view.
        request(create(ApiService.class).addAttention(String.valueOf(uid), type), o -> getView().addWatchSuccess(), msg -> getView().addWatchFail(msg));
    }

    @Override
    public void getUserStatus(String userId) {
        request(create(ApiService.class).queryMemberInfo(userId), info -> getView().showStatus(info), ToastUtils::showToast);
    }

    @Override
    public void sendCallRequesetByUser(String userId, String targetId) {
        request(create(ApiService.class).sendVideoChatRequest(userId, targetId), bean -> getView().sendVideoCallSuccess(bean), ToastUtils::showToast);
    }

    /**
     * Overload of the same endpoint that sends only the target id. Both variants deliver to
     * sendVideoCallSuccess.
     */
    @Override
    public void sendCallRequestByAnchor(String targetId) {
        request(create(ApiService.class).sendVideoChatRequest(targetId), bean -> getView().sendVideoCallSuccess(bean), ToastUtils::showToast);
    }
}
