package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.FansListContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.MemberInfo;
import com.bean.UserBean;
import com.bean.VideoCallBean;

import java.util.List;

/**
 * 粉丝 / 关注列表：分页加载、关注与取消关注、查询对方状态、发起视频通话
 */
public class FansPresenter extends BasePresenter<FansListContract.View> implements FansListContract.Presenter {
    @Override
    public void getFansList(int page, String type) {
        addSubscribe(create(ApiService.class).getFansList(page, type), new BaseObserver<List<UserBean>>(getView()) {
            @Override
            protected void onSuccess(List<UserBean> list) {
                if (list == null || list.isEmpty()) {
                    getView().noFans();
                } else {
                    getView().showFansList(list);
                }
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void addWatch(int uid, int type) {
        addSubscribe(create(ApiService.class).addAttention(String.valueOf(uid), type), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().addWatchSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().addWatchFail(msg);
            }
        });
    }

    @Override
    public void getUserStatus(String userId) {
        addSubscribe(create(ApiService.class).queryMemberInfo(userId), new BaseObserver<MemberInfo>(getView()) {
            @Override
            protected void onSuccess(MemberInfo info) {
                getView().showStatus(info);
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
    public void sendCallRequestByAnchor(String targetId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(targetId), new BaseObserver<VideoCallBean>(getView()) {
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
}
