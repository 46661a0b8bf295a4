/*
 * Sends a name and an id number for identity checking; success comes back with no data.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

public class IdentityAuthContract {

    public interface Presenter{
        void setIdAuthenticate(String name, String idNo);
    }

    public interface View extends IView{
        void idAuthenticateSuccess();
    }
}
