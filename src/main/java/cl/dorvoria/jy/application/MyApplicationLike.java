/*
 * Runs the app's start-up through the Tinker application proxy. It initialises the utility
 * library, installs a global RxJava error handler, registers activity statistics callbacks and
 * then queues SDK initialisation on the main thread.
 */
package cl.dorvoria.jy.application;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.tencent.tinker.entry.DefaultApplicationLike;

import cl.dorvoria.jy.util.LogUtil;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * MyApplication 的 Tinker 代理；SDK 初始化等 MyApplication.onCreate 完成后执行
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
        // The cast requires the real application to be MyApplication, or start-up fails here.
        MyApplication application = (MyApplication) getApplication();
        Utils.init(application);
        // 页面关闭后才失败的请求已无人接收，只记录，不让它结束进程
        RxJavaPlugins.setErrorHandler(e -> LogUtil.warn("RxJava", String.valueOf(e)));
        // StatisticActivityLifecycleCallback is an inner class, so it is created through the
        // application instance.
        application.registerActivityLifecycleCallbacks(application.new StatisticActivityLifecycleCallback());
        // Posting to the main looper defers initSDK until the current start-up work has returned.
        new Handler(Looper.getMainLooper()).post(application::initSDK);
    }
}
