/*
 * Declares two requests, share content with no argument and share detail info for a user id, plus
 * view callbacks taking a ShareContentBean and an InviteInfoBean.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.InviteInfoBean;
import com.bean.ShareContentBean;

/**
 * 分享契约类
 */
public class ShareContract {

    public interface View extends IView {
        void showShareContent(ShareContentBean shareContentBean);
        void showInviteInfo(InviteInfoBean inviteInfoBean);
    }

    public interface Presenter {
        void getShareContent();
        void getShareDetailInfo(String userId);
    }
}
