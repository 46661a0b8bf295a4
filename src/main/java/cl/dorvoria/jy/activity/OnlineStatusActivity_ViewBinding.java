/*
 * Assigns OnlineStatusActivity's recyclerView field the online_status_rv view found under the
 * activity's decor view or a given root, and fails if that view is absent or of another type.
 * unbind clears the field and works once; a second call throws IllegalStateException.
 */
package cl.dorvoria.jy.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

public class OnlineStatusActivity_ViewBinding implements Unbinder {
  private OnlineStatusActivity target;

  public OnlineStatusActivity_ViewBinding(OnlineStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineStatusActivity_ViewBinding(OnlineStatusActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.online_status_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
