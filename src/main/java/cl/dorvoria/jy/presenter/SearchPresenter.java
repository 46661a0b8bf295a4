/*
 * Backs a search screen: it searches anchors by title and page, loads recommended anchors, and
 * follows a user. It also starts video calls, either to an anchor by id or from one user to
 * another. Each method issues one ApiService request and routes the result to a
 * SearchContract.View callback. Failures are shown as toasts, except when following, where the
 * message goes to the view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.SearchContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.UserBean;
import com.bean.VideoCallBean;

import java.util.List;

/**
 * 搜索
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void searchAnchor(String title, int page) {
        // title and page go to searchAnchor unchanged. The result list reaches the view with no
        // empty check, unlike the recommendation list below.
        addSubscribe(create(ApiService.class).searchAnchor(title, page), new BaseObserver<List<UserBean>>(getView()) {
            @Override
            protected void onSuccess(List<UserBean> userBeans) {
                getView().getSearchAnchorListSuccess(userBeans);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getSearchRecommendAnchor() {
        addSubscribe(create(ApiService.class).getSearchRecommendAnchor(), new BaseObserver<List<UserBean>>(getView()) {
            @Override
            protected void onSuccess(List<UserBean> userBeans) {
                // A null or empty recommendation list is dropped silently, with no callback and no
                // toast.
                if (null != userBeans && !userBeans.isEmpty()) {
                    getView().getRecommendAnchorSuccess(userBeans);
                }
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void addWatch(String userId, int followRequest) {
        // followRequest is passed to addAttention as an int, and the view learns of both outcomes
        // through its own callbacks.
        addSubscribe(create(ApiService.class).addAttention(userId, followRequest), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().addWatchSuccess();
            }

            @Override
            protected void onFail(String message) {
                getView().addWatchFail(message);
            }
        });
    }

    @Override
    public void sendCallRequestByAnchor(String id) {
        // Uses the one-argument sendVideoChatRequest with just an id, while sendCallRequesetByUser
        // below uses the two-id form. Both end in the same sendVideoCallSuccess callback.
        addSubscribe(create(ApiService.class).sendVideoChatRequest(id), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean videoCallBean) {
                getView().sendVideoCallSuccess(videoCallBean);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void sendCallRequesetByUser(String userId, String targetId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, targetId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean videoCallBean) {
                getView().sendVideoCallSuccess(videoCallBean);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
