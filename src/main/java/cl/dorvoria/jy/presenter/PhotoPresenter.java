/*
 * Manages a user's photo set: listing photos for an id and type, uploading one from a path with a
 * rank and type, and deleting one by id. Each call is a single ApiService request, and success
 * goes to a view callback. Failures are toasted, except for uploads, which pass the message to the
 * view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.PhotoContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.PhotoBean;

import java.util.List;

/**
 * 相册管理
 */
public class PhotoPresenter extends BasePresenter<PhotoContract.View> implements PhotoContract.Presenter {
    @Override
    public void getPhotoList(String id, int type) {
        addSubscribe(create(ApiService.class).getPhotoList(id, type), new BaseObserver<List<PhotoBean>>(getView()) {
            @Override
            protected void onSuccess(List<PhotoBean> photoBeans) {
                getView().showPhotoList(photoBeans);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void uploadPhoto(String path, int rank, int type) {
        // path, rank and type go to uploadPhoto unchanged. The server's PhotoBean is passed back
        // whole, so the view has the new photo's data.
        addSubscribe(create(ApiService.class).uploadPhoto(path, rank, type), new BaseObserver<PhotoBean>(getView()) {
            @Override
            protected void onSuccess(PhotoBean photoBean) {
                getView().uploadSuccess(photoBean);
            }

            @Override
            protected void onFail(String message) {
                getView().uploadFail(message);
            }
        });
    }

    @Override
    public void deletePhoto(int photoId) {
        addSubscribe(create(ApiService.class).deletePhoto(photoId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object obj) {
                // deleteSuccess carries no id, so the view must keep track of which photo it asked
                // to remove.
                getView().deleteSuccess();
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
