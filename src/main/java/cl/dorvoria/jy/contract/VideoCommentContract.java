/*
 * Pairs fetching, posting, replying to and starring comments with view callbacks; top-level
 * comments use VideoCommentBean and replies use SubVideoCommentBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.SubVideoCommentBean;
import com.bean.VideoCommentBean;

import java.util.List;

public class VideoCommentContract {

    public interface View extends IView {
        void showVideoComment(List<VideoCommentBean> commentList);
        void submitCommentSuccess(VideoCommentBean videoCommentBean);
        void showSubCommentList(List<SubVideoCommentBean> commentList);
        void replyCommentSuccess(SubVideoCommentBean subVideoCommentBean);
        void startSuccess();
        void noComment();
    }

    public interface Presenter {
        /**
         * Both list requests take an int limit; top-level lists are keyed by tikTokId and sub
         * lists by commentId.
         */
        void getVideoCommentList(int tikTokId, int limit);
        void sendComment(int tikTokId, String commentContent);
        void getSubCommentList(int commentId, int limit);
        void replyVideoComment(int commentId, String commentContent);
        /**
         * starComment takes the tikTok id as an int but the comment id as a string.
         */
        void starComment(int tikTokId, String tikTokCommentId);
    }


}
