/*
 * Serves the recommendation screen: it pages through recommended users, sends a video call request
 * from one user to another, and fetches a count bean. Each method is one ApiService request whose
 * result goes to a RecomendView callback, and every failure shows the message as a toast. The
 * class is typed to ActiveContract.RecomendView while implementing ActiveContract.Presenter.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ActiveContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.MatchChatCountBean;
import com.bean.RecommendBean;
import com.bean.VideoCallBean;

import java.util.List;

/**
 * 推荐
 */
public class RecomendPresenter extends BasePresenter<ActiveContract.RecomendView> implements ActiveContract.Presenter {

    @Override
    public void getRecommendList(int page, int pageSize) {
        // page and pageSize go to getRecommendlist unchanged. The list is handed over with no
        // empty check, so the view decides how to treat an empty page.
        addSubscribe(create(ApiService.class).getRecommendlist(page, pageSize), new BaseObserver<List<RecommendBean>>(getView()) {

            @Override
            protected void onSuccess(List<RecommendBean> recommendBeans) {
                getView().getRecomendListSuccess(recommendBeans);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }


    @Override
    public void sendCallRequesetByUser(String userId, String targetId) {
        // userId and targetId are passed in this order to the two-argument sendVideoChatRequest,
        // the same call SearchPresenter makes.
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

    @Override
    public void getTotalCount() {
        // Passes false as BaseObserver's second argument, unlike the other two requests here.
        addSubscribe(create(ApiService.class).getTotalCount(), new BaseObserver<MatchChatCountBean>(getView(),false) {
            @Override
            protected void onSuccess(MatchChatCountBean matchChatCountBean) {
                getView().getTotalCountSuccess(matchChatCountBean);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
