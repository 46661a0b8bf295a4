/*
 * Pairs deleting a voice entry by int id and fetching user info by id and token with view
 * callbacks for a bare delete success and a UserInfoBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.UserInfoBean;

/**
 * 我的语音列表契约类
 */
public class MyVoiceListContract {

    public interface View extends IView {
        void deleteSuccess();
        void getUserInfoSuccess(UserInfoBean userInfoBean);
    }

    public interface Presenter {
        void voiceDelete(int userVoiceId);
        void getUserInfo(String userId, String token);
    }
}
