/*
 * Bill paging: the Presenter takes only a page number, and the View receives that page as a list
 * of BillDetailBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BillDetailBean;

import java.util.List;

public class BillDetailContract {

    public interface Presenter{
        void getBillList(int page);
    }

    public interface View extends IView{
        void showBillList(List<BillDetailBean> list);
    }
}
