/*
 * Phone login: getSmsVerifyCode answers with a bean or an error string, then quickLogin sends the
 * phone, the code and a work channel string and gets a LoginInfoBean or an error. bindMobile
 * replies only with a success call.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.LoginInfoBean;
import com.bean.SmsVerfiyCodeBean;

public class LoginContract {

    public interface Presenter {
        void getSmsVerifyCode(String mobile);
        void bindMobile(String mobile, String code);
        /**
         * workChannel is a plain String that travels along with the login request.
         */
        void quickLogin(String phone, String code,
                               String workChannel);
    }

    public interface LoginView extends IView {
        void getSmsVerifyCodeSuccess(SmsVerfiyCodeBean bean);
        void getSmsVerifyCodeFail(String error);
        void bindMobileSuccess();

        void loginSuccess(LoginInfoBean bean);
        void loginFail(String error);
    }
}
