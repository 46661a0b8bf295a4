/*
 * Presenter for the chat screen. Each method makes one ApiService request, registers it through
 * addSubscribe with a BaseObserver bound to the current view, and on success passes the typed
 * result to a matching ChatContract.View callback. On failure, each observer either shows the
 * server message as a toast or does nothing, so the view keeps its previous state. The presenter
 * holds no fields of its own beyond the two constants, so the view may call these methods in any
 * order, and each response is handled only in its own observer.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ChatContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.AccountInfoBean;
import com.bean.BeforeCallVideoBean;
import com.bean.GiftBean;
import com.bean.GiftSendResultBean;
import com.bean.MemberInfo;
import com.bean.PhotoBean;
import com.bean.RecordBean;
import com.bean.UserInfoBean;
import com.bean.VideoCallBean;

import java.util.List;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    /**
     * sendGift passes this value as the last request argument, so every gift sent from this
     * presenter is tagged with the value marked for messages; TYPE_LIVE is the other marked value.
     */
    public static final String TYPE_MESSAGE_CHAT = "1" ;//信息
    public static final String TYPE_LIVE = "2" ;//直播类型
    @Override
    public void getGiftList() {
        addSubscribe(create(ApiService.class).getGiftList(), new BaseObserver<List<GiftBean>>(getView()) {
            @Override
            protected void onSuccess(List<GiftBean> giftBeans) {
                getView().showGiftList(giftBeans);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }


    @Override
    public void sendGift(String userId, String giftId,int giftCount) {
        addSubscribe(create(ApiService.class).sendGift(userId,giftId,giftCount,1,0,TYPE_MESSAGE_CHAT), new BaseObserver<GiftSendResultBean>(getView()) {
            @Override
            protected void onSuccess(GiftSendResultBean giftSendResultBean) {

                getView().sendGiftSuccess(giftSendResultBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }





    @Override
    public void addToBlacklist(String userId,String targetId) {
        addSubscribe(create(ApiService.class).addBlacklist(userId,targetId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {

                getView().addToBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);

            }
        });
    }

    @Override
    public void removeFromBlacklist(String targetId) {
        addSubscribe(create(ApiService.class).removeBlacklist(targetId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().removeFromBlacklistSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    public void sendCallRequestByAnchor(String targetId){
        addSubscribe(create(ApiService.class).sendVideoChatRequest( targetId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean bean) {
                getView().sendVideoCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);

            }
        });

    }


    @Override
    public void sendVoiceChatRequest(String targetId) {
        addSubscribe(create(ApiService.class).sendVoiceChatRequest( targetId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean bean) {
                getView().sendVoiceCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void sendCallRequesetByUser(String userId, String targetId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, targetId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean bean) {
                getView().sendVideoCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);

            }
        });

    }

    @Override
    public void sendVoiceChatRequest(String userId, String targetId) {
        addSubscribe(create(ApiService.class).sendVoiceChatRequest(userId, targetId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean bean) {
                getView().sendVoiceCallSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);

            }
        });

    }







    @Override
    public void inviteUploadPhoto(int  targetId) {
        addSubscribe(create(ApiService.class).inviteUploadPhoto(targetId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object object) {
                if (object!=null)
                    ToastUtils.showToast(object.toString());
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void memberPhotos(String userId,String targetId) {
       addSubscribe(create(ApiService.class).memberPhotos(userId,targetId), new BaseObserver<List<PhotoBean>>(getView()) {
            @Override
            protected void onSuccess(List<PhotoBean> photoBeans) {

                getView().showPhotos(photoBeans);

            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }



    @Override
    public void getUserIfo(String targetId,String userId) {
        addSubscribe(create(ApiService.class).checkUserInfo2(targetId,userId), new BaseObserver<UserInfoBean>(getView()) {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                getView().showUserInfo(userInfoBean);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void addAttention(String userId,int attention) {
        addSubscribe(create(ApiService.class).addAttention(userId,attention), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().addAttentionSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }





    @Override
    public void getMyVoiceList(int commentType) {
        addSubscribe(create(ApiService.class).getMyReleaseVoiceList(commentType), new BaseObserver<List<RecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<RecordBean> recordBeans) {
                getView().showMyVoiceList(recordBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getBeforeCallVideoType(int targetId) {
        addSubscribe(create(ApiService.class).getBeforeCallVideoType(targetId), new BaseObserver<BeforeCallVideoBean>(getView()) {
            @Override
            protected void onSuccess(BeforeCallVideoBean beforeCallVideoBean) {
                getView().beforeCallVideoType(beforeCallVideoBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }





    @Override
    public void queryPriceMsg(int dorvoria_price_config) {
        // This observer and the later query observers pass false as a second constructor argument,
        // unlike the plain single-argument observers above.
        addSubscribe(create(ApiService.class).queryPriceMsg(dorvoria_price_config), new BaseObserver<Integer>(getView(),false) {
            @Override
            protected void onSuccess(Integer price) {
                getView().queryPriceMsgSuccess(price);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }


    @Override
    public void queryMemberInfo() {
        addSubscribe(create(ApiService.class).queryMemberInfo(null), new BaseObserver<MemberInfo>(getView(),false) {
            @Override
            protected void onSuccess(MemberInfo memberInfo) {
               getView().queryMemberInfoSuccess(memberInfo);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }


    @Override
    public void getUserStatus(String targetId) {

        addSubscribe(create(ApiService.class).queryMemberInfo(targetId), new BaseObserver<MemberInfo>(getView(),false) {
            @Override
            protected void onSuccess(MemberInfo memberInfo) {
                getView().showStatus(memberInfo);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getAccountInfo() {
        addSubscribe(create(ApiService.class).queryAccountInfo(), new BaseObserver<AccountInfoBean>(getView(),false) {



            @Override
            protected void onSuccess(AccountInfoBean bean) {
                getView().showAccountInfo(bean);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }


    @Override
    public void getSelfIfo(String userId) {
        addSubscribe(create(ApiService.class).checkUserInfo2(userId, userId), new BaseObserver<UserInfoBean>(getView()) {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                getView().showSelfInfo(userInfoBean);
            }

            @Override
            protected void onFail(String msg) {

            }
        });

    }









}
