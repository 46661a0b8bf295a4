/*
 * Pairs four presenter requests, all returning void, with view callbacks that take a UserInfoBean,
 * a VerifyInfoBean and two plain int counts.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

/**
 * 个人Fragment契约类
 */
public class MineContract {

    public interface View extends IView {
        void getUserInfoSuccess(UserInfoBean userInfoBean);
        void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean);
        void getReceiveCount(int count);
        void getTotal(int total);
    }

    public interface Presenter {
        void getUserInfo(String userId, String token);
        void getVerifyInfo();
        void queryNoReceiveCount();
        void getQueryTotal();
    }
}
