/*
 * Pairs a Presenter, whose void methods only start work, with a RecomendView whose methods take
 * each result: a page of recommendations, a match chat count and a video call bean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MatchChatCountBean;
import com.bean.RecommendBean;
import com.bean.VideoCallBean;

import java.util.List;

public class ActiveContract {

	public interface Presenter{
        void getRecommendList(int pageNum, int pageSize);
        void getTotalCount();
        void sendCallRequesetByUser(String uid, String targetId);
    }

    public interface RecomendView extends IView{
        void getRecomendListSuccess(List<RecommendBean> list);
        void getTotalCountSuccess(MatchChatCountBean bean);
        void sendVideoCallSuccess(VideoCallBean bean);
    }
}
