/*
 * Lets the user write a post with up to three images and publish it through
 * ReportDynamicPresenter. The photos list holds the chosen image URIs as strings, and showPhotos()
 * mirrors it onto three fixed ImageViews plus an add button. Images come from an optional "photos"
 * string-list extra, then from the system content picker. Tapping a shown image removes it again.
 * On reportSuccess the screen returns RESULT_OK to its caller and closes.
 */
package cl.dorvoria.jy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ReportDynamicContract;
import cl.dorvoria.jy.presenter.ReportDynamicPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态：文字加最多三张图片（content 地址以 ';' 分隔），成功返回 RESULT_OK
 */
public class ReleaseDynamicActivity extends BaseMVPActivity<ReportDynamicPresenter> implements ReportDynamicContract.View {
    private static final int CODE_PICK_PHOTO = 0x01;
    private static final int MAX_PHOTO = 3;
    private static final int SHARE_SCOPE_PUBLIC = 0;

    private EditText etContent;
    private TextView tvAddPhoto;
    /**
     * Slot i shows photos.get(i). showPhotos keeps each slot at or beyond photos.size() hidden, so
     * photos never holds more than MAX_PHOTO entries through the UI.
     */
    private final ImageView[] photoViews = new ImageView[MAX_PHOTO];
    private final List<String> photos = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected ReportDynamicPresenter createPresenter() {
        return new ReportDynamicPresenter();
    }

    @Override
    protected void initView() {
        initMineHeader(R.string.mine_release_title);
        etContent = findViewById(R.id.release_dynamic_content_edt);
        tvAddPhoto = findViewById(R.id.release_dynamic_add_photo_tv);
        int[] ids = {R.id.release_dynamic_photo_one, R.id.release_dynamic_photo_two, R.id.release_dynamic_photo_three};
        for (int i = 0; i < MAX_PHOTO; i++) {
            // Copies the loop counter into an effectively-final local for the lambda. Each slot
            // removes the entry at its own index.
            int index = i;
            photoViews[i] = findViewById(ids[i]);
            photoViews[i].setOnClickListener(v -> {
                // The slot is clickable only while visible, which means index < photos.size(). For
                // example, tapping slot 1 with two photos removes the second, and the remaining
                // one stays in slot 0.
                photos.remove(index);
                showPhotos();
            });
        }
        tvAddPhoto.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), CODE_PICK_PHOTO));
        // The photo URIs are joined with ';'. Two URIs "a" and "b" become "a;b", and an empty list
        // gives an empty string. The text is trimmed, and scope 0 is SHARE_SCOPE_PUBLIC.
        findViewById(R.id.release_dynamic_publish_tv).setOnClickListener(v -> presenter.reportDynamic(
                etContent.getText().toString().trim(), TextUtils.join(";", photos), "", "", "", SHARE_SCOPE_PUBLIC, ""));
        List<String> picked = getIntent().getStringArrayListExtra("photos");
        // Caps the preloaded photos at MAX_PHOTO. Five picked images keep only the first three,
        // and a missing extra leaves the list empty.
        if (picked != null) photos.addAll(picked.subList(0, Math.min(MAX_PHOTO, picked.size())));
        showPhotos();
    }

    private void showPhotos() {
        for (int i = 0; i < MAX_PHOTO; i++) {
            photoViews[i].setVisibility(i < photos.size() ? View.VISIBLE : View.GONE);
            if (i < photos.size()) {
                GlideUtils.loadImg(photos.get(i), photoViews[i]);
            }
        }
        // The add button disappears at three photos. This is what keeps onActivityResult from
        // pushing the list past MAX_PHOTO.
        tvAddPhoto.setVisibility(photos.size() < MAX_PHOTO ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled pick, or a result with no data URI, is ignored. Otherwise the content URI is
        // stored as a string and shown in the next free slot.
        if (requestCode == CODE_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photos.add(data.getData().toString());
            showPhotos();
        }
    }

    @Override
    public void reportSuccess() {
        ToastUtils.showToast(getString(R.string.mine_release_success));
        setResult(RESULT_OK);
        finish();
    }
}
