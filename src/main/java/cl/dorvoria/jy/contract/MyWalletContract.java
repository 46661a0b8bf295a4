/*
 * Declares one account info request that takes no arguments and a view callback that receives an
 * AccountInfoBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.AccountInfoBean;

public class MyWalletContract {

    public interface View extends IView {
        void showAccountInfo(AccountInfoBean accountInfoBean);
    }

    public interface Presenter {
        void getAccountlInfo();
    }
}
