/*
 * Declares a paged sign record request, keyed by an int page, and a view callback that receives a
 * list of RewardForSignBean items.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.RewardForSignBean;

import java.util.List;

public class SignRewardContract {

    public interface View extends IView {
        void showSignRecordList(List<RewardForSignBean> signRecordList);
    }

    public interface Presenter {
        void getSignRecord(int page);
    }
}
