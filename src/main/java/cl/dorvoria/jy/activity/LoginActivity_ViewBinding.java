/*
 * Connects LoginActivity to its layout. It looks up the agreement checkbox into cbAgreement and
 * attaches click handlers that call loginByMobile, checkRegisterProtocal and checkPrivacyProtocal,
 * keeping the clicked views so unbind can detach them later.
 */
package cl.dorvoria.jy.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View mobileLoginView;

  private View userProtocalView;

  private View privacyProtocalView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mobile_login_layout, "method 'loginByMobile'");
    mobileLoginView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, which
    // keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_protocal_tv, "method 'checkRegisterProtocal'");
    userProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkRegisterProtocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocal_tv, "method 'checkPrivacyProtocal'");
    privacyProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPrivacyProtocal();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws; clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgreement = null;

    // Detaching the listeners lets the views drop their references back to the activity.
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    userProtocalView.setOnClickListener(null);
    userProtocalView = null;
    privacyProtocalView.setOnClickListener(null);
    privacyProtocalView = null;
  }
}
