/*
 * Drives the video chat screen: recharge orders (two WeChat H5 flows, their result check and an
 * Alipay order), charge packages, gifts and gift sending, and account info. It also handles online
 * checks and room actions: closing, stopChatByPorno, faceInvisibleTips and screenshots. Each
 * method builds one ApiService call and hands it with a BaseObserver to addSubscribe. All payment
 * failures go to getOrderInfoFail, room closes share one helper that calls closeRoomSuccess, and
 * the online check reports only failures. Background loads pass false for the flag
 * UserInfoPresenter names showLoading, and most of them drop failures silently.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VideoChatContract;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserInfoUtils;

import com.api.ApiService;
import com.api.BaseBean;
import com.bean.AccountInfoBean;
import com.bean.ChargeItemBean;
import com.bean.GiftBean;
import com.bean.GiftSendResultBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 视频聊天：充值、礼物、余额、在线检测、房间（挂断、截图）
 */
public class VideoChatPresenter extends BasePresenter<VideoChatContract.View> implements VideoChatContract.Preseneter {
    /**
     * The two H5 order requests differ only in endpoint, and both forward the same untyped params
     * map.
     */
    @Override
    public void getWeChatH5Pay(Map params) {
        h5(create(ApiService.class).getWeChatH5Pay(params));
    }

    @Override
    public void getWeChatH5PayProduct(Map params) {
        h5(create(ApiService.class).getWeChatH5PayProduct(params));
    }

    /**
     * Shared by the two H5 order methods: the order bean goes to showWeChatH5Data and any failure
     * message to getOrderInfoFail. The pay-result check and the Alipay order use that same failure
     * callback.
     */
    private void h5(Observable<BaseBean<WeChatH5Bean>> call) {
        addSubscribe(call, new BaseObserver<WeChatH5Bean>(getView()) {
            @Override
            protected void onSuccess(WeChatH5Bean bean) {
                getView().showWeChatH5Data(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void getWeChatH5PayResult(String orderId) {
        addSubscribe(create(ApiService.class).getWeChatH5PayResult(orderId), new BaseObserver<WeChatH5PayResultBean>(getView()) {
            @Override
            protected void onSuccess(WeChatH5PayResultBean bean) {
                getView().showWeChatH5PayResult(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    /**
     * The package list is requested with the fixed argument 1, and failures are dropped.
     */
    @Override
    public void getChargeList() {
        addSubscribe(create(ApiService.class).getChargePackageList(1), new BaseObserver<List<ChargeItemBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<ChargeItemBean> list) {
                getView().showChargeList(list);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void getGiftList() {
        addSubscribe(create(ApiService.class).getGiftList(), new BaseObserver<List<GiftBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<GiftBean> list) {
                getView().showGiftList(list);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    /**
     * The request carries receiveId, the gift id converted to a String, num, the fixed values 1
     * and 0, and ChatPresenter.TYPE_LIVE. The result bean goes to sendGiftSuccess.
     */
    @Override
    public void sendGift(String userId, String receiveId, int liveGiftId, int num) {
        addSubscribe(create(ApiService.class).sendGift(receiveId, String.valueOf(liveGiftId), num, 1, 0, ChatPresenter.TYPE_LIVE),
                new BaseObserver<GiftSendResultBean>(getView()) {
            @Override
            protected void onSuccess(GiftSendResultBean bean) {
                getView().sendGiftSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getAccountlInfo() {
        addSubscribe(create(ApiService.class).queryAccountInfo(), new BaseObserver<AccountInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(AccountInfoBean bean) {
                getView().showAccountInfo(bean);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    /**
     * The user side sends only the anchor id and the anchor side only the user id, each converted
     * to a String with null in the other slot. Both go through onlineVerify.
     */
    @Override
    public void userOnlineVerify(int anchorId) {
        onlineVerify(null, String.valueOf(anchorId));
    }

    @Override
    public void anchorOnlineVerify(int userId) {
        onlineVerify(String.valueOf(userId), null);
    }

    /**
     * Success is ignored; only a failure reaches the view, through onlineVerifyFail, and no toast
     * is shown.
     */
    private void onlineVerify(String userId, String anchorId) {
        addSubscribe(create(ApiService.class).onlineVerify(userId, anchorId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFail(String msg) {
                getView().onlineVerifyFail();
            }
        });
    }

    /**
     * Besides the platform string "android" and the chosen package id, the request reads the
     * recharge id and type from UserInfoUtils at call time. Whatever values they hold when this
     * runs go into the order.
     */
    @Override
    public void getAliPayInfo(int payMoneyId) {
        addSubscribe(create(ApiService.class).getAliPayInfo("android", payMoneyId, UserInfoUtils.getRechargeID(), UserInfoUtils.getRechargeType()),
                new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String info) {
                getView().getAliPayInfoSuccess(info);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void closeLiveRoomByUser(int roomId) {
        closeRoom(create(ApiService.class).closeRoom(roomId));
    }

    /**
     * The anchor side closes the room with the same closeRoom request as the user side.
     */
    @Override
    public void closeLiveRoomByAnchor(int roomId) {
        closeLiveRoomByUser(roomId);
    }

    @Override
    public void stopChatByPorno(int roomId) {
        closeRoom(create(ApiService.class).stopChatByPorno(roomId));
    }

    /**
     * Shared by the room-closing calls: success calls closeRoomSuccess, and failure only toasts,
     * so a failed close never calls closeRoomSuccess.
     */
    private void closeRoom(Observable<BaseBean<Object>> call) {
        addSubscribe(call, new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().closeRoomSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Quiet request: success calls requestFaceInvisibleTipsSuccess, and failure is dropped.
     */
    @Override
    public void faceInvisibleTips(int roomId) {
        addSubscribe(create(ApiService.class).faceInvisibleTips(roomId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
                getView().requestFaceInvisibleTipsSuccess();
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    /**
     * Sends the room id and file string and ignores both outcomes.
     */
    @Override
    public void screenshot(int roomId, String file) {
        addSubscribe(create(ApiService.class).screenshot(roomId, file), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }
}
