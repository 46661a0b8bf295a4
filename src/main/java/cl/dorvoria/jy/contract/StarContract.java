/*
 * Declares two notification fetches and a user status query, with view callbacks that take a
 * StarBean list and a MemberInfo.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MemberInfo;
import com.bean.StarBean;

import java.util.List;

public class StarContract {

    public interface View extends IView {
        void getStarListSuccess(List<StarBean> starBeans);
        void showStatus(MemberInfo memberInfo);
    }

    public interface Presenter {
        /**
         * Both notification fetches take only an int limit, and the view has a single list
         * callback, getStarListSuccess.
         */
        void getMyLikeNotify(int limit);
        void getMomentsLikeNotify(int limit);
        void getUserStatus(String userId);
    }
}
