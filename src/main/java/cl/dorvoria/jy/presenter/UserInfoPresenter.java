package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.UserInfoContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.BeautyAuthStatusBean;
import com.bean.BlacklistStatusBean;
import com.bean.DynamicListBean;
import com.bean.GiftReceivedBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

import java.util.List;

/**
 * 用户资料页：资料、相册、关注、举报原因、审核信息、个人介绍、动态、黑名单状态、收到的礼物
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    @Override
    public void getUserIfo(String userId, String targetId) {
        addSubscribe(create(ApiService.class).checkUserInfo2(userId, targetId), new BaseObserver<UserInfoBean>(getView()) {
            @Override
            protected void onSuccess(UserInfoBean userInfoBean) {
                getView().showUserInfo(userInfoBean);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void memberPhotos(String type, String memberId) {
        addSubscribe(create(ApiService.class).memberPhotos(type, memberId), new BaseObserver<List<PhotoBean>>(getView(), false) {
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
    public void addAttention(String userId, int status) {
        addSubscribe(create(ApiService.class).addAttention(userId, status), new BaseObserver<Object>(getView()) {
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
        addSubscribe(create(ApiService.class).getTagList("accusationType"), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> tagBeans) {
                if (tagBeans != null && !tagBeans.isEmpty()) {
                    getView().showReportItemList(tagBeans);
                }
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getReceivedGiftList(String userId, int limit) {
        addSubscribe(create(ApiService.class).getReceivedGiftList(userId, limit), new BaseObserver<List<GiftReceivedBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<GiftReceivedBean> giftReceivedBeans) {
                getView().showReceivedGiftList(giftReceivedBeans);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void getVerifyInfo() {
        addSubscribe(create(ApiService.class).getVerifyInfo(), new BaseObserver<VerifyInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(VerifyInfoBean verifyInfoBean) {
                getView().getVerifyInfoSuccess(verifyInfoBean);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void getMemberIntroduce(String memberId) {
        addSubscribe(create(ApiService.class).getMemberIntroduce(memberId), new BaseObserver<MemberIntroduceBean>(getView(), false) {
            @Override
            protected void onSuccess(MemberIntroduceBean memberIntroduceBean) {
                getView().getMemberIntroduceSuccess(memberIntroduceBean);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void momentsPageQuery(int offset, String memberId) {
        addSubscribe(create(ApiService.class).momentsPageQuery(offset, memberId), new BaseObserver<List<DynamicListBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<DynamicListBean> dynamicListBeans) {
                getView().getMomentsSuccess(dynamicListBeans);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void hasAddBlacklist(String userId, String targetId) {
        addSubscribe(create(ApiService.class).hasAddBlacklist(userId, targetId), new BaseObserver<BlacklistStatusBean>(getView(), false) {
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
    public void getBeautyAuthStatus() {
        addSubscribe(create(ApiService.class).checkBeautyAuthCondition(), new BaseObserver<BeautyAuthStatusBean>(getView(), false) {
            @Override
            protected void onSuccess(BeautyAuthStatusBean beautyAuthStatusBean) {
                getView().showBeautyAuthStatus(beautyAuthStatusBean);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void browseInfoLongTime(int memberId) {
        addSubscribe(create(ApiService.class).browseInfoLongTime(memberId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void favoriteCheck(String memberId) {
        addSubscribe(create(ApiService.class).favoriteCheck(memberId), new BaseObserver<Integer>(getView(), false) {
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
