/*
 * Gathers the requests for a member's profile page, covering info, photos, attention, gifts,
 * moments, report reasons, blacklist and favorite checks, along with the view callbacks that take
 * their results. Every presenter method returns void. The favorite value reaches the view as a
 * boxed Integer, so it can be null.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BeautyAuthStatusBean;
import com.bean.BlacklistStatusBean;
import com.bean.DynamicListBean;
import com.bean.GiftReceivedBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

import java.util.List;

/**
 * 用户信息契约类
 */
public class UserInfoContract {

    public interface View extends IView {
        void showUserInfo(UserInfoBean userInfo);
        void showPhotos(List<PhotoBean> userPhotoList);
        void addAttentionSuccess();
        void getMemberIntroduceSuccess(MemberIntroduceBean memberIntroduceBean);
        void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean);
        void showReceivedGiftList(List<GiftReceivedBean> receivedGiftList);
        void getMomentsSuccess(List<DynamicListBean> dynamicList);
        /**
         * Report reasons arrive as TagBean items.
         */
        void showReportItemList(List<TagBean> tagBeans);
        void hasAddBlacklist(BlacklistStatusBean status);
        void showBeautyAuthStatus(BeautyAuthStatusBean beautyAuthStatusBean);
        void isFavorite(Integer favorite);
    }

    public interface Presenter {
        /**
         * User info is fetched by a user id and token, both strings.
         */
        void getUserIfo(String userId, String token);
        /**
         * Photos are fetched by a string type followed by the member id.
         */
        void memberPhotos(String type, String memberId);
        void addAttention(String userId, int status);
        void getReportItemList();
        void getReceivedGiftList(String userId, int limit);
        void getVerifyInfo();
        void getMemberIntroduce(String memberId);
        /**
         * Moments paging uses an int offset followed by the member id.
         */
        void momentsPageQuery(int offset, String memberId);
        /**
         * The view declares a method of the same name, hasAddBlacklist, which takes a
         * BlacklistStatusBean; this one takes the user and target ids.
         */
        void hasAddBlacklist(String userId, String targetId);
        void getBeautyAuthStatus();
        /**
         * Unlike the string ids elsewhere, browseInfoLongTime takes the member id as an int.
         */
        void browseInfoLongTime(int memberId);
        void favoriteCheck(String memberId);
    }
}
