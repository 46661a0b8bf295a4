/*
 * Declares listing a user's videos with an int limit, deleting by int id and uploading, with view
 * callbacks for the list, upload success or failure, and deletion.
 */
package cl.dorvoria.jy.contract;

import cl.dorvoria.jy.base.IView;

import com.bean.VideoBean;

import java.util.List;

public class VideoListContract {

    public interface View extends IView {
        void showVideoList(List<VideoBean> videoList);
        void uploadSuccess(VideoBean videoBean);
        void uploadFail(String msg);
        void deleteSuccess();
    }

    public interface Presenter {
        void getVideoList(String userId, int limit);
        void deleteVideo(int id);
        /**
         * Every upload field, including duration, dimensions and the published flag, is passed as
         * a string, so callers must convert numbers first.
         */
        void uploadVideo(String id, String img, String shortVideo, String sound,
                         String duration, String width, String height, String isPublished);
    }
}
