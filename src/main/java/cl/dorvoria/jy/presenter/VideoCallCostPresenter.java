/*
 * Loads the video-call income records for an anchor and clears them, each through one ApiService
 * call whose result goes to the view. The list request passes false for the observer flag that
 * UserInfoPresenter names showLoading. On failure it both toasts and hands the view null.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VideoCallCostContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.VideoCallIncometBean;

import java.util.List;

/**
 * 视频通话收益记录：分页加载、清空
 */
public class VideoCallCostPresenter extends BasePresenter<VideoCallCostContract.View> implements VideoCallCostContract.Presenter {
    @Override
    public void getVideoCallCostList(String anchorId, int limit) {
        addSubscribe(create(ApiService.class).getVideoCallCostList(anchorId, limit), new BaseObserver<List<VideoCallIncometBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<VideoCallIncometBean> list) {
                getView().showCostList(list);
            }

            // The view receives null here on failure, so showCostList has to accept null as well
            // as a list.
            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                getView().showCostList(null);
            }
        });
    }

    /**
     * The success payload is ignored, and clearCostRecordSuccess is the only signal. A failure
     * just toasts.
     */
    @Override
    public void clearVideoCallCostRecord(String anchorId) {
        addSubscribe(create(ApiService.class).clearVideoCallCostRecord(anchorId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().clearCostRecordSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
