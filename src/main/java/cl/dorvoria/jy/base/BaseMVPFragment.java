/*
 * Fragment base that pairs with a presenter and supplies the IView loading dialog, detaching the
 * presenter in onDestroy.
 */
package cl.dorvoria.jy.base;

import android.app.ProgressDialog;

/**
 * 带 Presenter 的 Fragment 基类（Presenter 在构造时创建，ViewPager 可能提前用到）
 * @param <P> 页面的 Presenter
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements IView {
    protected P presenter;

    private ProgressDialog loadingDialog;

    public BaseMVPFragment() {
        // Called from the constructor, before the subclass's own field initialisers run, so
        // createPresenter must not depend on subclass fields.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void showLoading() {
        // Skips the dialog when the fragment is detached or its activity is closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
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
    public void onDestroy() {
        hideLoading();
        if (presenter != null) {
            // Detached in onDestroy, not onDestroyView, so requests outlive a recreated view.
            presenter.detachView();
        }
        super.onDestroy();
    }
}
