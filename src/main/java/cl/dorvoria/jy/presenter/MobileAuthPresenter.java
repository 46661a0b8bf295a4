/*
 * Handles phone verification in two steps: requesting an SMS code and submitting the auth form.
 * Each step reports success to its own MobileAuthContract.View callback and toasts the server's
 * error on failure.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MobileAuthContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.SmsVerfiyCodeBean;

import java.util.HashMap;

public class MobileAuthPresenter extends BasePresenter<MobileAuthContract.View> implements MobileAuthContract.Presenter  {
    //获取短信验证码
    public void getVerifyCode(String phone){
        ApiService apiService = create(ApiService.class);

        // The phone number is sent with the fixed value "0".
        addSubscribe(apiService.getSmsVerifyCode(phone,"0"), new BaseObserver<SmsVerfiyCodeBean>(getView()) {
            @Override
            protected void onSuccess(SmsVerfiyCodeBean data) {
                // The returned code bean is handed to the view as-is.
                getView().getVerifyCodeSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    //提交手机认证
    public void submitMobileAuth(HashMap<String,String> dictMap){
        ApiService apiService = create(ApiService.class);

        // The caller's map is sent to applyAuth as the form fields. The presenter does not check
        // which keys are present, and success carries no data.
        addSubscribe(apiService.applyAuth(dictMap), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object data) {
                getView().submitAuthSuccess();
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }
}
