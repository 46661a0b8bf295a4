package cl.dorvoria.jy.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：加载布局并绑定控件 → 读取传入数据 → 创建 Presenter → initView → initData
 * @param <P> 页面的 Presenter
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    protected String TAG = getClass().getSimpleName();

    protected P presenter;

    private Unbinder unbinder;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setStatuBar();
        unbinder = ButterKnife.bind(this);
        getBundleData();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    public abstract int getLayoutResId();

    protected abstract P createPresenter();

    protected abstract void initView();

    protected void initData() {
    }

    protected void getBundleData() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public void setStatuBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
