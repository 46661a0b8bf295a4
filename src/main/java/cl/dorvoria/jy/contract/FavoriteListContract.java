/*
 * Favorite voice list paged by number, plus user-side and anchor-side call requests, both answered
 * through sendVideoCallSuccess.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.VideoCallBean;
import com.bean.VoiceBean;

import java.util.List;

public class FavoriteListContract {

    public interface Presenter{
        void getFavoriteVoiceList(int page);
        void sendCallRequesetByUser(String uid, String targetId);
        void sendCallRequestByAnchor(String uid);
    }

    public interface View extends IView{
        void showFavoriteVoiceList(List<VoiceBean> list);
        void sendVideoCallSuccess(VideoCallBean bean);
    }
}
