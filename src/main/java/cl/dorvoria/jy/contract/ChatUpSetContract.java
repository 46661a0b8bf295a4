/*
 * Greeting openers: queryAccost returns the list, saveAccost sends an opener with an age range
 * from agemin to agemax, and deleteAccost removes one by id.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.AccostBean;

import java.util.List;

public class ChatUpSetContract {

    public interface Presenter{
        void queryAccost();
        /**
         * The id is a String here but an int in deleteAccost.
         */
        void saveAccost(String opener, String workName, String id, int agemin, int agemax);
        void deleteAccost(int id);
    }

    public interface View extends IView{
        void getAccost(List<AccostBean> list);
        void saveSuccess();
    }
}
