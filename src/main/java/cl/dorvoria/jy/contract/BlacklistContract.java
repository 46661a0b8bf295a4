/*
 * The Presenter pages through a blacklist filtered by work type and removes entries; the View gets
 * each page and a removal signal.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BlacklistBean;

import java.util.List;

public class BlacklistContract {

    public interface Presenter{
        void getBlacklist(String workType, int page);
        /**
         * The uid is an int here, while the chat contracts' removeFromBlacklist takes a String.
         */
        void removeBlacklist(int uid);
    }

    public interface View extends IView{
        void showBlacklist(List<BlacklistBean> list);
        void removeBlacklistSuccess();
    }
}
