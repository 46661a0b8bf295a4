/*
 * Backs a user profile screen with a set of independent ApiService requests. The reads cover a
 * user's info, intro, photos, tags, task list, verification info and beauty-auth status. The
 * writes cover profile fields, intro text, location and an auth application. Each method
 * subscribes one request through the base presenter and routes the result to a matching view
 * callback, and the class keeps no fields of its own. Several reads ignore failures entirely,
 * while most writes show the failure message as a toast.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.PersonalInfoContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.BeautyAuthStatusBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.TaskListBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

import java.util.HashMap;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter {
    @Override
    public void getUserInfo(String userId, String targetId) {
        // Uses checkUserInfo2 with both the user id and the target id. A failure is swallowed, so
        // the view gets no callback at all.
        addSubscribe(create(ApiService.class).checkUserInfo2(userId, targetId), new
                BaseObserver<UserInfoBean>(getView()) {
                    @Override
                    protected void onSuccess(UserInfoBean value) {
                        getView().getUserInfoSuccess(value);
                    }

                    @Override
                    protected void onFail(String message) {
                    }
                });
    }

    @Override
    public void updateUserInfo(HashMap<String, String> map) {
        addSubscribe(create(ApiService.class).updateUserInfo(map), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                // The map checked here is the one sent to the server, so the callbacks follow the
                // keys the caller put in. A map with both "photo" and "nickname" fires both
                // callbacks and then the toast. A map with neither, for example only a birthday,
                // shows just the toast.
                if (map.containsKey("photo")) {
                    getView().updateAvatarSuccess();
                }
                if (map.containsKey("nickname")) {
                    getView().updateNicknameSuccess();
                }
                // This fixed toast is shown on every success, after any view callbacks.
                ToastUtils.showToast("设置成功");
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });

    }

    @Override
    public void getTagList(String name) {
        // name selects the tag category, and the list reaches the view with no empty check.
        addSubscribe(create(ApiService.class).getTagList(name), new BaseObserver<List<TagBean>>(getView()) {
            @Override
            protected void onSuccess(List<TagBean> tagBeans) {
                getView().getTagSuccess(tagBeans);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void applyAuth(HashMap<String, String> param) {
        // param is sent as-is. On success the view only learns that the application went through,
        // with no response data.
        addSubscribe(create(ApiService.class).applyAuth(param), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().applyInfoAuthSuccess();
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getBeautyAuthStatus() {
        // A failure here is silent, so the view receives no status callback at all.
        addSubscribe(create(ApiService.class).checkBeautyAuthCondition(), new BaseObserver<BeautyAuthStatusBean>(getView()) {
            @Override
            protected void onSuccess(BeautyAuthStatusBean beautyAuthStatusBean) {
                getView().showBeautyAuthStatus(beautyAuthStatusBean);
            }

            @Override
            protected void onFail(String message) {

            }
        });
    }

    @Override
    public void getMemberIntroduce(String userId) {
        addSubscribe(create(ApiService.class).getMemberIntroduce(userId), new BaseObserver<MemberIntroduceBean>(getView()) {
            @Override
            protected void onSuccess(MemberIntroduceBean memberIntroduceBean) {
                getView().getMemberIntroduceSuccess(memberIntroduceBean);
            }

            @Override
            protected void onFail(String message) {
            }
        });
    }

    @Override
    public void updateMemberIntroduce(String address, String content) {
        // Success only shows a fixed toast and the view gets no callback, so any displayed intro
        // is not refreshed by this presenter.
        addSubscribe(create(ApiService.class).updateMemberIntroduce(address, content), new BaseObserver<Object>(getView()) {

            @Override
            protected void onSuccess(Object response) {
                ToastUtils.showToast("设置成功");

            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getPhotoList(String id, int type) {
        // This is the same request as PhotoPresenter.getPhotoList, but failures here are silent
        // instead of toasted.
        addSubscribe(create(ApiService.class).getPhotoList(id, type), new BaseObserver<List<PhotoBean>>(getView()) {
            @Override
            protected void onSuccess(List<PhotoBean> photoBeans) {
                getView().showPhotoList(photoBeans);
            }

            @Override
            protected void onFail(String message) {

            }
        });
    }

    @Override
    public void getTaskList() {
        // Like the other reads above, a failed task list request gives the view nothing.
        addSubscribe(create(ApiService.class).getTaskList(), new BaseObserver<TaskListBean>(getView()) {
            @Override
            protected void onSuccess(TaskListBean taskListBean) {
                getView().showTaskList(taskListBean);
            }

            @Override
            protected void onFail(String message) {

            }
        });
    }

    @Override
    public void submitUserLocate(String lat, String lon, String address, String city) {
        // Passes false as BaseObserver's second argument, as getVerifyInfo does, while the other
        // requests here use the one-argument form. A failed location upload is silent.
        addSubscribe(create(ApiService.class).submitUserLocate(lat, lon, address, city), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object o) {
                getView().updateLocationSuccess();
            }

            @Override
            protected void onFail(String message) {

            }
        });
    }

    @Override
    public void getVerifyInfo() {
        // This call also uses the false flag, but unlike submitUserLocate it toasts failures.
        addSubscribe(create(ApiService.class).getVerifyInfo(), new BaseObserver<VerifyInfoBean>(getView(), false) {
            @Override
            protected void onSuccess(VerifyInfoBean verifyInfoBean) {
                getView().getVerifyInfoSuccess(verifyInfoBean);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
