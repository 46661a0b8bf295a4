package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds recyclerView and refreshLayout. A missing view, or one of the wrong type, throws during
 * binding.
 */
public class StarFragment_ViewBinding implements Unbinder {
    private StarFragment target;

    public StarFragment_ViewBinding(StarFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StarFragment target = this.target;
        // Unbinding twice throws. target is cleared before the fields so a repeated call is
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
