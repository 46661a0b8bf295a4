/*
 * Declares a view callback that receives a MatchChatCountBean and one presenter request,
 * getTotalCount, which takes no input and returns void.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.MatchChatCountBean;

/**
 * 见面契约类
 */
public class MeetContract {

    public interface View extends IView {
        void getTotalCountSuccess(MatchChatCountBean bean);
    }

    public interface Presenter {
        void getTotalCount();
    }
}
