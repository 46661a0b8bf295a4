/*
 * Runs the mobile-binding flow. getVerifyCode asks the server to send an SMS code, then bindMobile
 * submits the number with the code the user typed, and getAnchorWithdrawInfo separately loads
 * withdrawal details. Each success goes to its own view callback, and every failure message is
 * shown as a toast.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.BindMobileContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.SmsVerfiyCodeBean;
import com.bean.WithdrawInfoBean;

public class BindMobilePresenter extends BasePresenter<BindMobileContract.View> implements BindMobileContract.Presenter {
    @Override
    public void getVerifyCode(String mobile) {
        ApiService apiService = create(ApiService.class);
        //1.绑定手机号
        addSubscribe(apiService.getSmsVerifyCode(mobile, "1"), new BaseObserver<SmsVerfiyCodeBean>(getView()) {
            @Override
            protected void onSuccess(SmsVerfiyCodeBean codetBean) {
                getView().getVerifyCodeSuccess(codetBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void bindMobile(String mobile, String smsCode) {
        ApiService apiService = create(ApiService.class);
        // smsCode is expected to be the code from the SMS requested by getVerifyCode. The response
        // body is ignored, so only success or failure matters.
        addSubscribe(apiService.bindMobilePhone(mobile, smsCode), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().bindMobileSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getAnchorWithdrawInfo(String anchorId) {
        ApiService apiService = create(ApiService.class);
        // The anchor id is passed through as given, and the returned WithdrawInfoBean is forwarded
        // to showWithdrawInfo unchanged.
        addSubscribe(apiService.getAnchorWithdrawInfo(anchorId), new BaseObserver<WithdrawInfoBean>(getView(),false) {
            @Override
            protected void onSuccess(WithdrawInfoBean o) {
                getView().showWithdrawInfo(o);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
