/*
 * Offers two login requests, by device or by user id plus token; the view has one success callback
 * that takes a LoginInfoBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.LoginInfoBean;

/**
 * 启动页面契约类
 */
public class SplashContract {

    public interface View extends IView {
        void loginSuccess(LoginInfoBean bean);
    }

    public interface Presenter {
        void loginByDevice();

        void tokenLogin(String userId, String token);
    }

}
