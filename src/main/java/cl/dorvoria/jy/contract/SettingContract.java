/*
 * Sets a status from an int notDisturb value; the view receives only a bare success callback.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

public class SettingContract {

    public interface View extends IView {
        void setSuccess();
    }

    public interface Presenter {
        void setStatus(int notDisturb);
    }
}
