/*
 * Runs the match entry screen. Tapping the heartbeat button checks the user's stored sex and
 * verification state, asks for video-call permissions, may show the call rules, then opens
 * MatchActivity. The match count and description come from the presenter each time the page
 * becomes visible and are cached in matchChatCountBean. match() does nothing until that result has
 * arrived.
 */
package cl.dorvoria.jy.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.MatchActivity;
import cl.dorvoria.jy.activity.RealPictureAuthActivity;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.MeetContract;
import cl.dorvoria.jy.dialog.CallRuleDialog;
import cl.dorvoria.jy.dialog.ConfirmDialog;
import cl.dorvoria.jy.dialog.RealCertificationDialog;
import cl.dorvoria.jy.dialog.RealPersonAuthenticationAuditDialog;
import cl.dorvoria.jy.presenter.MeetPresenter;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.MatchChatCountBean;

public class MeetFrament extends BaseMVPFragment<MeetPresenter> implements MeetContract.View {
    /**
     * Latest result of getTotalCount. It is null until the first result arrives and is replaced on
     * each later visit.
     */
    private MatchChatCountBean matchChatCountBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_meet;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected MeetPresenter createPresenter() {
        return new MeetPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetched every time the page becomes visible, so the cached describe text stays
        // current.
        if (isVisibleToUser) {
            presenter.getTotalCount();
        }
    }

    @OnClick(R.id.heartbeat)
    public void heart() {
        // The default "userSex" never equals "2", so a missing value takes the direct goMatch
        // path.
        if (UserPreferenceUtil.getString("userSex", "userSex").equals("2")) {
            // A value of 0 offers the picture-verification screen, 1 proceeds to matching, and 2
            // shows the review dialog. Any other value does nothing.
            int authenticate = UserPreferenceUtil.getInt("authenticate", 0);
            switch (authenticate) {
                case 0:
                    // Confirming this dialog opens RealPictureAuthActivity. Matching is not
                    // started.
                    RealCertificationDialog realCertificationDialog = new RealCertificationDialog(getActivity(), "心动瞬间");
                    realCertificationDialog.setConfirmClickListener(new RealCertificationDialog.OnConfirmClickListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(getActivity(), RealPictureAuthActivity.class);
                            startActivity(intent);
                        }
                    });
                    realCertificationDialog.show();
                    break;
                case 1:
                    goMatch();
                    break;
                case 2:
                    new RealPersonAuthenticationAuditDialog(getContext()).show();
                    break;
            }
        } else {
            goMatch();
        }
    }

    private void goMatch() {
        // Declared final so the permission-denied dialog below can reuse the same helper.
        final PermissionUtils permissionUtils = new PermissionUtils(getActivity());


        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                // The rules flag defaults to true, so the dialog appears unless the flag was
                // stored as false. Matching starts only after the dialog is dismissed.
                if (ConfigPreferenceUtil.getInstance().getBoolean("isShowCALLRule", true)) {
                    CallRuleDialog callRuleDialog = new CallRuleDialog(mContext);
                    callRuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            match();
                        }
                    });
                    callRuleDialog.show();
                } else {
                    match();
                }
            }

            @Override
            public void fail(boolean isForeverDenied) {

                // Shown on any denial. Its OK button calls setPermission(null) on the same helper
                // and closes the dialog, without starting a match.
                final ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "频通话需使用摄像头、麦克风，请先打开相关权限", true);
                confirmDialog.setOkText("开启");
                confirmDialog.setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        permissionUtils.setPermission(null);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    private void match() {
        // If getTotalCountSuccess hasn't run yet, a tap that passed every check still opens
        // nothing.
        if (matchChatCountBean != null) {
            Intent intent = new Intent(mContext, MatchActivity.class);
            // MatchActivity receives the describe text under the key "describe".
            intent.putExtra("describe", matchChatCountBean.getDescribe());
            startActivity(intent);
        }
    }

    @Override
    public void getTotalCountSuccess(MatchChatCountBean bean) {
        matchChatCountBean = bean;
    }
}
