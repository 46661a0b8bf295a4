package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout and list from the inflated view. findRequiredViewAsType throws if
 * either id is missing or the view has another type.
 */
public class SignRewardRecordFragment_ViewBinding implements Unbinder {
    private SignRewardRecordFragment target;

    public SignRewardRecordFragment_ViewBinding(SignRewardRecordFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SignRewardRecordFragment target = this.target;
        // A second unbind throws instead of doing nothing. Clearing target first is what lets a
        // repeated call be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
