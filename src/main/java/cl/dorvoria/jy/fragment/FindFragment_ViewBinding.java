/*
 * Looks up the magic indicator and view pager by id in the inflated source view and assigns them
 * into the fragment's fields. unbind clears both fields and the target reference, and a repeated
 * unbind throws IllegalStateException.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @ClassName FindFragment_ViewBinding
 * @Description 发现
 */
public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    public FindFragment_ViewBinding(FindFragment target, View source) {
        this.target = target;

        // Each lookup carries the field name so an error can say which required view was missing
        // or of the wrong type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
    }
}
