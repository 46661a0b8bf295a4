/*
 * Feeds the "mine" page: the user profile, verification info, the total visit count and the
 * not-yet-received count. Each method sends one request through addSubscribe and hands the result
 * to its own MineContract.View callback. The methods are independent, and they differ only in
 * failure handling: the profile and verification requests toast the error, while the two count
 * queries stay silent.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MineContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter{

    public void getUserInfo(String memberId, String targetId){
        ApiService apiservice = create(ApiService.class);

        // memberId and targetId go straight to checkUserInfo2. Failure only toasts.
        addSubscribe(apiservice.checkUserInfo2(memberId, targetId), new BaseObserver<UserInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(UserInfoBean data) {
                // The bean is passed on without a null check.
                getView().getUserInfoSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    //获取认证信息
    public void getVerifyInfo(){
        ApiService apiService = create(ApiService.class);

        // The verification bean goes to getVerifyInfoSuccess, and a failure shows the server's
        // message as a toast.
        addSubscribe(apiService.getVerifyInfo(), new BaseObserver<VerifyInfoBean>(getView(),false) {
            @Override
            protected void onSuccess(VerifyInfoBean data) {
                getView().getVerifyInfoSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 总访问量
     */
    public void getQueryTotal(){
        ApiService apiService = create(ApiService.class);

        // The count arrives boxed as an Integer and goes to getTotal unchanged, so the view must
        // handle null before unboxing.
        addSubscribe(apiService.getQueryTotal(), new BaseObserver<Integer>(getView(), false) {

            @Override
            protected void onSuccess(Integer data) {
                getView().getTotal(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    @Override
    public void queryNoReceiveCount() {
        ApiService apiService = create(ApiService.class);

        // As with the visit total, the Integer may be null when it reaches getReceiveCount.
        // Failure is silent.
        addSubscribe(apiService.queryNoReceiveCount(), new BaseObserver<Integer>(getView(),false) {
            @Override
            protected void onSuccess(Integer data) {
                getView().getReceiveCount(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }
}
