/*
 * Sends feedback type, text and image URLs as three Strings, and the View gets a single success
 * call.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

public class FeedbackContract {

    public interface Presenter{
        void submitFeedback(String type, String content, String imageUrls);
    }

    public interface View extends IView{
        void feedbackSumitSuccess();
    }
}
