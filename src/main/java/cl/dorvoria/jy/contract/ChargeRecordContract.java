/*
 * Charge records: the Presenter loads pages filtered by work type and can clear the records; the
 * View receives each page and a clear signal.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.ChargeRecordBean;

import java.util.List;

public class ChargeRecordContract {

    public interface Presenter{
        void getChargeRecordList(String workType, int page);
        void clearChargeRecord();
    }

    public interface View extends IView{
        void showChargeRecordList(List<ChargeRecordBean> list);
        void clearRecordSuccess();
    }
}
