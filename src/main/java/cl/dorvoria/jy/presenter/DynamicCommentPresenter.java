/*
 * Presenter for the comment thread of a moment. Each view action makes one ApiService request,
 * registered through addSubscribe: deleting or liking a comment, paging through its replies, or
 * posting a reply. Success goes to a matching DynamicCommentContract.View callback, and every
 * failure shows the server message as a toast. The presenter keeps no paging or comment state, so
 * callers supply the comment id and page number each time.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.DynamicCommentContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.DynamicCommentBean;

import java.util.List;

public class DynamicCommentPresenter extends BasePresenter<DynamicCommentContract.View> implements DynamicCommentContract.Presenter {
    @Override
    public void momentsCommentDelete(int commentId) {
        // Success carries no data, so the view must remove the comment from its own list.
        addSubscribe(create(ApiService.class).momentsCommentDelete(commentId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object object) {
                getView().commentDeleteSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void momentsCommentLike(int commentId,String targetId) {
        // targetId is sent alongside commentId as given. commentLikeSuccess carries no new like
        // count, so the view updates the display itself.
        addSubscribe(create(ApiService.class).momentsCommentLike(commentId,targetId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object object) {
                getView().commentLikeSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getMomentsCommentsSub(int commentId, int page) {
        // Replies to commentId are fetched one page at a time. The list is passed to
        // showSubComments unchanged, whether it is empty or full.
        addSubscribe(create(ApiService.class).getMomentsCommentsSub(commentId, page), new BaseObserver<List<DynamicCommentBean>>(getView()) {
            @Override
            protected void onSuccess(List<DynamicCommentBean> list) {
                getView().showSubComments(list);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void releaseCommentSub(int commentId, String content) {
        // Posts content as a reply under commentId. The new reply is not returned to the view, so
        // showing it requires reloading through getMomentsCommentsSub.
        addSubscribe(create(ApiService.class).releaseCommentSub(commentId, content), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().commentSubReleaseSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
