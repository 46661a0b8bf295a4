/*
 * Binds PerfectInfomationActivity's two avatar fields, two label fields and its confirm button to
 * views under the decor view or a given root. Binding fails if any view is missing or of the wrong
 * type. Clicks on the confirm view reach commitInfo through a DebouncingOnClickListener, which
 * drops rapid repeat taps. unbind nulls every field and detaches that listener, and throws if
 * called twice.
 */
package cl.dorvoria.jy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class PerfectInfomationActivity_ViewBinding implements Unbinder {
  private PerfectInfomationActivity target;

  private View view7f090123;

  public PerfectInfomationActivity_ViewBinding(PerfectInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PerfectInfomationActivity_ViewBinding(final PerfectInfomationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tvMan, "field 'tvMan'", TextView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.ivMan, "field 'ivMan'", RoundedImageView.class);
    target.tvWoMan = Utils.findRequiredViewAsType(source, R.id.tvWoMan, "field 'tvWoMan'", TextView.class);
    target.ivWoMan = Utils.findRequiredViewAsType(source, R.id.ivWoMan, "field 'ivWoMan'", RoundedImageView.class);
    // Looked up once as a plain View, so the same instance serves both the tvConfirm field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'tvConfirm' and method 'commitInfo'");
    target.tvConfirm = Utils.castView(view, R.id.confirm_tv, "field 'tvConfirm'", TextView.class);
    // Kept here so unbind can still detach the listener after the activity's tvConfirm field is
    // nulled.
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitInfo();
      }
    });
  }

  @Override
  public void unbind() {
    PerfectInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMan = null;
    target.ivMan = null;
    target.tvWoMan = null;
    target.ivWoMan = null;
    target.tvConfirm = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
  }
}
