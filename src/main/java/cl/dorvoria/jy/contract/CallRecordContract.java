package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.CallRecordBean;
import com.bean.MemberInfo;
import com.bean.VideoCallBean;

import java.util.List;

/**
 * Call record contract: record paging, peer status lookup and call requests from either side.
 */
public class CallRecordContract {

    public interface Presenter{
        void getUserStatus(String uid);
        void getCallRecordList(int page);
        /**
         * The user-side request carries the callee's id; the anchor-side request below takes only the
         * uid.
         */
        void sendCallRequesetByUser(String uid, String targetId);
        void sendCallRequestByAnchor(String uid);
    }

    public interface View extends IView{
        void showCallRecordSuccess(List<CallRecordBean> list);
        void showStatus(MemberInfo info);
        void sendVideoCallSuccess(VideoCallBean bean);
    }
}
