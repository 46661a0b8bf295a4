/*
 * Fetches the match-chat totals for the meet screen and passes the bean to MeetContract.View. On
 * failure the view gets only a toast and no callback.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MeetContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.MatchChatCountBean;

public class MeetPresenter extends BasePresenter<MeetContract.View> implements MeetContract.Presenter{
    @Override
    public void getTotalCount() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getTotalCount(), new BaseObserver<MatchChatCountBean>(getView(),false) {
            @Override
            protected void onSuccess(MatchChatCountBean data) {
                // The bean is passed on without a null check, so getTotalCountSuccess must handle
                // null.
                getView().getTotalCountSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

}
