package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.RealPicAuthContract;
import cl.dorvoria.jy.presenter.RealPicAuthPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

/**
 * 真人认证：姓名、身份证号、本人照片（content URI）；成功返回 RESULT_OK
 */
public class RealPictureAuthActivity extends BaseMVPActivity<RealPicAuthPresenter> implements RealPicAuthContract.View {
    private static final int CODE_PICK_PHOTO = 0x01;

    private EditText edtName;
    private EditText edtIdCard;
    private ImageView ivPhoto;
    private TextView tvPhotoTips;

    private String photo = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_real_picture_auth;
    }

    @Override
    protected RealPicAuthPresenter createPresenter() {
        return new RealPicAuthPresenter();
    }

    @Override
    protected void initView() {
        edtName = findViewById(R.id.real_auth_name_edt);
        edtIdCard = findViewById(R.id.real_auth_id_card_edt);
        ivPhoto = findViewById(R.id.real_auth_photo_iv);
        tvPhotoTips = findViewById(R.id.real_auth_photo_tv);
        findViewById(R.id.real_auth_photo_layout).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), CODE_PICK_PHOTO));
        findViewById(R.id.real_auth_submit_tv).setOnClickListener(v -> presenter.realPicAuth(
                edtName.getText().toString().trim(), edtIdCard.getText().toString().trim(), photo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CODE_PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        photo = data.getData().toString();
        GlideUtils.loadImg(photo, ivPhoto);
        tvPhotoTips.setText(R.string.setting_real_photo_picked);
    }

    @Override
    public void realAuthResult(boolean success) {
        if (!success) {
            return;
        }
        UserPreferenceUtil.putInt("authenticate", 2);
        ToastUtils.showToast(getString(R.string.setting_real_success));
        setResult(RESULT_OK);
        finish();
    }
}
