/*
 * Connects IncomeFragment to its layout. The constructor finds the three views the fragment uses
 * and wires the withdraw button to applyWithdraw. unbind undoes all of it, and may be called once.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  /**
   * Kept so unbind can detach the click listener from the withdraw button.
   */
  private View view7f090137;

  @UiThread
  public IncomeFragment_ViewBinding(final IncomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from source or belongs
    // to a view of another type.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.integral_amount_tv, "field 'tvIntegral'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.apply_withdraw, "method 'applyWithdraw'");
    view7f090137 = view;
    // The listener is debounced, so a fast second tap does not start the withdrawal screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyWithdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    // A second unbind call throws. target is cleared first so that this check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntegral = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops the button's reference to the fragment held through the
    // anonymous class.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
