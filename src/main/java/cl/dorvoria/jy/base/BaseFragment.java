/*
 * Base fragment that inflates the layout and binds views with ButterKnife, then calls initView and
 * initData once the view exists. EventBus registration is opt-in through isRegisterEventBus and
 * follows the view's lifetime: it is registered in onViewCreated and unregistered in
 * onDestroyView. A subclass must therefore return the same value both times.
 */
package cl.dorvoria.jy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局并绑定控件 → initView → initData
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept from attach so launchActivity and subclasses have a context; it is null before
        // attachment.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before initView and initData, so events posted while they run are received.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected void initData() {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public void launchActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // Unbinding releases the view references the fragment holds once its view is gone.
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
