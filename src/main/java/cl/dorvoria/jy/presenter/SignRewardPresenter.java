/*
 * Fetches one page of sign-in reward records and shows them in the view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.SignRewardContract;

import com.api.ApiService;
import com.bean.RewardForSignBean;

import java.util.List;

/**
 * 签到奖励记录
 */
public class SignRewardPresenter extends BasePresenter<SignRewardContract.View> implements SignRewardContract.Presenter {

    @Override
    public void getSignRecord(int page) {
        // Passes false as BaseObserver's second argument, and page goes to getSignRecord
        // unchanged.
        addSubscribe(create(ApiService.class).getSignRecord(page), new BaseObserver<List<RewardForSignBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<RewardForSignBean> rewardForSignBeans) {
                getView().showSignRecordList(rewardForSignBeans);
            }

            @Override
            protected void onFail(String message) {
                // A failure also calls showSignRecordList, with null, so the view must treat null
                // as the no-data case; no toast is shown.
                getView().showSignRecordList(null);
            }
        });
    }

}
