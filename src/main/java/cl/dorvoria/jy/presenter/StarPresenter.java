/*
 * Loads the two like-notification lists, getMyLikeNotify and getMomentsLikeNotify, page by page
 * for a StarContract view, and queries a member's status before opening them. Both list endpoints
 * share loadStars, so they report to getStarListSuccess and show failures as a toast in the same
 * way.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.StarContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;
import com.bean.MemberInfo;
import com.bean.StarBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 点赞通知：我赞过的、赞了我的，分页；以及点开某人前查询其账号状态
 */
public class StarPresenter extends BasePresenter<StarContract.View> implements StarContract.Presenter {
    @Override
    public void getMyLikeNotify(int page) {
        loadStars(create(ApiService.class).getMyLikeNotify(page));
    }

    @Override
    public void getMomentsLikeNotify(int page) {
        loadStars(create(ApiService.class).getMomentsLikeNotify(page));
    }

    /**
     * Takes an already built request, so each list endpoint only has to create its own Observable.
     */
    private void loadStars(Observable<BaseBean<List<StarBean>>> observable) {
        addSubscribe(observable, new BaseObserver<List<StarBean>>(getView()) {
            @Override
            protected void onSuccess(List<StarBean> starBeans) {
                // The list is forwarded unchanged; the presenter keeps no page state.
                getView().getStarListSuccess(starBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getUserStatus(String userId) {
        addSubscribe(create(ApiService.class).queryMemberInfo(userId), new BaseObserver<MemberInfo>(getView()) {
            @Override
            protected void onSuccess(MemberInfo memberInfo) {
                // The view decides what to open from the returned member info.
                getView().showStatus(memberInfo);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
