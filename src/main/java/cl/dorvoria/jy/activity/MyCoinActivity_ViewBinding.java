/*
 * Built with the activity and its root view. It finds required views by id, writes them into the
 * activity's fields and adds debounced click listeners that forward to two activity methods.
 * unbind undoes each of these assignments.
 */
package cl.dorvoria.jy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.view.TitleBar;

/**
 * Binds MyCoinActivity's views and click handlers; unbind() may be called only once.
 */
public class MyCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyCoinActivity target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View chargeProtocalView;

  private View contactCustomerServiceView;

  public MyCoinActivity_ViewBinding(final MyCoinActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.charge_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCoinAmount = Utils.findRequiredViewAsType(source, R.id.coin_amount_tv, "field 'tvCoinAmount'", TextView.class);
    target.tvChargeTips = Utils.findRequiredViewAsType(source, R.id.charge_tips_tv, "field 'tvChargeTips'", TextView.class);
    chargeProtocalView = Utils.findRequiredView(source, R.id.charge_protocal_tv, "method 'checkChargeProtocal'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so rapid taps call
    // checkChargeProtocal once.
    chargeProtocalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkChargeProtocal();
      }
    });
    contactCustomerServiceView = Utils.findRequiredView(source, R.id.contact_customer_service_tv, "method 'contactCustomerService'");
    contactCustomerServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contactCustomerService();
      }
    });
  }

  @Override
  public void unbind() {
    MyCoinActivity target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleBar = null;
    target.recyclerView = null;
    target.tvCoinAmount = null;
    target.tvChargeTips = null;
    // Listeners are removed before the views are dropped, so the views no longer call into the
    // activity.
    chargeProtocalView.setOnClickListener(null);
    chargeProtocalView = null;
    contactCustomerServiceView.setOnClickListener(null);
    contactCustomerServiceView = null;
  }
}
