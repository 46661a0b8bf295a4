/*
 * The presenter requests a verification code for a mobile number and submits a form; the view
 * receives the code bean or a bare success signal.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.SmsVerfiyCodeBean;

import java.util.HashMap;

/**
 * 手机认证契约类
 */
public class MobileAuthContract {

    public interface View extends IView {
        void getVerifyCodeSuccess(SmsVerfiyCodeBean smsVerfiyCodeBean);

        void submitAuthSuccess();
    }

    public interface Presenter {
        void getVerifyCode(String mobile);

        /**
         * The form is a HashMap<String, String>, so every submitted value must already be a
         * string.
         */
        void submitMobileAuth(HashMap<String, String> map);
    }

}
