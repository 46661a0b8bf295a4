package cl.dorvoria.jy.util;

import com.luck.picture.tool.engine.PictureSelectorEngine;

/**
 * 交给图片选择库的引擎（MyApplication.getPictureSelectorEngine 返回它）
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {
}
