/*
 * Fetches the tag list for the fixed category "onlineMood" and posts the user's chosen mood. Each
 * is one ApiService request, subscribed through the base presenter with a BaseObserver tied to the
 * current view. A fetched list goes straight to the view. Failures in both calls appear only as a
 * toast.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.OnlineStatusContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.TagBean;

import java.util.List;

public class OnlineStatusPresenter extends BasePresenter<OnlineStatusContract.View> implements OnlineStatusContract.Presenter {

    @Override
    public void getOnlineStatusList() {
        // The category key is hard-coded, so this is the same request
        // PersonalInfoPresenter.getTagList makes when given "onlineMood".
        addSubscribe(create(ApiService.class).getTagList("onlineMood"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> tagBeans) {
                getView().showOnlineList(tagBeans);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void setOnlineMood(String mood) {
        addSubscribe(create(ApiService.class).setOnlineMood(mood), new BaseObserver<Object>(getView()) {
            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }

            @Override
            protected void onSuccess(Object o) {

            }
        });
    }
}
