/*
 * Gathers the profile editing requests for user info, photos, introduction, verification,
 * location, tags, tasks and authorization, with the view callbacks that take their results. The
 * view has four no-argument success callbacks next to callbacks that take a bean or a list, and
 * every presenter method returns void.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BeautyAuthStatusBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.TaskListBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * 个人信息契约类
 */
public class PersonalInfoContract {

    public interface View extends IView {
        void getUserInfoSuccess(UserInfoBean userInfoBean);
        void getMemberIntroduceSuccess(MemberIntroduceBean memberIntroduceBean);
        void updateAvatarSuccess();
        void updateNicknameSuccess();
        void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean);
        void showPhotoList(List<PhotoBean> photoList);
        void updateLocationSuccess();
        void getTagSuccess(List<TagBean> tagList);
        void showTaskList(TaskListBean taskListBean);
        void applyInfoAuthSuccess();
        void showBeautyAuthStatus(BeautyAuthStatusBean beautyAuthStatusBean);
    }

    public interface Presenter {
        void getUserInfo(String userId, String token);
        /**
         * Photos are fetched for a string user id with an int limit.
         */
        void getPhotoList(String userId, int limit);
        void getMemberIntroduce(String memberId);
        void getVerifyInfo();
        void updateMemberIntroduce(String userId, String introduce);
        /**
         * updateUserInfo and applyAuth both take HashMap<String, String>, so numeric values must
         * be converted to strings before the call.
         */
        void updateUserInfo(HashMap<String, String> map);
        /**
         * Coordinates travel as strings, latitude before longitude, together with province and
         * city names.
         */
        void submitUserLocate(String latitude, String longitude, String province, String city);
        void getTagList(String flag);
        void getTaskList();
        void applyAuth(HashMap<String, String> params);
        void getBeautyAuthStatus();
    }
}
