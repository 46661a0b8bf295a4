package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ReportDynamicContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;

/**
 * 发布动态
 */
public class ReportDynamicPresenter extends BasePresenter<ReportDynamicContract.View> implements ReportDynamicContract.Presenter {
    @Override
    public void reportDynamic(String momets_user_id, String content, String path_one, String path_two, String path_three, int type, String id) {
        // Up to three image paths are sent by position as path_one to path_three. type and id
        // follow and are passed on unchanged.
        addSubscribe(create(ApiService.class).releaseMoments(momets_user_id, content, path_one, path_two,
                path_three, type, id), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().reportSuccess();
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
