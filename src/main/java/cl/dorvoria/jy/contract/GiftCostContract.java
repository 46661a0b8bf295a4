/*
 * The gift cost list is paged for a user id and can be cleared for that user; the View takes each
 * page and a clear signal.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.GiftIncomeBean;

import java.util.List;

public class GiftCostContract {

    public interface Presenter{
        void getGiftCostList(String userId, int page);
        void clearGiftCostRecord(String userId);
    }

    public interface View extends IView{
        void showCostList(List<GiftIncomeBean> list);
        void clearCostRecordSuccess();
    }
}
