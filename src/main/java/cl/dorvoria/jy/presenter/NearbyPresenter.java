/*
 * Serves the user-list screens: nearby users, new users and recent visitors, plus actions on a
 * listed user (greet, video call, status lookup) and location upload. All three list loaders
 * report through getUserListSuccess and send null on failure, so one view can show any of the
 * lists and must treat null as "load failed." The methods share no fields, and each one is a
 * single request sent through addSubscribe.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.UserListContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.MemberInfo;
import com.bean.UserListBean;
import com.bean.VideoCallBean;

import java.util.List;

public class NearbyPresenter extends BasePresenter<UserListContract.View> implements UserListContract.Presenter {
    //加载列表
    public void getNearbyList(int type, String cityName, int pageIndex){
        ApiService apiService = create(ApiService.class);

        // type, cityName and pageIndex are forwarded unchanged.
        addSubscribe(apiService.getNearbyList(type, cityName, pageIndex), new BaseObserver<List<UserListBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<UserListBean> data) {
                getView().getUserListSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                // Null here marks failure, so the view can tell it apart from a successful empty
                // page.
                getView().getUserListSuccess(null);
            }
        });
    }

    //加载新用户列表
    public void getNewUserList(int pageIndex){
        ApiService apiService = create(ApiService.class);

        // Only a page index is sent for this list.
        addSubscribe(apiService.getNewUserList(pageIndex), new BaseObserver<List<UserListBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<UserListBean> data) {
                getView().getUserListSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                getView().getUserListSuccess(null);
            }
        });
    }

    //加载用户最近访问列表
    public void getVisitorList(int status, String memberId){
        ApiService apiService = create(ApiService.class);

        // status and memberId are forwarded unchanged, and the result lands in the same
        // getUserListSuccess callback as the other lists.
        addSubscribe(apiService.getVisitorList(status, memberId), new BaseObserver<List<UserListBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<UserListBean> data) {
                getView().getUserListSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                getView().getUserListSuccess(null);
            }
        });
    }

    //打招呼
    @Override
    public void greet(String memberId, int type) {
        ApiService apiService = create(ApiService.class);

        // Unlike the main screen's greet, this one sends a type and reports success through
        // greetSuccess.
        addSubscribe(apiService.greet(memberId, type), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object data) {
                getView().greetSuccess();
            }

            @Override
            protected void onFail(String error) {
                // When the error text equals this fixed duplicate-click message, the failure is
                // swallowed without a toast. Any other error text is shown to the user.
                if (error.equals("重复点击")) {
                    return;
                }
                ToastUtils.showToast(error);
            }
        });
    }

    //提交定位
    public void submitUserLocate(String lat, String lon,String address,String city) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.submitUserLocate(lat,lon,address, city), new BaseObserver<Object>(getView(),false) {

            @Override
            protected void onSuccess(Object data) {

                // Only success reaches the view. A failed upload is not reported.
                getView().updateLocationSuccess();
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    @Override
    public void sendCallRequesetByUser(String userId, String targetId) {
        ApiService apiService = create(ApiService.class);

        // Call request with the callee's id. Failure only toasts, so the view gets no callback to reset
        // a pending call.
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

    @Override
    public void getUserStatus(String userId) {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.queryMemberInfo(userId), new BaseObserver<MemberInfo>(getView()) {
            @Override
            protected void onSuccess(MemberInfo data) {
                // The member info goes to showStatus. Failure is silent, so the view may never get
                // this callback.
                getView().showStatus(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }
}
