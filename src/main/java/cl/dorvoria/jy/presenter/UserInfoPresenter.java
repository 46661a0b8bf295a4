/*
 * Backs the user-profile screen: every public method builds one ApiService call and routes it
 * through the private request helper. The helper's flags choose whether the observer shows loading
 * and whether failures are toasted, and each method picks which view method receives the payload.
 * No failure reaches the view itself; it either becomes a toast or is dropped. Profile details,
 * follow and the report list use loading plus toast, while photos, gifts, verify info, blacklist
 * state and favorite checks run quietly.
 */
package cl.dorvoria.jy.presenter;

import androidx.core.util.Consumer;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.UserInfoContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;

import io.reactivex.Observable;

/**
 * 用户资料页
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    /**
     * showLoading goes straight to the BaseObserver constructor, and toastFail decides whether
     * onFail shows the message. callback runs on success with the unwrapped payload and is invoked
     * without a null check, so every caller must pass one.
     */
    private <T> void request(Observable<BaseBean<T>> observable, boolean showLoading, boolean toastFail, Consumer<T> callback) {
        addSubscribe(observable, new BaseObserver<T>(getView(), showLoading) {
            @Override
            protected void onSuccess(T data) {
                callback.accept(data);
            }

            @Override
            protected void onFail(String msg) {
                if (toastFail) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Each call asks create for an ApiService; nothing is cached in this class.
     */
    private ApiService api() {
        return create(ApiService.class);
    }

    @Override
    public void getUserIfo(String userId, String targetId) {
        request(api().checkUserInfo2(userId, targetId), true, true, data -> getView().showUserInfo(data));
    }

    @Override
    public void memberPhotos(String type, String memberId) {
        request(api().memberPhotos(type, memberId), false, false, data -> getView().showPhotos(data));
    }

    @Override
    public void addAttention(String userId, int status) {
        request(api().addAttention(userId, status), true, true, data -> getView().addAttentionSuccess());
    }

    /**
     * The list is fetched under the tag key "accusationType". A null or empty result is not
     * forwarded, so showReportItemList never receives an empty list.
     */
    @Override
    public void getReportItemList() {
        request(api().getTagList("accusationType"), true, true, data -> {
            if (data != null && !data.isEmpty()) {
                getView().showReportItemList(data);
            }
        });
    }

    @Override
    public void getReceivedGiftList(String userId, int limit) {
        request(api().getReceivedGiftList(userId, limit), false, false, data -> getView().showReceivedGiftList(data));
    }

    @Override
    public void getVerifyInfo() {
        request(api().getVerifyInfo(), false, false, data -> getView().getVerifyInfoSuccess(data));
    }

    @Override
    public void getMemberIntroduce(String memberId) {
        request(api().getMemberIntroduce(memberId), false, false, data -> getView().getMemberIntroduceSuccess(data));
    }

    /**
     * Failures here are toasted but no loading is shown, unlike the other quiet calls, which drop
     * their failures.
     */
    @Override
    public void momentsPageQuery(int offset, String memberId) {
        request(api().momentsPageQuery(offset, memberId), false, true, data -> getView().getMomentsSuccess(data));
    }

    @Override
    public void hasAddBlacklist(String userId, String targetId) {
        request(api().hasAddBlacklist(userId, targetId), false, false, data -> getView().hasAddBlacklist(data));
    }

    @Override
    public void getBeautyAuthStatus() {
        request(api().checkBeautyAuthCondition(), false, false, data -> getView().showBeautyAuthStatus(data));
    }

    /**
     * This only notifies the server: the success callback is empty, and failures are neither
     * toasted nor passed to the view.
     */
    @Override
    public void browseInfoLongTime(int memberId) {
        request(api().browseInfoLongTime(memberId), false, false, data -> {
        });
    }

    @Override
    public void favoriteCheck(String memberId) {
        request(api().favoriteCheck(memberId), false, false, data -> getView().isFavorite(data));
    }
}
