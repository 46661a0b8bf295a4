/*
 * Declares a visitor amount request that takes no arguments and a view callback that receives the
 * amount as an int.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

/**
 * 查看访客数量的契约类
 */
public class VisitorContract {

    public interface View extends IView {
        void showVisitorAmount(int visitorAmount);
    }

    public interface Presenter {
        void getVisitorAmount();
    }

}
