package cl.dorvoria.jy.util;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * 交给图片选择库的引擎（MyApplication.getPictureSelectorEngine 返回它）
 * The app opens no PictureSelector screen (photos are picked through com.drkso.dynamic), so it has no
 * engine or result listener to hand over.
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {
    @Override
    public ImageEngine createEngine() {
        return null;
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return null;
    }
}
