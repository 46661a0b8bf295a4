/*
 * Binds MobileLoginActivity's fields to views in a source view and forwards their events. Text
 * changes in both edit fields go to one onTextChanged handler. Taps on five views go to
 * getVerifyCode, nextStep, back and the two protocol methods. Each view that gets a listener is
 * kept in a field, along with any TextWatcher, because unbind() needs the same instances to remove
 * them. unbind() clears the activity's view fields and every listener, and throws if called twice.
 */
package cl.dorvoria.jy.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  private MobileLoginActivity target;

  private View mobileEdtView;

  /**
   * Kept so that unbind() can remove this exact watcher instance from the edit field.
   */
  private TextWatcher mobileTextWatcher;

  private View verifyCodeEdtView;

  private TextWatcher verifyCodeTextWatcher;

  private View getVerifyCodeView;

  private View loginView;

  private View backView;

  private View userProtocalView;

  private View privacyProtocalView;

  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mobile_edt, "field 'edtMobile' and method 'onTextChanged'");
    target.edtMobile = Utils.castView(view, R.id.mobile_edt, "field 'edtMobile'", EditText.class);
    mobileEdtView = view;
    // Only onTextChanged forwards to the activity. The before and after callbacks are empty
    // because the activity binds the TEXT_CHANGED callback alone.
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    // The code field feeds the same activity method, so an edit in either field re-evaluates both
    // buttons.
    view = Utils.findRequiredView(source, R.id.verify_code_edt, "field 'edtVerifyCode' and method 'onTextChanged'");
    target.edtVerifyCode = Utils.castView(view, R.id.verify_code_edt, "field 'edtVerifyCode'", EditText.class);
    verifyCodeEdtView = view;
    verifyCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    // Fetched as a View, cast to TextView for the field, and kept for unbind() because it is also
    // clickable.
    view = Utils.findRequiredView(source, R.id.get_verify_code_tv, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = Utils.castView(view, R.id.get_verify_code_tv, "field 'tvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The checkbox gets no listener; the activity reads its checked state only when a button is
    // tapped.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'tvLogin' and method 'nextStep'");
    target.tvLogin = Utils.castView(view, R.id.login_tv, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    // back_iv and the two protocol views are click-only: no activity field receives them, but each
    // view is stored so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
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
    MobileLoginActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMobile = null;
    target.edtVerifyCode = null;
    target.tvGetVerifyCode = null;
    target.cbAgreement = null;
    target.tvLogin = null;

    ((TextView) mobileEdtView).removeTextChangedListener(mobileTextWatcher);
    // The watchers are removed by the same instances that were added during binding, so the edit
    // fields stop calling the activity.
    mobileTextWatcher = null;
    mobileEdtView = null;
    ((TextView) verifyCodeEdtView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeEdtView = null;
    // Click listeners are set to null so these views stop calling into the released activity.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    userProtocalView.setOnClickListener(null);
    userProtocalView = null;
    privacyProtocalView.setOnClickListener(null);
    privacyProtocalView = null;
  }
}
