/*
 * Declares hobby and profile tag requests, both without arguments, and one view callback,
 * showHobbyList, that takes TagBean items.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.TagBean;

import java.util.List;

/**
 * 标签契约类
 */
public class TagListContract {

    public interface View extends IView {
        void showHobbyList(List<TagBean> tagList);
    }

    public interface Presenter {
        void getHobbyList();
        void getProfileTagList();
    }
}
