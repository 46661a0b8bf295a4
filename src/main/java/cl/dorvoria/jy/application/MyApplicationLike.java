package cl.dorvoria.jy.application;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * MyApplication 的生命周期代理（Tinker）。SDK 初始化放到主线程队列里，
 * 等 MyApplication.onCreate 完成自身的设置（getApplication、渠道）之后再执行
 */
public class MyApplicationLike extends DefaultApplicationLike {
    public MyApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                             long applicationStartElapsedTime, long applicationStartMillisTime,
                             Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final MyApplication application = (MyApplication) getApplication();

        Utils.init(application);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                application.initSDK();
            }
        });
    }
}
