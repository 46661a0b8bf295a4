package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.VideoHomeContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.ForChatAmountBean;
import com.bean.TiktokVideoBean;
import com.bean.VideoCallBean;

import java.util.List;

/**
 * 短视频首页
 */
public class VideoHomePresenter extends BasePresenter<VideoHomeContract.View> implements VideoHomeContract.Presenter {
    @Override
    public void getVideoList(int page) {
        addSubscribe(create(ApiService.class).getVideoList(page), new BaseObserver<List<TiktokVideoBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<TiktokVideoBean> data) {
                getView().showVideoList(data);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                getView().getVideoFail();
            }
        });
    }

    @Override
    public void starVideo(int tikTokId, String tiktokName) {
        addSubscribe(create(ApiService.class).starVideo(tikTokId, tiktokName), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object data) {
                getView().starSuccess();
            }

            @Override
            protected void onFail(String msg) {
                getView().starFail(msg);
            }
        });
    }

    @Override
    public void browseVideo(int tikTokId) {
        addSubscribe(create(ApiService.class).browseVideo(tikTokId), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void addFavorite(int tikTokId) {
        addSubscribe(create(ApiService.class).addVideoFavorite(tikTokId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object data) {
                getView().addFavoriteSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void sendCallRequesetByUser(String userId, String accountId) {
        addSubscribe(create(ApiService.class).sendVideoChatRequest(userId, accountId), new BaseObserver<VideoCallBean>(getView()) {
            @Override
            protected void onSuccess(VideoCallBean data) {
                getView().sendVideoCallSuccess(data);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getForChatTotalAmount() {
        addSubscribe(create(ApiService.class).getForChatTotalAmount(), new BaseObserver<ForChatAmountBean>(getView(), false) {
            @Override
            protected void onSuccess(ForChatAmountBean data) {
                getView().showForChatAmount(data);
            }

            @Override
            protected void onFail(String msg) {
            }
        });
    }

    @Override
    public void greet(String receiveId, int type) {
        addSubscribe(create(ApiService.class).greet(receiveId, type), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object data) {
                getView().greetSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
