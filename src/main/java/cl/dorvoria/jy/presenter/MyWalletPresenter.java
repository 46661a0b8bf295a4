/*
 * Loads the account info for the wallet screen and hands the bean to MyWalletContract.View.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MyWalletContract;

import com.api.ApiService;
import com.bean.AccountInfoBean;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View> implements MyWalletContract.Presenter {
    //加载账户信息
    public void getAccountlInfo(){
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.queryAccountInfo(), new BaseObserver<AccountInfoBean>(getView(),false) {
            @Override
            protected void onSuccess(AccountInfoBean data) {
                // The bean is passed on without a null check. Failure is dropped, so the view
                // keeps its previous balance display.
                getView().showAccountInfo(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }
}
