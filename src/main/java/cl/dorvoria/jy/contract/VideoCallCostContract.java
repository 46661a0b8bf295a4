/*
 * Declares a cost list fetch with an int limit and a record clear, both keyed by an anchor id
 * string, with view callbacks for the list and for a bare clear success.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.VideoCallIncometBean;

import java.util.List;

public class VideoCallCostContract {

    public interface View extends IView {
        void showCostList(List<VideoCallIncometBean> callCostList);
        void clearCostRecordSuccess();
    }

    public interface Presenter {
        void getVideoCallCostList(String anchorId, int limit);
        void clearVideoCallCostRecord(String anchorId);
    }

}
