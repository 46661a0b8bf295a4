package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

/**
 * 举报 主题
 */
public class ReportDynamicContract {
    public interface View extends IView {
        void reportSuccess();
    }

    public interface Presenter {
        /**
         * Type is an int; the date travels as a string like the other fields.
         */
        void reportDynamic(String userId, String targetId, String topicId, String reason, String remark, int type, String date);
    }
}
