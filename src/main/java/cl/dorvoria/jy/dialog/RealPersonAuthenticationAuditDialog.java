/*
 * Shows a notice, four fifths of the screen wide, that verification is still awaiting audit; its
 * single button only closes it.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.DisplayUtils;

/**
 * 真人认证审核中的提示，"我知道了"关闭
 */
public class RealPersonAuthenticationAuditDialog extends Dialog {
    public RealPersonAuthenticationAuditDialog(Context context) {
        super(context, R.style.LoginDialogStyle);
        setContentView(R.layout.dialog_real_person_audit);
        getWindow().setLayout(DisplayUtils.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // No callback exists; the button only dismisses.
        findViewById(R.id.real_person_audit_ok_tv).setOnClickListener(v -> dismiss());
    }
}
