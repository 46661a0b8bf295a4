/*
 * Loads one page of comment notifications and hands the list to the view; failures are ignored.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.CommentRecordContract;

import com.api.ApiService;
import com.bean.CommentRecordBean;

import java.util.List;

public class CommenRecordPresenter extends BasePresenter<CommentRecordContract.View> implements CommentRecordContract.Presenter {
    @Override
    public void getCommentList(int page) {
        addSubscribe(create(ApiService.class).momentsCommentNotify(page), new BaseObserver<List<CommentRecordBean>>(getView()) {
            @Override
            protected void onSuccess(List<CommentRecordBean> commentRecordBeans) {
                getView().getCommentRecordListSuccess(commentRecordBeans);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

}
