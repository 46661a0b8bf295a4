/*
 * Backs the call-history screen by loading pages of call records, looking up a member's status and
 * starting video calls. Both call methods use the sendVideoChatRequest endpoint, one with one id
 * and one with two. Both report through sendVideoCallSuccess, so the view handles the resulting
 * VideoCallBean the same way either way. Call failures show a toast, while list and status
 * failures produce no callback.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.CallRecordContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.CallRecordBean;
import com.bean.MemberInfo;
import com.bean.VideoCallBean;

import java.util.List;

public class CallRecordPresenter extends BasePresenter<CallRecordContract.View> implements CallRecordContract.Presenter {
    @Override
    public void getCallRecordList(int page) {
        ApiService apiService = create(ApiService.class);
        // page is passed straight through. The presenter keeps no paging state, so the view must
        // track which page to request next.
        addSubscribe(apiService.getCallRecordlist(page), new BaseObserver<List<CallRecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<CallRecordBean> callRecordBeanList) {
                getView().showCallRecordSuccess(callRecordBeanList);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void sendCallRequestByAnchor(String userId) {
        ApiService apiService = create(ApiService.class);
        // Only one id is sent here, compared with the two ids sent in sendCallRequesetByUser
        // below.
        addSubscribe(apiService.sendVideoChatRequest(userId), new BaseObserver<VideoCallBean>(getView()) {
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
    public void sendCallRequesetByUser(String userId, String targetId) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.sendVideoChatRequest(userId, targetId), new BaseObserver<VideoCallBean>(getView()) {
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
    public void getUserStatus(String userId) {
        ApiService apiService = create(ApiService.class);
        // Status is taken from the full member info, so the whole MemberInfo goes to showStatus
        // rather than a separate status value.
        addSubscribe(apiService.queryMemberInfo(userId), new BaseObserver<MemberInfo>(getView()) {
            @Override
            protected void onSuccess(MemberInfo info) {
                getView().showStatus(info);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }
}
