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
         * shareScope is an int; the other fields travel as strings.
         */
        void reportDynamic(String description, String photoList, String voiceList, String longitude, String latitude, int shareScope, String friends);
    }
}
