/*
 * Pairs a message view, which takes a banner list, a failure message or a MemberInfo, with a
 * presenter that requests banners or one user's status by string id.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.BannerBean;
import com.bean.MemberInfo;

import java.util.List;

/**
 * 消息契约类
 */
public class MessageContract {

    public interface MessageView extends IView {
        void loadBannerSuccess(List<BannerBean> bannerBeanList);
        /**
         * Banner loading has separate success and failure callbacks; the failure carries only a
         * string message.
         */
        void loadBannerFail(String msg);
        void showStatus(MemberInfo memberInfo);
    }

    public interface Presenter {
        void getMsgBannerListChange();
        void getUserStatus(String userId);
    }

}
