package cl.dorvoria.jy.activity;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.PhotolistAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.PhotoContract;
import cl.dorvoria.jy.presenter.PhotoPresenter;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的相册：第一格“添加照片”，点照片可删除；返回时带回 "list"（添加格 + 照片）
 */
public class PhotoListActivity extends BaseMVPActivity<PhotoPresenter> implements PhotoContract.View {
    private static final int CODE_PICK_PHOTO = 0x01;

    private static final int PHOTO_TYPE = 1;

    private PhotolistAdapter photolistAdapter;
    private int deletePosition = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photo_list;
    }

    @Override
    protected PhotoPresenter createPresenter() {
        return new PhotoPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.photo_list_back_iv).setOnClickListener(v -> onBackPressed());
        RecyclerView recyclerView = findViewById(R.id.photo_list_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photolistAdapter = new PhotolistAdapter(R.layout.rv_item_photo_list2);
        recyclerView.setAdapter(photolistAdapter);
        photolistAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (photolistAdapter.getData().get(position).getItemType() == 1) {
                pickPhoto();
            } else {
                confirmDelete(position);
            }
        });
        showPhotoList(null);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getPhotoList(UserPreferenceUtil.getString("userId", ""), PHOTO_TYPE);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, CODE_PICK_PHOTO);
    }

    private void confirmDelete(int position) {
        new AlertDialog.Builder(this)
                .setMessage("删除这张照片？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    deletePosition = position;
                    presenter.deletePhoto(photolistAdapter.getData().get(position).getId());
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            presenter.uploadPhoto(data.getData().toString(), photolistAdapter.getData().size(), PHOTO_TYPE);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("list", new ArrayList<>(photolistAdapter.getData()));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void uploadSuccess(PhotoBean photoBean) {
        ToastUtils.showToast("上传成功");
        photolistAdapter.addData(photoBean);
    }

    @Override
    public void deleteSuccess() {
        if (deletePosition > 0 && deletePosition < photolistAdapter.getData().size()) {
            photolistAdapter.removeAt(deletePosition);
        }
        deletePosition = -1;
    }

    @Override
    public void showPhotoList(List<PhotoBean> photoList) {
        List<PhotoBean> list = new ArrayList<>();
        PhotoBean addBean = new PhotoBean();
        addBean.setItemType(1);
        list.add(addBean);
        if (photoList != null) {
            list.addAll(photoList);
        }
        photolistAdapter.setNewData(list);
    }

    @Override
    public void uploadFail(String message) {
        ToastUtils.showToast(message);
    }
}
