/*
 * Sends a user report made of an id, reason, theme, content and tags, all strings; the view gets
 * only a bare success callback.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

public class ReportContract {
    public interface View extends IView {
        void reportSuccess();
    }

    public interface Presenter {
        void reportUser(String reportedId, String reason, String theme, String content, String tags);
    }
}
