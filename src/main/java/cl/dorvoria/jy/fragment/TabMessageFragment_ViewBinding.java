package cl.dorvoria.jy.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the four views and routes taps on system_message and star_and_comment to the fragment's
 * handlers.
 */
public class TabMessageFragment_ViewBinding implements Unbinder {
    private TabMessageFragment target;

    /**
     * Views with click listeners are kept so unbind can detach those listeners.
     */
    private View view7f0904db;
    private View view7f0904b6;

    public TabMessageFragment_ViewBinding(final TabMessageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.system_message, "field 'systemMsg' and method 'startSystemMsgActivity'");
        target.systemMsg = Utils.castView(view, R.id.system_message, "field 'systemMsg'", ImageView.class);
        view7f0904db = view;
        // DebouncingOnClickListener ignores taps that come too quickly after an accepted one, so a
        // double tap does not open the chat twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSystemMsgActivity();
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.star_and_comment, "field 'starAndComment' and method 'checkComment'");
        target.starAndComment = Utils.castView(view, R.id.star_and_comment, "field 'starAndComment'", ImageView.class);
        view7f0904b6 = view;
        // Debounced the same way as the system-message button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkComment();
            }
        });
    }

    @Override
    public void unbind() {
        TabMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.systemMsg = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.starAndComment = null;

        // Removing the listeners stops these views from holding the fragment after unbind.
        view7f0904db.setOnClickListener(null);
        view7f0904db = null;
        view7f0904b6.setOnClickListener(null);
        view7f0904b6 = null;
    }
}
