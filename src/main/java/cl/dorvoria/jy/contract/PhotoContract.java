/*
 * Pairs uploading a photo with its int width and height, deleting a photo by int id and listing a
 * user's photos with view callbacks for each outcome, including an upload failure message.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.PhotoBean;

import java.util.List;

/**
 * 照片契约类
 */
public class PhotoContract {

    public interface View extends IView {
        void uploadSuccess(PhotoBean photoBean);
        void deleteSuccess();
        void showPhotoList(List<PhotoBean> photoList);
        void uploadFail(String message);
    }

    public interface Presenter {
        void uploadPhoto(String photo, int width, int height);
        void deletePhoto(int id);
        void getPhotoList(String userId, int limit);
    }
}
