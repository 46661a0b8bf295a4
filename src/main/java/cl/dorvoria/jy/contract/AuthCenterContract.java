/*
 * Pairs a Presenter that asks for an auth status with a View that receives it as an
 * AuthStatusBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.AuthStatusBean;

public class AuthCenterContract {

    public interface Presenter{
        void getBeautyAuthStatus();
    }

    public interface View extends IView{
        void showBeautyAuthStatus(AuthStatusBean bean);
    }
}
