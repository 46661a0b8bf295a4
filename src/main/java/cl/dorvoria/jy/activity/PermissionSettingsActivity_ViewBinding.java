/*
 * Routes clicks on three views under the activity's root to PermissionSettingsActivity's notice,
 * suspensionWindow and location methods; no activity fields are assigned. Each view is a required
 * lookup, so a missing id makes construction fail. Each handler is debounced, so rapid repeat taps
 * are dropped. unbind detaches the three listeners and clears the stored views, and throws
 * IllegalStateException on a second call.
 */
package cl.dorvoria.jy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

public class PermissionSettingsActivity_ViewBinding implements Unbinder {
  private PermissionSettingsActivity target;

  private View view7f09036f;

  private View view7f0904d1;

  private View view7f090313;

  public PermissionSettingsActivity_ViewBinding(PermissionSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingsActivity_ViewBinding(final PermissionSettingsActivity target,
      View source) {
    this.target = target;

    // One local is reused for all three lookups; each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.notice_tv, "method 'notice'");
    view7f09036f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice();
      }
    });
    view = Utils.findRequiredView(source, R.id.suspension_window_tv, "method 'suspensionWindow'");
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.suspensionWindow();
      }
    });
    view = Utils.findRequiredView(source, R.id.location_tv, "method 'location'");
    view7f090313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the guard above.
    this.target = null;

    // Each listener captures target, so detaching them drops those references to the activity.
    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
