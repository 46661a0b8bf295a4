package cl.dorvoria.jy.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * OSS 请求的回调
 */

public interface Callback<Request,Result> {

    /**
     * 当OSS请求成功的时候调用
     */
    public void onSuccess(Request OSSRequest,Result result,String message);

    /**
     * 当OSS请求失败的时候调用
     */
    public void onFailure(Request ossRequest, ClientException clientException,
                          ServiceException serviceException);
}
