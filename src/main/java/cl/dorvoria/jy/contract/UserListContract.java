/*
 * Pairs visitor, new user and nearby list requests, call and greet actions, status lookups and
 * location uploads with view callbacks. The view declares only one list callback, which takes
 * UserListBean items.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MemberInfo;
import com.bean.UserListBean;
import com.bean.VideoCallBean;

import java.util.List;

/**
 * 用户列表契约类
 */
public class UserListContract {

    public interface View extends IView {
        void getUserListSuccess(List<UserListBean> list);
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
        void greetSuccess();
        void showStatus(MemberInfo memberInfo);
        void updateLocationSuccess();
    }

    public interface Presenter {
        /**
         * Visitor lists need an int type and a user id, while new user lists need only the type.
         */
        void getVisitorList(int type, String userId);
        void getNewUserList(int type);
        /**
         * Nearby search takes a list type, a city name and a page index.
         */
        void getNearbyList(int type, String cityName, int pageIndex);
        void sendCallRequesetByUser(String userId, String targetId);
        /**
         * Greet takes a receiver id and an int type.
         */
        void greet(String receiveId, int type);
        void getUserStatus(String userId);
        /**
         * Location is submitted as four strings, with latitude before longitude, then province and
         * city.
         */
        void submitUserLocate(String latitude, String longitude, String province, String city);
    }

}
