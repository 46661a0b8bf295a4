/*
 * Moment detail screen: the Presenter loads top-level and sub-comments, likes and deletes comments
 * and the moment, posts comments and replies, follows, blacklists, reports and checks favorite
 * state. Most Presenter calls have a matching View method, such as momentsPronounce with
 * pronounceSuccess and favoriteCheck with isFavorite. Following and liking the moment have no
 * result method of their own in this View.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.DynamicCommentBean;
import com.bean.TagBean;

import java.util.List;

public class DynamicDetailContract {

    public interface Presenter{
        /**
         * commentType is passed as an int and picks which comments of the moment to load.
         */
        void getMomentsComments(int id, int commentType);
        void getMomentsCommentsSub(int momentsId, int commentId);
        void momentsCommentLike(int id, String userId);
        void momentsLike(int id, int likesType);
        void momentsCommentDelete(int id);
        void deleteMoments(int id);

        /**
         * releaseComment addresses the moment by its id, while releaseCommentSub takes the id of
         * the comment being answered.
         */
        void releaseComment(int momentsId, String content);
        void releaseCommentSub(int id, String contents);
        /**
         * The first argument is the user id, as in the other contracts' addAttention.
         */
        void addAttention(String uid, int type);

        void addToBlacklist(String uuid, String blocklistReason);
        void removeFromBlacklist(String uuid);

        void getReportItemList();
        void momentsPronounce(int momentsId, String content);

        void favoriteCheck(String uuid);
    }

    public interface View extends IView{
        void showComments(List<DynamicCommentBean> list);
        void showSubComments(List<DynamicCommentBean> list);
        void commentLikeSuccess();
        void commentDeleteSuccess();
        void deleteMomentsSuccess();
        void commentReleaseSuccess();
        void commentSubReleaseSuccess();
        void addToBlacklistSuccess();
        void removeFromBlacklistSuccess();
        void showReportItemList(List<TagBean> list);
        void pronounceSuccess();
        /**
         * Boxed Integer, so unboxing a null value here throws NullPointerException.
         */
        void isFavorite(Integer favorite);
    }
}
