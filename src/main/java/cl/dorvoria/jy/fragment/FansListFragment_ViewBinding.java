/*
 * Binds the fragment's refresh layout and recycler view by id from the inflated source view and
 * assigns them into its fields. unbind nulls those fields and drops the target, so a second unbind
 * throws IllegalStateException instead of running twice.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @ClassName FansListFragment_ViewBinding
 */
public class FansListFragment_ViewBinding implements Unbinder {
    private FansListFragment target;

    public FansListFragment_ViewBinding(FansListFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the required view cannot
        // be found or cast.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FansListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
