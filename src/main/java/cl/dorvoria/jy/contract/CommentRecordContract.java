/*
 * Comment records are paged by a page number alone, and each page reaches the View as a list.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.CommentRecordBean;

import java.util.List;

public class CommentRecordContract {

    public interface Presenter{
        void getCommentList(int page);
    }

    public interface View extends IView{
        void getCommentRecordListSuccess(List<CommentRecordBean> list);
    }
}
