/*
 * Loads one page of the user's invite records and passes it to MyInviteListContract.View, with
 * null standing for failure.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MyInviteListContract;

import com.api.ApiService;
import com.bean.InviteRecordBean;

import java.util.List;

public class MyInviteListPresenter extends BasePresenter<MyInviteListContract.View> implements MyInviteListContract.Presenter {
    //加载邀请列表数据
    public void getInviteList(int index){
        ApiService apiService = create(ApiService.class);

        // The first argument is always 1, and index selects the page.
        addSubscribe(apiService.getInviteRecord(1, index), new BaseObserver<List<InviteRecordBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<InviteRecordBean> data) {
                getView().showInviteList(data);
            }

            @Override
            protected void onFail(String error) {
                // A null list marks failure, so the view must handle null.
                getView().showInviteList(null);
            }
        });
    }
}
