/*
 * Runs the main screen's one-off server requests and hands each result to a MainContract.View
 * callback. Each public method gets an ApiService from create, passes one request and an anonymous
 * BaseObserver to addSubscribe, and lets onSuccess or onFail decide what the view sees. The class
 * has no fields, so calls share no state and none of them depends on another having run first.
 * Several requests ignore failure entirely, so the view must not wait for a callback that may
 * never come.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MainContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.GiftBean;
import com.bean.NewUserGiftBean;
import com.bean.RewardForSignBean;
import com.bean.TagBean;
import com.bean.TopicBean;
import com.bean.UserBean;
import com.bean.VersionInfoBean;
import com.bean.VideoCallBean;

import java.util.List;

public class MaiPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    //提交定位
    public void submitUserLocate(String lat, String lon,String address,String city) {
        // The service is fetched through create on every call because the presenter keeps no field
        // for it.
        ApiService apiService = create(ApiService.class);

        // Only success reaches the view, through updateLocationSuccess. A failed upload is dropped
        // without a toast or a view call, so the view cannot tell a failure from a request that is
        // still pending.
        addSubscribe(apiService.submitUserLocate(lat,lon,address, city), new BaseObserver<Object>(getView(),false) {

            @Override
            protected void onSuccess(Object data) {

                getView().updateLocationSuccess();
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    //保持在线
    public void keepOnline() {
        ApiService apiService = create(ApiService.class);

        // Both callbacks are empty, so the keep-online result never reaches the view or the user.
        // Call it again whenever presence needs to be refreshed, because a failure is never
        // retried here.
        addSubscribe(apiService.keepOnline(), new BaseObserver<Object>(getView(), false) {

            @Override
            protected void onSuccess(Object data) {

            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    //获取热情用户列表
    public void getGreetUserList() {
        ApiService apiService = create(ApiService.class);

        // The list is passed on unchecked, so showGreetUserList has to cope with a null or empty
        // list. Failure gives the view no callback at all.
        addSubscribe(apiService.getGreetUserList(), new BaseObserver<List<UserBean>>(getView()) {

            @Override
            protected void onSuccess(List<UserBean> data) {

                getView().showGreetUserList(data);

            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    //热情对方
    public void greet(String userId) {
        ApiService apiService = create(ApiService.class);

        // Both callbacks are empty, so the view gets no confirmation and no error for this
        // greeting.
        addSubscribe(apiService.greet(userId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onFail(String error) {
            }
        });
    }

    /**
     * 查询签到记录
     */
    public void querySignInRecord() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.querySignInRecord(), new BaseObserver<RewardForSignBean>(getView()) {
            @Override
            protected void onSuccess(RewardForSignBean data) {
                // The check is inverted: the sign dialog opens only when the server returns no
                // record (a null body). A non-null record means nothing is shown, so callers
                // cannot rely on this method to show anything.
                if (data == null) {
                    getView().showSignDialog();
                }
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    /**
     * 签到
     */
    public void signIn() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.signIn(), new BaseObserver<RewardForSignBean>(getView()) {
            @Override
            protected void onSuccess(RewardForSignBean data) {
                // The returned reward bean goes to signSuccess as-is, and a failure toasts the
                // server's error text instead of calling the view.
                getView().signSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 查询新用户是否可领取虚拟币
     */
    public void getNewUserGift() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getNewUserGift(), new BaseObserver<NewUserGiftBean>(getView()) {
            @Override
            protected void onSuccess(NewUserGiftBean data) {
                // Only the presence of a bean matters here. Its contents are not passed to
                // showNewUserGift, and a null body or a failure shows nothing.
                if (data != null) {
                    getView().showNewUserGift();
                }
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    /**
     * 主播发起通话
     *
     * @param userId
     */
    public void sendCallRequestByAnchor(String userId) {
        ApiService apiService = create(ApiService.class);

        // The anchor-side request takes only the target id, while the user-side request below also
        // sends the caller's id. Both report through sendVideoCallSuccess.
        addSubscribe(apiService.sendVideoChatRequest(userId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean data) {
                getView().sendVideoCallSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * 用户发起通话
     *
     * @param userId
     * @param targetId
     */
    public void sendCallRequesetByUser(String userId, String targetId) {
        ApiService apiService = create(ApiService.class);

        // This request sends both ids, unlike the single-id anchor request above, and it shares
        // the same success and toast-on-failure handling.
        addSubscribe(apiService.sendVideoChatRequest(userId, targetId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean data) {
                getView().sendVideoCallSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    //发布动态
    public void reportDynamic(String description, String photoList, String voiceList, String longitude, String latitude, int shareScope, String friends) {
        ApiService apiService = create(ApiService.class);

        // The photos, voices and friends are each sent as one pre-joined string, and the location
        // is sent as text. shareScope goes through unchanged, so any encoding is up to the caller.
        addSubscribe(apiService.releaseMoments(description, photoList, voiceList, longitude, latitude, shareScope, friends), new BaseObserver<Object>(getView()) {

            @Override
            protected void onSuccess(Object data) {
                getView().reportSuccess();
            }

            @Override
            protected void onFail(String error) {
                // reportFail is called before the toast, so the view can undo its pending state
                // even though the user also sees the error text.
                getView().reportFail();
                ToastUtils.showToast(error);
            }

        });
    }



    //检查版本信息
    public void getVersionInfo() {
        ApiService apiService = create(ApiService.class);

        // A null bean is the failure signal for getVersionSuccess on both failure paths, so the
        // view must treat null as "no version info" rather than only handle a filled bean.
        addSubscribe(apiService.getVersionInfo(), new BaseObserver<VersionInfoBean>(getView(), false) {

            @Override
            protected void onSuccess(VersionInfoBean data) {
                getView().getVersionSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                getView().getVersionSuccess(null);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the view is told that no version is
                // available.
                super.onError(e);
                getView().getVersionSuccess(null);
            }
        });
    }

    public void getMsgLables(){
        ApiService apiService = create(ApiService.class);

        // The fixed "quickReply" key picks the tag group to fetch.
        addSubscribe(apiService.getTagList("quickReply"), new BaseObserver<List<TagBean>>(getView(),false) {

            @Override
            protected void onSuccess(List<TagBean> data) {
                // Null and empty lists return early, so queryMsgLablesSuccess only ever gets at
                // least one tag. An empty answer leaves whatever the view showed before.
                if (data == null || data.isEmpty()) return;
                getView().queryMsgLablesSuccess(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    /**
     * 获取聊天热门话题
     */
    public void getChatTopicList() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getChatTopic(), new BaseObserver<List<TopicBean>>(getView(), false) {

            @Override
            protected void onSuccess(List<TopicBean> data) {

                // Unlike the quick-reply labels, the topic list is not filtered, so showTopicList
                // may get null or an empty list.
                getView().showTopicList(data);
            }

            @Override
            protected void onFail(String error) {
            }
        });
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.getGiftList(), new BaseObserver<List<GiftBean>>(getView()) {

            @Override
            protected void onSuccess(List<GiftBean> data) {
                // The gift list is passed on unchecked, and failure is silent, so the gift panel
                // keeps its previous contents.
                getView().showGiftList(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }
}
