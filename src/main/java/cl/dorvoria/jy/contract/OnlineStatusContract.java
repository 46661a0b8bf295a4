/*
 * Declares requests to list online statuses and to set a mood for a user info id; only the list
 * has a view callback, which takes TagBean items.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.TagBean;

import java.util.List;

public class OnlineStatusContract {

    public interface View extends IView {
        void showOnlineList(List<TagBean> tagList);
    }

    public interface Presenter {
        void getOnlineStatusList();
        void setOnlineMood(String userInfoID);
    }
}
