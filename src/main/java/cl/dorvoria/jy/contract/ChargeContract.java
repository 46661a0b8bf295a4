/*
 * Recharge screen: the Presenter loads reminders and the packages for a pay type, then requests
 * order data for a chosen recharge id through Alipay, WeChat app or WeChat H5 pay. The View
 * receives each of these results, and getOrderInfoFail takes a failure as an error string.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.ChargeItemBean;
import com.bean.TagBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;
import com.bean.WeChatPayResultBean;

import java.util.List;
import java.util.Map;

public class ChargeContract {

    public interface Presenter{
        void getRechargeReminder();
        void getChargePackageList(int payType);
        void getAliPayInfo(int rechargeId);
        void getWeixinPayInfo(int rechargeId);

        //微信h5
        void getWeChatH5Pay(Map map);
        /**
         * Like getWeChatH5Pay, takes a raw Map, so its keys and value types are not checked by the
         * compiler.
         */
        void getWeChatH5PayProduct(Map map);
        /**
         * Looks up an H5 order by its number string; the result comes back through
         * showWeChatH5PayResult.
         */
        void getWeChatH5PayResult(String no);
    }

    public interface View extends IView{
        void queryRechargeReminderSuccess(List<TagBean> list);
        void showChargePackageList(List<ChargeItemBean> list);
        /**
         * The Alipay order data arrives as a plain String, while the WeChat app result comes as a
         * bean.
         */
        void getAliPayInfoSuccess(String response);
        void getWeixinPayInfoSuccess(WeChatPayResultBean bean);
        void getOrderInfoFail(String error);

        //微信h5
        void showWeChatH5Data(WeChatH5Bean bean);
        void showWeChatH5PayResult(WeChatH5PayResultBean bean);
    }
}
