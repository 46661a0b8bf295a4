/*
 * Declares separate message and live price list requests, each with its own view callback, plus
 * setPrice, which takes an int price id and a string price.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.PriceBean;

import java.util.List;

public class PriceSettingContract {
    public interface View extends IView {
        void msgPriceList(List<PriceBean> priceList);
        void livePriceList(List<PriceBean> priceList);
    }

    public interface Presenter {
        void getMsgPriceList();
        void getLivePriceList();
        void setPrice(int priceId, String price);
    }
}
