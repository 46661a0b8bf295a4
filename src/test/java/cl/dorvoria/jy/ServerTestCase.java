/*
 * Gives the app's UI and API tests shared helpers. There is one backend server per sandbox, and
 * its port is written into the app's base URL before each test. Log-in goes through the real SMS
 * and log-in endpoints. Polling loops run the main looper, because network answers are delivered
 * there. Other helpers read started intents, toasts and dialog text from Robolectric shadows, so
 * subclasses can chain them to drive screens step by step.
 */
package cl.dorvoria.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.api.ApiService;
import com.api.BaseBean;
import com.bean.LoginInfoBean;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Function;

import backend.BackendServer;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.util.Constants;
import cl.dorvoria.jy.util.UserInfoUtils;
import io.reactivex.Observable;

/**
 * Jobs run from the app's own classes against the backend stand-in, started once per Robolectric
 * sandbox on a free port at the host the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    /**
     * The field is static, so every test sharing this class loader reuses one server. It is null
     * only before the first test there.
     */
    protected static BackendServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks from the main looper, which Robolectric clears between tests.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, which is why it needs setAccessible and a null target.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = new BackendServer(0).start();
        }
        Constants.BASE_URL = "http://" + Constants.setting("server.host") + ":" + server.port() + "/";
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is thirty seconds of real time. The condition is checked before each pass,
        // so one that is already true returns without running the looper, and a timeout fails with
        // the given description.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Logs a phone in on the server by its SMS code and stores the answer as the app does. */
    protected static LoginInfoBean logIn(String mobile) throws Exception {
        return new LogInCall(mobile).run();
    }

    /**
     * Pops the next intent this activity started. Each call consumes one, so a second call returns
     * the one after it.
     */
    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the screen that the activity starts next. */
    protected static Intent started(Activity activity) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it popped. Calling nextStarted again
        // would consume a different intent.
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    protected static Intent nextStarted() {
        return Shadows.shadowOf(MyApplication.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns null when no dialog has been shown or the dialog has no view with this id. A view
     * that is not a TextView makes the cast throw.
     */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    protected static View view(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return id == 0 ? v : v.findViewById(id);
    }

    protected static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    protected static Intent opens(Object in, int id, Class<?> screen) throws InterruptedException {
        // Runs pending main-looper work before the click, so listeners and data set up by posted
        // tasks are in place.
        ShadowLooper.idleMainLooper();
        view(in, id).performClick();
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        // Fails if the first screen started after the click is a different one.
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static ApiService api() {
        return new BasePresenter<>() { }.create(ApiService.class);
    }

    /** One call through the app's BaseObserver: its data, once it succeeds. */
    protected static <T> T call(Function<ApiService, Observable<BaseBean<T>>> request) throws Exception {
        // Slot 0 holds the data and slot 1 holds "ok" or the failure message. The separate status
        // slot lets a success with null data still end the wait.
        Object[] out = new Object[2];
        BasePresenter<?> p = new BasePresenter<>() { };
        p.addSubscribe(request.apply(p.create(ApiService.class)), new BaseObserver<T>(null, false) {
            protected void onSuccess(T data) { out[0] = data; out[1] = "ok"; }
            protected void onFail(String msg) { out[1] = msg; }
        });
        waitUntil("call", () -> out[1] != null);
        assertEquals("ok", out[1]);
        return (T) out[0];
    }

    /** The log-in endpoints called through the app's own ApiService and BaseObserver. */
    private static class LogInCall implements cl.dorvoria.jy.base.IView {
        private final String mobile;
        private LoginInfoBean bean;
        private String failure;
        private boolean sent;

        LogInCall(String mobile) {
            this.mobile = mobile;
        }

        LoginInfoBean run() throws Exception {
            cl.dorvoria.jy.base.BasePresenter<LogInCall> presenter = new cl.dorvoria.jy.base.BasePresenter<LogInCall>() { };
            presenter.attachView(this);
            com.api.ApiService api = presenter.create(com.api.ApiService.class);
            // The SMS request must finish before log-in, because the code is read from the
            // server's state only after it has been sent.
            presenter.addSubscribe(api.getSmsVerifyCode(mobile, "1"), observer());
            waitUntil("an SMS code", () -> sent || failure != null);
            presenter.addSubscribe(api.loginByMobile(mobile, server.state().smsCode(mobile)), new cl.dorvoria.jy.base.BaseObserver<LoginInfoBean>(this, false) {
                @Override
                protected void onSuccess(LoginInfoBean data) {
                    bean = data;
                }

                @Override
                protected void onFail(String msg) {
                    failure = msg;
                }
            });
            // A failure from the SMS step stays set, so this wait ends at once and the assertion
            // reports that message.
            waitUntil("the log-in", () -> bean != null || failure != null);
            assertTrue(failure, bean != null);
            // The log-in is saved only after the success check, so a failed log-in leaves the
            // previous user's saved data in place.
            UserInfoUtils.saveUserInfo(bean);
            return bean;
        }

        /**
         * The observer is generic so it fits the SMS request whatever its data type. It only
         * records success or the failure text.
         */
        private <T> cl.dorvoria.jy.base.BaseObserver<T> observer() {
            return new cl.dorvoria.jy.base.BaseObserver<T>(this, false) {
                @Override
                protected void onSuccess(T data) {
                    sent = true;
                }

                @Override
                protected void onFail(String msg) {
                    failure = msg;
                }
            };
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    }
}
