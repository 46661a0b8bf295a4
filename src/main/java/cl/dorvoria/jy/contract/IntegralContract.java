/*
 * Points records paged by a page number alone, each page reaching the View as a list.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.IntegralBean;

import java.util.List;

public class IntegralContract {

    public interface Presenter{
        void getIntegralList(int page);
    }

    public interface View extends IView{
        void showIntegralList(List<IntegralBean> list);
    }
}
