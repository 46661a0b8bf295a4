/*
 * Submits a real name, an id card value and a photo, all as strings, and reports one boolean
 * result to the view.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

public class RealPicAuthContract {
    public interface View extends IView {
        void realAuthResult(boolean success);
    }

    public interface Presenter {
        void realPicAuth(String realName, String idCard, String photo);
    }
}
