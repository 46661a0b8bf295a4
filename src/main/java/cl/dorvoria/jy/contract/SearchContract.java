package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.UserBean;
import com.bean.VideoCallBean;

import java.util.List;

public class SearchContract {

    /**
     * Search results and recommendations share the UserBean list type.
     */
    public interface View extends IView {
        void getSearchAnchorListSuccess(List<UserBean> userList);
        void getRecommendAnchorSuccess(List<UserBean> userList);
        void sendVideoCallSuccess(VideoCallBean videoCallBean);
        void addWatchSuccess();
        void addWatchFail(String msg);
    }

    public interface Presenter {
        void searchAnchor(String key, int limit);
        void getSearchRecommendAnchor();
        /**
         * The user-side call takes the caller's and the callee's ids; the anchor-side call takes only the
         * user id.
         */
        void sendCallRequesetByUser(String userId, String targetId);
        void sendCallRequestByAnchor(String userId);
        void addWatch(String anchorId, int type);
    }
}
