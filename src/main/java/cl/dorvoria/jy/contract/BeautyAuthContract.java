/*
 * The Presenter can fetch the auth status or apply; the View takes the status bean, and
 * applySuccess carries no data at all.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BeautyAuthStatusBean;

public class BeautyAuthContract {

    public interface Presenter{
        void getBeautyAuthStatus();
        void applyBeautyAuth();
    }

    public interface View extends IView{
        void showBeautyAuthStatus(BeautyAuthStatusBean bean);
        void applySuccess();
    }
}
