/*
 * Drives the match screen: it fetches pages of meet entries, joins or leaves the match queue, and
 * confirms a chat room. Each method builds an ApiService, sends one request through addSubscribe
 * and routes the outcome to MatchContract.View. There are no fields, so the order of calls is left
 * to the view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MatchContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.MeetBean;

import java.util.List;

public class MatchPresenter extends BasePresenter<MatchContract.View> implements MatchContract.Presenter {
    @Override
    public void getMatchList(int page,int pageSize) {
        ApiService apiService = create(ApiService.class);

        // page and pageSize are forwarded unchanged. Success passes the list through, and failure
        // only toasts, so the view keeps its old list.
        addSubscribe(apiService.getMeetList(page,pageSize), new BaseObserver<List<MeetBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<MeetBean> data) {
                getView().getMatchListSuccess(data);
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void addMatchChat() {
        ApiService apiService = create(ApiService.class);

        addSubscribe(apiService.addMatchChat(), new BaseObserver<String>(getView(), false) {
            @Override
            protected void onSuccess(String data) {
                // A null string produces no view call on success. Because onFail does not fire
                // either, the view gets neither getHeadPortrait nor addMatchChatFail in that case.
                if (data != null) {
                    getView().getHeadPortrait(data);
                }
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
                // The toast comes first, and then addMatchChatFail lets the view leave its
                // matching state.
                getView().addMatchChatFail();
            }
        });
    }

    @Override
    public void quitMatchChat() {
        ApiService apiService = create(ApiService.class);

        // Both callbacks are empty, so leaving the queue is fire-and-forget.
        addSubscribe(apiService.quitMatchChat(), new BaseObserver<Object>(getView(), false) {
            @Override
            protected void onSuccess(Object data) {

            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

    @Override
    public void confirmIM(int roomId) {
        ApiService apiService = create(ApiService.class);

        // roomId is sent together with the fixed value "5". Both callbacks are empty, so the view
        // never learns whether the confirmation succeeded.
        addSubscribe(apiService.confirmIM(roomId,"5"), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object data) {

            }

            @Override
            protected void onFail(String error) {

            }
        });
    }

}
