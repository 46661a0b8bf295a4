/*
 * Base activity for MVP screens that runs a fixed setup order in onCreate. It sets the layout,
 * styles the status bar, binds views and reads intent data. It then creates and attaches the
 * presenter, optionally registers with EventBus, and calls initView and initData. It also supplies
 * a reused loading dialog for IView, a back-and-title header helper and an empty-view helper for
 * list adapters, and onDestroy undoes the setup in reverse.
 */
package cl.dorvoria.jy.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.view.EmptyView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：布局与绑定 → 传入数据 → Presenter → initView → initData
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    protected String TAG = getClass().getSimpleName();

    protected P presenter;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, or the bound views would not exist.
        setContentView(getLayoutResId());
        setStatuBar();
        unbinder = ButterKnife.bind(this);
        // Runs before createPresenter, so presenter creation and initData can use fields read from
        // the intent.
        getBundleData();
        presenter = createPresenter();
        // createPresenter may return null for screens without one, and every later use is guarded.
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The presenter is attached by now, so initData can start requests whose results reach
        // this view.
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

    /**
     * Needs a layout that includes the mine header's back and title views.
     */
    protected void initMineHeader(int titleRes) {
        findViewById(R.id.mine_header_back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.mine_header_title_tv)).setText(titleRes);
    }

    protected void setAdapterEmptyText(BaseQuickAdapter<?, ?> adapter, int textRes) {
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText(getString(textRes));
        adapter.setEmptyView(emptyView);
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // No dialog is shown on a page that is already finishing.
        if (isFinishing()) {
            return;
        }
        // Created lazily once and reused by every later showLoading.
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
        // Dismissed first so the dialog is not left attached to a destroyed page.
        hideLoading();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            // Detaching drops the view reference and cancels unfinished requests, so late
            // responses cannot reach this page.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
