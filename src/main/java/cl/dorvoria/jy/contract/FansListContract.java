/*
 * Fans list: the Presenter pages fans for a user id, follows, checks status and sends user-side or
 * anchor-side call requests. The View takes the list, the status and the call result, and gets
 * noFans when there are none.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MemberInfo;
import com.bean.UserBean;
import com.bean.VideoCallBean;

import java.util.List;

public class FansListContract {

    public interface Presenter{
        void getFansList(int page, String userId);
        /**
         * uid is an int here, while the call requests below take String ids.
         */
        void addWatch(int uid, int spendAudType);
        void getUserStatus(String uuid);

        void sendCallRequesetByUser(String uid, String targetId);
        void sendCallRequestByAnchor(String uid);
    }

    public interface View extends IView{
        void showFansList(List<UserBean> list);
        void showStatus(MemberInfo info);
        void sendVideoCallSuccess(VideoCallBean bean);
        void addWatchFail(String error);
        void addWatchSuccess();
        void noFans();
    }
}
