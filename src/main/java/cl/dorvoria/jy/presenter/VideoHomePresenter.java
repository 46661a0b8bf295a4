/*
 * Backs the short-video home feed: each public method sends one ApiService request through the
 * private request helper. Each method chooses the loading flag and its own success and failure
 * handlers. Feed loading toasts and then calls getVideoFail, and starring hands its failure to
 * starFail. Favorite, call request and greet show loading and toast failures, while the browse and
 * amount calls run quietly.
 */
package cl.dorvoria.jy.presenter;

import androidx.core.util.Consumer;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VideoHomeContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;

import io.reactivex.Observable;

/**
 * 短视频首页
 */
public class VideoHomePresenter extends BasePresenter<VideoHomeContract.View> implements VideoHomeContract.Presenter {
    /**
     * Both consumers are invoked without a null check, so a caller that wants to ignore an outcome
     * passes an empty lambda, as browseVideo does.
     */
    private <T> void request(Observable<BaseBean<T>> observable, boolean showLoading, Consumer<T> success, Consumer<String> fail) {
        addSubscribe(observable, new BaseObserver<T>(getView(), showLoading) {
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

    private ApiService api() {
        return create(ApiService.class);
    }

    @Override
    public void getVideoList(int page) {
        // On failure it toasts first and then tells the view through getVideoFail.
        request(api().getVideoList(page), false, data -> getView().showVideoList(data), msg -> {
            ToastUtils.showToast(msg);
            getView().getVideoFail();
        });
    }

    @Override
    public void starVideo(int tikTokId, String tiktokName) {
        // No toast here; the failure message goes to starFail for the view to handle.
        request(api().starVideo(tikTokId, tiktokName), false, data -> getView().starSuccess(), msg -> getView().starFail(msg));
    }

    /**
     * Only reports the view to the server; both outcomes are ignored.
     */
    @Override
    public void browseVideo(int tikTokId) {
        request(api().browseVideo(tikTokId), false, data -> {
        }, msg -> {
        });
    }

    @Override
    public void addFavorite(int tikTokId) {
        request(api().addVideoFavorite(tikTokId), true, data -> getView().addFavoriteSuccess(), ToastUtils::showToast);
    }

    @Override
    public void sendCallRequesetByUser(String userId, String targetId) {
        request(api().sendVideoChatRequest(userId, targetId), true, data -> getView().sendVideoCallSuccess(data), ToastUtils::showToast);
    }

    /**
     * The amount goes to showForChatAmount, and a failure is dropped silently.
     */
    @Override
    public void getForChatTotalAmount() {
        request(api().getForChatTotalAmount(), false, data -> getView().showForChatAmount(data), msg -> {
        });
    }

    @Override
    public void greet(String receiveId, int type) {
        request(api().greet(receiveId, type), true, data -> getView().greetSuccess(), ToastUtils::showToast);
    }
}
