/*
 * Private chat screen: one Presenter covers following, blacklisting, gifts, photos, voice records,
 * account info and call requests, and the View takes every result as a bean, a list, an int or a
 * bare success call. Profile requests come in two kinds, getSelfIfo for the own profile and
 * getUserIfo for the other party, and both are answered with a UserInfoBean. Video and voice call
 * requests both reply with a VideoCallBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.AccountInfoBean;
import com.bean.BeforeCallVideoBean;
import com.bean.GiftBean;
import com.bean.GiftSendResultBean;
import com.bean.MemberInfo;
import com.bean.PhotoBean;
import com.bean.RecordBean;
import com.bean.UserInfoBean;
import com.bean.VideoCallBean;

import java.util.List;

public class ChatContract {

	public interface Presenter{
	    void addAttention(String uid, int type);

	    //请求通话
	    void sendCallRequesetByUser(String uid, String targetId);
	    //对方是否正在视频
	    void getUserStatus(String uid);
	    //查询个人视频价格
	    void queryPriceMsg(int audType);

	    /**
	     * The anchor id is an int here, while most other ids in this contract are Strings.
	     */
	    void getBeforeCallVideoType(int anchorid);

	    void getSelfIfo(String uuid);

	    //获取主播信息
        void getUserIfo(String uid, String memberId);
        void addToBlacklist(String uid, String reason);
        void removeFromBlacklist(String uid);
        void sendGift(String uid, String poolId, int giftNum);

        //获取用户充值信息
        void getAccountInfo();

        void memberPhotos(String uid, String workType);
        void getMyVoiceList(int pageNum);
        void sendVoiceChatRequest(String uuid);
        /**
         * Overload of the one-argument form that also passes a call type string.
         */
        void sendVoiceChatRequest(String uuid, String callType);
        void sendCallRequestByAnchor(String uid);

        void queryMemberInfo();

        void getGiftList();

        //邀请上传照片
        void inviteUploadPhoto(int type);
    }

	public interface View extends IView{
	    void showUserInfo(UserInfoBean info);
	    void showStatus(MemberInfo info);
	    void sendVideoCallSuccess(VideoCallBean bean);
	    /**
	     * The price arrives as a bare int, with no unit carried alongside it.
	     */
	    void queryPriceMsgSuccess(int price);
	    void beforeCallVideoType(BeforeCallVideoBean beans);
	    void addToBlacklistSuccess();
        void removeFromBlacklistSuccess();
        void sendGiftSuccess(GiftSendResultBean resultBean);
        void addAttentionSuccess();

        void showPhotos(List<PhotoBean> list);

        /**
         * Takes the same UserInfoBean type as showUserInfo, so an implementation tells own and
         * peer profile apart only by which method is called.
         */
        void showSelfInfo(UserInfoBean info);

        void showGiftList(List<GiftBean> gift);

        void showMyVoiceList(List<RecordBean> list);

        /**
         * Voice call results reuse VideoCallBean, the same type that sendVideoCallSuccess takes.
         */
        void sendVoiceCallSuccess(VideoCallBean bean);

        void queryMemberInfoSuccess(MemberInfo info);

        void showAccountInfo(AccountInfoBean bean);
    }
}
