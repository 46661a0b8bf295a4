/*
 * Chat settings: the Presenter checks favorite and blacklist state, toggles the blacklist, loads
 * the profile, follows the user and fetches report reasons. Each answer returns through its own
 * View method; favoriteCheck is answered by isFavorite and hasAddBlacklist by the View method of
 * the same name.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BlacklistStatusBean;
import com.bean.TagBean;
import com.bean.UserInfoBean;

import java.util.List;

public class ChatSetContract {

    public interface Presenter{
        void favoriteCheck(String uuid);
        void hasAddBlacklist(String memberId, String workType);
        void addToBlacklist(String uid, String reason);
        void removeFromBlacklist(String uid);
        void getUserIfo(String uuid, String type);
        void addAttention(String uid, int spendAudType);
        void getReportItemList();
    }

    public interface View extends IView{
        void hasAddBlacklist(BlacklistStatusBean bean);
        void addToBlacklistSuccess();
        void removeFromBlacklistSuccess();
        void showUserInfo(UserInfoBean bean);
        void addAttentionSuccess();
        void showReportItemList(List<TagBean> list);
        /**
         * Takes a boxed Integer, so unboxing a null value here throws NullPointerException.
         */
        void isFavorite(Integer favorite);
    }
}
