/*
 * Main screen: the Presenter checks the version, keeps the user online, reports location, loads
 * topics, tags, greet users and gifts, handles sign-in, reporting and video call requests. The
 * View takes each result, and reporting alone has both a success and a failure call. Sign-in uses
 * signIn with signSuccess, while showSignDialog takes no data.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.GiftBean;
import com.bean.RewardForSignBean;
import com.bean.TagBean;
import com.bean.TopicBean;
import com.bean.UserBean;
import com.bean.VersionInfoBean;
import com.bean.VideoCallBean;

import java.util.List;

public class MainContract {

    public interface Presenter{
        void getVersionInfo();
        void keepOnline();
        void submitUserLocate(String longitude, String latitude, String city,
                              String positionAddress);
        void getChatTopicList();
        void signIn();
        void querySignInRecord();
        void getGreetUserList();
        void getMsgLables();
        /**
         * Takes only a user id, unlike DynamicHomeContract's greet, which also takes a spend type.
         */
        void greet(String userId);
        /**
         * declaration is the only int among these fields; the others, including the video, travel
         * as Strings.
         */
        void reportDynamic(String opponentId, String badUserId, String dataType,
                           String reasonLableId, String reasonCn, int declaration, String declarationVideo);
        void getGiftList();
        void getNewUserGift();

        //邀约视频
        void sendCallRequesetByUser(String uid, String targetId);
        void sendCallRequestByAnchor(String uid);
    }

    public interface View extends IView{
        void getVersionSuccess(VersionInfoBean versionInfoBean);
        void updateLocationSuccess();
        void showTopicList(List<TopicBean> list);
        void showSignDialog();
        void signSuccess(RewardForSignBean rewardForSignBean);
        void showGreetUserList(List<UserBean> list);
        void queryMsgLablesSuccess(List<TagBean> list);
        void reportSuccess();
        /**
         * Reports failure with no message, unlike login's string-bearing fail callbacks.
         */
        void reportFail();
        void showGiftList(List<GiftBean> list);

        /**
         * Takes no data, so getNewUserGift delivers only a signal here.
         */
        void showNewUserGift();

        void sendVideoCallSuccess(VideoCallBean resultBean);
    }
}
