/*
 * Serves the message screen with banner data and a single member's status, each through its own
 * MessageContract.MessageView callback. The two requests are independent and share no state.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MessageContract;

import com.api.ApiService;
import com.bean.BannerBean;
import com.bean.MemberInfo;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView> implements MessageContract.Presenter {

    public void getMsgBannerListChange() {

        ApiService apiService = create(ApiService.class);

        // Banner success and failure each have their own view call, and the error text is passed
        // on so the view decides how to show it.
        addSubscribe(apiService.getBannerlist(), new BaseObserver<List<BannerBean>>(getView()) {
            @Override
            protected void onSuccess(List<BannerBean> list) {
                getView().loadBannerSuccess(list);
            }

            @Override
            protected void onFail(String error) {
                getView().loadBannerFail(error);
            }

        });

    }

    @Override
    public void getUserStatus(String userId) {
        ApiService apiService = create(ApiService.class);

        // The queried member's info goes to showStatus. A failure is dropped, so the previous
        // status stays on screen.
        addSubscribe(apiService.queryMemberInfo(userId), new BaseObserver<MemberInfo>(getView()) {
            @Override
            protected void onSuccess(MemberInfo data) {
                getView().showStatus(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }
}
