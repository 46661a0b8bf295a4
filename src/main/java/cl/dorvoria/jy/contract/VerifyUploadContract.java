/*
 * Submits an authorization form as a string-to-string HashMap; the view gets only a bare submit
 * success callback.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import java.util.HashMap;

/**
 * 审核上传照片契约类
 */
public class VerifyUploadContract {

    public interface View extends IView {
        void submitSuccess();
    }

    public interface Presenter {
        void submitAuth(HashMap<String, String> map);
    }
}
