/*
 * Wires the heartbeat button of MeetFrament to its heart method and removes that wiring on unbind.
 * No fields of the fragment are set.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

public class MeetFrament_ViewBinding implements Unbinder {
  private MeetFrament target;

  /**
   * Held so unbind can clear the button's listener.
   */
  private View view7f090213;

  @UiThread
  public MeetFrament_ViewBinding(final MeetFrament target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heartbeat, "method 'heart'");
    view7f090213 = view;
    // The listener is debounced, so rapid repeat taps don't run the permission and dialog flow
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetFrament target = this.target;
    // A repeat unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090213.setOnClickListener(null);
    view7f090213 = null;
  }
}
