/*
 * Declares one commit of avatar, nickname, gender and birthday, all passed as strings; success
 * returns a LoginInfoBean and failure returns a message string.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.LoginInfoBean;

/**
 * 个人信息完善契约类
 */
public class PersonalInfoPerfectContract {

    public interface View extends IView {
        void commitSuccess(LoginInfoBean loginInfoBean);
        void commitFail(String msg);
    }

    public interface Presenter {
        void commitPersonalInfo(String avatar, String nickName, String gender, String birthDay);
    }
}
