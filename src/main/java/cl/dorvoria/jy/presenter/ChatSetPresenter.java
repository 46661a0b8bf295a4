/*
 * Presenter for the chat settings screen. Each view request becomes one ApiService call registered
 * through addSubscribe, and the result is forwarded to a ChatSetContract.View callback. It covers
 * blacklist status and changes, profile lookup, attention, report reasons and favourite status.
 * Blacklist, profile and attention calls mirror those in ChatPresenter, except that getUserIfo
 * passes userId before targetId. Failures produce a toast only for the calls that change state.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ChatSetContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.BlacklistStatusBean;
import com.bean.TagBean;
import com.bean.UserInfoBean;

import java.util.List;

public class ChatSetPresenter extends BasePresenter<ChatSetContract.View> implements ChatSetContract.Presenter {

    @Override
    public void hasAddBlacklist(String userId, String targetId) {
        // Checks whether targetId is on userId's blacklist and hands the BlacklistStatusBean to
        // the view. A failed check leaves the view unaware.
        addSubscribe(create(ApiService.class).hasAddBlacklist(userId,targetId), new BaseObserver<BlacklistStatusBean>(getView(),false) {
            @Override
            protected void onSuccess(BlacklistStatusBean blacklistStatusBean) {
                getView().hasAddBlacklist(blacklistStatusBean);
            }

            @Override
            protected void onFail(String msg) {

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

    public void getUserIfo(String userId, String targetId) {
        // The parameter order here is userId, targetId, and it is passed through unchanged, the
        // reverse of ChatPresenter.getUserIfo.
        addSubscribe(create(ApiService.class).checkUserInfo2(userId,targetId), new BaseObserver<UserInfoBean>(getView()) {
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
    public void addAttention(String userId, int attention) {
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
    public void getReportItemList() {
        // Report reasons come from the generic tag list under the fixed key "accusationType". The
        // view is called only with a non-null, non-empty list, so an empty answer or a failure
        // leaves the screen unchanged.
        addSubscribe(create(ApiService.class).getTagList("accusationType"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> tagBeans) {
                if (tagBeans!=null && !tagBeans.isEmpty())
                    getView().showReportItemList(tagBeans);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void favoriteCheck(String targetId) {
        // The Integer from favoriteCheck goes to isFavorite without interpretation, so the view
        // decides what each value means.
        addSubscribe(create(ApiService.class).favoriteCheck(targetId), new BaseObserver<Integer>(getView()) {
            @Override
            protected void onSuccess(Integer integer) {
                getView().isFavorite(integer);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }







}
