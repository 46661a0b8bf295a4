/*
 * Shows the video call rules and, when the user agrees, stores a flag saying they need not be
 * shown again.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.DisplayUtils;

/**
 * 视频通话规则；点"我知道了"后不再弹出
 */
public class CallRuleDialog extends Dialog {
    public CallRuleDialog(Context context) {
        super(context, R.style.LoginDialogStyle);
        setContentView(R.layout.dialog_call_rule);
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide.
        getWindow().setLayout(DisplayUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.call_rule_agree_tv).setOnClickListener(v -> {
            // Only this button stores the flag, so closing the dialog any other way leaves the
            // flag unchanged.
            ConfigPreferenceUtil.getInstance().putBoolean("isShowCALLRule", false);
            dismiss();
        });
    }
}
