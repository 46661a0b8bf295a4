/*
 * Declared as an interface, so the nested View and Presenter are implicitly public and static. It
 * covers a paged video feed, starring, browsing and favoriting by int tikTok id, call requests, a
 * chat amount query and greetings.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.ForChatAmountBean;
import com.bean.TiktokVideoBean;
import com.bean.VideoCallBean;

import java.util.List;

public interface VideoHomeContract {

    interface View extends IView {
        void showVideoList(List<TiktokVideoBean> videoList);
        void getVideoFail();
        void starSuccess();
        void starFail(String msg);
        void addFavoriteSuccess();
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
        void showForChatAmount(ForChatAmountBean forChatAmountBean);
        void greetSuccess();
    }

    interface Presenter {
        void getVideoList(int page);
        /**
         * Starring takes the int tikTok id and a string name; the view has separate starSuccess
         * and starFail callbacks.
         */
        void starVideo(int tikTokId, String tiktokName);
        void browseVideo(int tikTokId);
        void addFavorite(int tikTokId);
        /**
         * Takes the caller's and the callee's ids, both as strings.
         */
        void sendCallRequesetByUser(String userId, String targetId);
        void getForChatTotalAmount();
        void greet(String receiveId, int type);
    }
}
