/*
 * Connects ActiveUserFragment to its inflated layout. The constructor finds three required views
 * by id, stores them in the fragment's fields and makes certification_tv call goReal through a
 * debouncing click listener. unbind undoes this by clearing those fields and the listener, and a
 * second call throws IllegalStateException.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveUserFragment_ViewBinding implements Unbinder {
  private ActiveUserFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View certificationTv;

  public ActiveUserFragment_ViewBinding(final ActiveUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.certificationLayout = Utils.findRequiredViewAsType(source, R.id.certification_layout, "field 'certificationLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.certification_tv, "method 'goReal'");
    certificationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goReal();
      }
    });
  }

  @Override
  public void unbind() {
    ActiveUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.certificationLayout = null;

    // Removing the listener drops the reference it holds to the fragment.
    certificationTv.setOnClickListener(null);
    certificationTv = null;
  }
}
