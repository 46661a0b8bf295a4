/*
 * Collects a gender choice and submits it with the nickname and birthday of the LoginInfoBean this
 * screen is started with. startPerfectInfomationActivity puts the bean under the INFO extra, and
 * getBundleData reads it back. Tapping either avatar swaps the enabled states of the two labels,
 * moves the highlight background and sets gender. The confirm button opens a prompt dialog, and
 * only its confirm action sends the data through the presenter. The presenter's commitSuccess or
 * commitFail callback then ends the flow or shows a toast.
 */
package cl.dorvoria.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.PersonalInfoPerfectContract;
import cl.dorvoria.jy.dialog.FinshPromptDialog;
import cl.dorvoria.jy.presenter.PersonalInfoPerfectPresenter;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserInfoUtils;

import com.bean.LoginInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import me.jessyan.autosize.internal.CancelAdapt;

public class PerfectInfomationActivity extends BaseMVPActivity<PersonalInfoPerfectPresenter> implements PersonalInfoPerfectContract.View, CancelAdapt {
    @BindView(R.id.tvMan)
    TextView tvMan;
    @BindView(R.id.ivMan)
    RoundedImageView ivMan;
    @BindView(R.id.tvWoMan)
    TextView tvWoMan;
    @BindView(R.id.ivWoMan)
    RoundedImageView ivWoMan;
    @BindView(R.id.confirm_tv)
    TextView tvConfirm;

    private static final String INFO = "info";
    /**
     * Starts as "1", the value the ivMan tap sets, so confirming without tapping an avatar submits
     * it.
     */
    private String gender = "1";
    private LoginInfoBean loginInfo;

    @Override
    protected void getBundleData() {
        super.getBundleData();
        // Must be non-null by the time confirm is pressed, because the confirm handler reads its
        // birthday and nickname without a check.
        loginInfo = (LoginInfoBean) getIntent().getSerializableExtra(INFO);
    }

    @Override
    protected void initView() {
        ivMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected side's label is disabled and the other enabled, so the two labels
                // always hold opposite states after a tap.
                tvMan.setEnabled(false);
                tvWoMan.setEnabled(true);
                ivMan.setBackgroundResource(R.drawable.solid_fadd4d_corner_50_bg);
                // Resource id 0 removes the other avatar's highlight background.
                ivWoMan.setBackgroundResource(0);
                gender = "1";
            }
        });
        ivWoMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMan.setEnabled(true);
                tvWoMan.setEnabled(false);
                ivWoMan.setBackgroundResource(R.drawable.solid_fadd4d_corner_50_bg);
                ivMan.setBackgroundResource(0);
                gender = "2";
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected PersonalInfoPerfectPresenter createPresenter() {
        return new PersonalInfoPerfectPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_perfect_infomation;
    }

    @OnClick(R.id.confirm_tv)
    public void commitInfo() {
        FinshPromptDialog finshPromptDialog = new FinshPromptDialog(this, "性别确认后将无法更改", "取消", "确定");
        finshPromptDialog.setConfirmClickListener(new FinshPromptDialog.OnConfirmClickListener() {
            @Override
            public void confirm() {
                // getBirthday must be a decimal number string, which Long.parseLong turns into the
                // value TimeUtils formats as yyyy-MM-dd. A null or non-numeric birthday throws
                // NumberFormatException here.
                String birthday = TimeUtils.getTime(Long.parseLong(loginInfo.getBirthday()), "yyyy-MM-dd");
                presenter.commitPersonalInfo(loginInfo.getNickname(), birthday, gender, "");
            }

            @Override
            public void cancel() {

            }
        });
        finshPromptDialog.show();
    }

    @Override
    public void commitSuccess(LoginInfoBean bean) {
        // The returned bean is saved before MainActivity starts, and finish removes this screen so
        // back navigation does not return to it.
        UserInfoUtils.saveUserInfo(bean);
        MainActivity.startMainActivity(this);
        finish();
    }

    @Override
    public void commitFail(String msg) {
        ToastUtils.showToast(msg);
    }

    public static void startPerfectInfomationActivity(Context context, LoginInfoBean bean) {
        Intent intent = new Intent(context, PerfectInfomationActivity.class);
        // Stored under the same INFO key that getBundleData reads with getSerializableExtra.
        intent.putExtra(INFO, bean);
        context.startActivity(intent);
    }
}
