/*
 * Sub-comments of a moment: the Presenter loads replies under one comment, likes or deletes a
 * comment and posts a reply, and each action has a matching View callback.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.DynamicCommentBean;

import java.util.List;

public class DynamicCommentContract {

    public interface Presenter{
        void getMomentsCommentsSub(int momentsId, int commentId);
        /**
         * The second argument here is a user id String; DynamicHomeContract's method of the same
         * name takes an int commentType instead.
         */
        void momentsCommentLike(int id, String userId);
        void momentsCommentDelete(int id);

        void releaseCommentSub(int id, String contents);
    }

    public interface View extends IView{
        void showSubComments(List<DynamicCommentBean> list);
        void commentLikeSuccess();
        void commentDeleteSuccess();
        void commentSubReleaseSuccess();
    }
}
