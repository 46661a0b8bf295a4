/*
 * Binds the refresh layout and recycler view of MessageChatIncomeFragment from its layout and
 * clears them on unbind. There are no click bindings.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageChatIncomeFragment_ViewBinding implements Unbinder {
  private MessageChatIncomeFragment target;

  @UiThread
  public MessageChatIncomeFragment_ViewBinding(MessageChatIncomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from source or belongs to a view
    // of another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageChatIncomeFragment target = this.target;
    // Only one unbind is allowed per binding. target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
