/*
 * Publishes a moment made of text, photo and voice lists, coordinates, a share scope and a friend
 * list, using one ApiService call. The view is told on success, and a failure shows the message as
 * a toast.
 */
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
    /**
     * Coordinates arrive as strings, with longitude before latitude. photoList, voiceList and
     * friends are single strings, so any combining of several items into one value happens before
     * this call.
     */
    @Override
    public void reportDynamic(String description, String photoList, String voiceList, String longitude, String latitude, int shareScope, String friends) {
        // All seven values go to releaseMoments unchanged and in this order.
        addSubscribe(create(ApiService.class).releaseMoments(description, photoList, voiceList, longitude,
                latitude, shareScope, friends), new BaseObserver<Object>(getView()) {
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
