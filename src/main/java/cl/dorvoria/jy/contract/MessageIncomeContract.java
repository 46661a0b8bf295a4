/*
 * Declares a paged request for message income, keyed by an int page, and a view callback that
 * receives a list of MessageIncomeBean items.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MessageIncomeBean;

import java.util.List;

public class MessageIncomeContract {

    public interface View extends IView {
        void showMessageIncomeList(List<MessageIncomeBean> messageIncomeList);
    }

    public interface Presenter {
        void getMessageIncomeList(int page);
    }
}
