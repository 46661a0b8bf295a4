/*
 * Binds MainActivity's viewPager and tabLayout fields to their views in the layout, and unbind
 * clears them again.
 */
package cl.dorvoria.jy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.view.NoScrollViewPager;

import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Required lookup: if the id is missing or the view has another type, binding fails with an
    // exception instead of leaving the field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
