/*
 * Declares in-call requests for charges, WeChat H5 and Ali payment, gifts, account info, online
 * checks and room control, along with view callbacks for their results. The presenter interface is
 * spelled Preseneter, and implementers must use that name. Room requests take an int room id,
 * while gift sending mixes string ids with an int gift id and count.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.AccountInfoBean;
import com.bean.ChargeItemBean;
import com.bean.GiftBean;
import com.bean.GiftSendResultBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;

import java.util.List;
import java.util.Map;

/**
 * 视频聊天契约类
 */
public class VideoChatContract {

    public interface View extends IView {
        void showChargeList(List<ChargeItemBean> chargeBeanList);
        void showWeChatH5Data(WeChatH5Bean bean);
        void showWeChatH5PayResult(WeChatH5PayResultBean bean);
        void showGiftList(List<GiftBean> giftBeanList);
        void sendGiftSuccess(GiftSendResultBean giftSendResultBean);
        void showAccountInfo(AccountInfoBean accountInfoBean);
        void onlineVerifyFail();
        void getOrderInfoFail(String msg);
        void getAliPayInfoSuccess(String str);
        void closeRoomSuccess();
        void requestFaceInvisibleTipsSuccess();
    }

    public interface Preseneter {
        /**
         * Both H5 pay methods take a raw Map, so the compiler checks neither key nor value types.
         */
        void getWeChatH5Pay(Map params);
        void getWeChatH5PayProduct(Map params);
        void getWeChatH5PayResult(String orderId);
        void getChargeList();
        void getGiftList();
        void sendGift(String userId, String receiveId, int liveGiftId, int num);
        void getAccountlInfo();
        /**
         * Online checks cross sides: the user check takes an anchor id and the anchor check takes
         * a user id, both ints.
         */
        void userOnlineVerify(int anchorId);
        void anchorOnlineVerify(int userId);
        void getAliPayInfo(int payMoneyId);
        void closeLiveRoomByUser(int roomId);
        void closeLiveRoomByAnchor(int roomId);
        void faceInvisibleTips(int roomId);
        void stopChatByPorno(int roomId);
        /**
         * screenshot pairs the int room id with a file given as a string.
         */
        void screenshot(int roomId,String file);
    }
}
