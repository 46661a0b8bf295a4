/*
 * Mobile binding: getVerifyCode answers with an SmsVerfiyCodeBean, bindMobile takes the mobile
 * together with a code, and the withdraw info is fetched on its own by work type.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.SmsVerfiyCodeBean;
import com.bean.WithdrawInfoBean;

public class BindMobileContract {

    public interface Presenter{
        void getAnchorWithdrawInfo(String workType);
        void getVerifyCode(String mobile);
        void bindMobile(String mobile, String code);
    }

    public interface View extends IView{
        void showWithdrawInfo(WithdrawInfoBean bean);
        void getVerifyCodeSuccess(SmsVerfiyCodeBean bean);
        void bindMobileSuccess();
    }
}
