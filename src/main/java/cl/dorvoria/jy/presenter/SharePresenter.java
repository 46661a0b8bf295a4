/*
 * Loads two things for a share screen: invitation details looked up by invite code, and the share
 * content. Each is one ApiService request whose result goes to a view callback, with failures
 * shown as toasts.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ShareContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.InviteInfoBean;
import com.bean.ShareContentBean;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    @Override
    public void getShareDetailInfo(String inviteCode) {
        // inviteCode is passed to getInviteInfo unchanged. This request passes false as
        // BaseObserver's second argument, unlike getShareContent.
        addSubscribe(create(ApiService.class).getInviteInfo(inviteCode), new BaseObserver<InviteInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(InviteInfoBean inviteInfoBean) {
                getView().showInviteInfo(inviteInfoBean);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getShareContent() {
        addSubscribe(create(ApiService.class).getShareContentList(), new BaseObserver<ShareContentBean>(getView()) {
            @Override
            protected void onSuccess(ShareContentBean shareContentBean) {
                getView().showShareContent(shareContentBean);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }


}
