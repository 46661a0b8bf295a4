/*
 * Declares a paged request for invite records, keyed by an int page, and a view callback that
 * receives the InviteRecordBean list.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.InviteRecordBean;

import java.util.List;

public class MyInviteListContract {

    public interface View extends IView {
        void showInviteList(List<InviteRecordBean> inviteRecordList);
    }

    public interface Presenter {
        void getInviteList(int page);
    }
}
