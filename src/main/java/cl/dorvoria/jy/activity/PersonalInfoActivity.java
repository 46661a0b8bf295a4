package cl.dorvoria.jy.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.PhotolistAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.PersonalInfoContract;
import cl.dorvoria.jy.presenter.PersonalInfoPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.BeautyAuthStatusBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.TaskListBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 编辑资料：每项修改通过 updateUserInfo 提交（标签传 id，逗号分隔）
 */
public class PersonalInfoActivity extends BaseMVPActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {
    private static final int CODE_PICK_AVATAR = 0x01;
    private static final int CODE_PHOTO_LIST = 0x02;
    private static final int PHOTO_TYPE = 1;

    private ImageView ivAvatar;
    private TextView tvAvatarInAuth;
    private TextView tvNickname;
    private TextView tvNicknameInAuth;
    private TextView tvBirthday;
    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvCity;
    private TextView tvSignature;
    private TextView tvMarital;
    private TextView tvEducation;
    private TextView tvOccupation;
    private TextView tvHobbies;
    private TextView tvIntroduce;
    private PhotolistAdapter photolistAdapter;

    private String userId;
    private int age;
    private String introducePhotoPath = "";
    private String choosingTagType;
    private int choosingTagTitle;
    private TextView choosingTagTv;
    private String pendingAvatar;
    private String pendingNickname;
    private String locatedCity;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.mine_header_title_tv)).setText(R.string.mine_info_title);
        findViewById(R.id.mine_header_back_iv).setOnClickListener(v -> finish());

        ivAvatar = findViewById(R.id.personal_info_avatar_iv);
        tvAvatarInAuth = findViewById(R.id.personal_info_avatar_in_auth_tv);
        tvNicknameInAuth = findViewById(R.id.personal_info_nickname_in_auth_tv);
        tvIntroduce = findViewById(R.id.personal_info_introduce_tv);
        findViewById(R.id.personal_info_avatar_layout).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), CODE_PICK_AVATAR));
        tvIntroduce.setOnClickListener(v -> showIntroduceDialog());
        findViewById(R.id.personal_info_photo_manage_tv).setOnClickListener(v -> openPhotoList());

        tvNickname = initRow(R.id.personal_info_nickname_layout, R.string.mine_info_nickname, "nickname", false);
        tvBirthday = initRow(R.id.personal_info_birthday_layout, R.string.mine_info_birthday, "birthday", false);
        tvHeight = initRow(R.id.personal_info_height_layout, R.string.mine_info_height, "height", false);
        tvWeight = initRow(R.id.personal_info_weight_layout, R.string.mine_info_weight, "weight", false);
        tvCity = initRow(R.id.personal_info_city_layout, R.string.mine_info_city, "city", false);
        tvSignature = initRow(R.id.personal_info_signature_layout, R.string.mine_info_signature, "signature", false);
        tvMarital = initRow(R.id.personal_info_marital_layout, R.string.mine_info_marital, "maritalStatus", true);
        tvEducation = initRow(R.id.personal_info_education_layout, R.string.mine_info_education, "education", true);
        tvOccupation = initRow(R.id.personal_info_occupation_layout, R.string.mine_info_occupation, "occupation", true);
        tvHobbies = initRow(R.id.personal_info_hobbies_layout, R.string.mine_info_hobbies, "hobbies", true);

        RecyclerView photoRv = findViewById(R.id.personal_info_photo_rv);
        photoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photolistAdapter = new PhotolistAdapter(R.layout.rv_item_photo_list2);
        photoRv.setAdapter(photolistAdapter);
        photolistAdapter.setOnItemClickListener((adapter, view, position) -> openPhotoList());
        showPhotoList(null);
    }

    private TextView initRow(int rowId, int labelRes, String key, boolean isTag) {
        View row = findViewById(rowId);
        ((TextView) row.findViewById(R.id.mine_row_label_tv)).setText(labelRes);
        TextView valueTv = row.findViewById(R.id.mine_row_value_tv);
        row.setOnClickListener(v -> {
            if ("birthday".equals(key)) {
                showBirthdayDialog();
            } else if ("city".equals(key)) {
                showCityDialog();
            } else if (isTag) {
                choosingTagType = key;
                choosingTagTitle = labelRes;
                choosingTagTv = valueTv;
                presenter.getTagList(key);
            } else {
                showInputDialog(labelRes, key, valueTv);
            }
        });
        return valueTv;
    }

    @Override
    protected void initData() {
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getUserInfo(userId, userId);
        presenter.getMemberIntroduce(userId);
        presenter.getPhotoList(userId, PHOTO_TYPE);
    }

    private void openPhotoList() {
        startActivityForResult(new Intent(this, PhotoListActivity.class), CODE_PHOTO_LIST);
    }

    private void updateUserInfo(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        presenter.updateUserInfo(map);
    }

    private void showEditDialog(int titleRes, EditText editText, DialogInterface.OnClickListener onConfirm) {
        editText.setHint(R.string.mine_info_input_hint);
        new AlertDialog.Builder(this).setTitle(titleRes).setView(editText)
                .setNegativeButton(R.string.mine_cancel, null).setPositiveButton(R.string.mine_confirm, onConfirm).show();
    }

    private void showInputDialog(int titleRes, String key, TextView valueTv) {
        String unit = "height".equals(key) ? "cm" : "weight".equals(key) ? "kg" : "";
        EditText editText = new EditText(this);
        editText.setInputType(unit.isEmpty() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
        CharSequence current = valueTv.getText();
        if (!TextUtils.equals(current, getString(R.string.mine_info_not_set))) {
            editText.setText(current.toString().replace("cm", "").replace("kg", ""));
        }
        showEditDialog(titleRes, editText, (dialog, which) -> {
            String value = editText.getText().toString().trim();
            if ("nickname".equals(key)) {
                pendingNickname = value;
            } else {
                valueTv.setText(value + unit);
            }
            updateUserInfo(key, value);
        });
    }

    private void showIntroduceDialog() {
        EditText editText = new EditText(this);
        editText.setMinLines(3);
        if (!TextUtils.equals(tvIntroduce.getText(), getString(R.string.mine_info_introduce_empty))) {
            editText.setText(tvIntroduce.getText());
        }
        showEditDialog(R.string.mine_info_introduce, editText, (dialog, which) -> {
            String content = editText.getText().toString().trim();
            tvIntroduce.setText(content);
            presenter.updateMemberIntroduce(introducePhotoPath, content);
        });
    }

    private void showBirthdayDialog() {
        new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            String birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            tvBirthday.setText(birthday);
            updateUserInfo("birthday", birthday);
        }, Calendar.getInstance().get(Calendar.YEAR) - (age <= 0 ? 20 : age), 0, 1).show();
    }

    private void showCityDialog() {
        String[] items = {getString(R.string.mine_info_city_locate), getString(R.string.mine_info_city_input)};
        new AlertDialog.Builder(this).setTitle(R.string.mine_info_city).setItems(items, (dialog, which) -> {
            if (which == 0) {
                submitLocation();
            } else {
                showInputDialog(R.string.mine_info_city, "city", tvCity);
            }
        }).show();
    }

    private void submitLocation() {
        String[] location = UserInfoUtils.getLocation(this);
        if (location == null) {
            ToastUtils.showToast(getString(R.string.mine_info_locate_fail));
            return;
        }
        locatedCity = !location[3].isEmpty() ? location[3]
                : TextUtils.equals(tvCity.getText(), getString(R.string.mine_info_not_set)) ? "" : tvCity.getText().toString();
        presenter.submitUserLocate(location[0], location[1], location[2], locatedCity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pendingAvatar = data.getData().toString();
            updateUserInfo("photo", pendingAvatar);
        } else if (requestCode == CODE_PHOTO_LIST) {
            presenter.getPhotoList(userId, PHOTO_TYPE);
        }
    }

    private static String tagNames(List<TagBean> tags) {
        StringBuilder builder = new StringBuilder();
        if (tags != null) {
            for (TagBean tag : tags) {
                builder.append(builder.length() > 0 ? "、" : "").append(tag.getName());
            }
        }
        return builder.toString();
    }

    private void setValue(TextView textView, String value) {
        textView.setText(TextUtils.isEmpty(value) ? getString(R.string.mine_info_not_set) : value);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        age = userInfoBean.getAge();
        GlideUtils.loadAvatar(userInfoBean.getPhoto(), ivAvatar);
        setValue(tvNickname, userInfoBean.getNickname());
        setValue(tvBirthday, userInfoBean.getAge() > 0 ? userInfoBean.getAge() + "岁" : "");
        setValue(tvHeight, userInfoBean.getHeight() > 0 ? userInfoBean.getHeight() + "cm" : "");
        setValue(tvWeight, userInfoBean.getWeight() > 0 ? userInfoBean.getWeight() + "kg" : "");
        setValue(tvCity, userInfoBean.getCity());
        setValue(tvSignature, userInfoBean.getSignature());
        setValue(tvMarital, tagNames(userInfoBean.getMaritalStatusV()));
        setValue(tvEducation, tagNames(userInfoBean.getEducationV()));
        setValue(tvOccupation, tagNames(userInfoBean.getOccupationV()));
        setValue(tvHobbies, tagNames(userInfoBean.getHobbiesList()));
        presenter.getVerifyInfo();
    }

    @Override
    public void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean) {
        tvAvatarInAuth.setVisibility(verifyInfoBean.isPhotoHasVerify() ? View.VISIBLE : View.GONE);
        if (verifyInfoBean.isPhotoHasVerify()) {
            GlideUtils.loadAvatar(verifyInfoBean.getPhoto(), ivAvatar);
        }
        tvNicknameInAuth.setVisibility(verifyInfoBean.isNicknameHasVerify() ? View.VISIBLE : View.GONE);
        if (verifyInfoBean.isNicknameHasVerify()) {
            setValue(tvNickname, verifyInfoBean.getNickname());
        }
    }

    @Override
    public void getMemberIntroduceSuccess(MemberIntroduceBean memberIntroduceBean) {
        if (memberIntroduceBean == null) {
            return;
        }
        introducePhotoPath = memberIntroduceBean.getPhotoPath() == null ? "" : memberIntroduceBean.getPhotoPath();
        if (!TextUtils.isEmpty(memberIntroduceBean.getContent())) {
            tvIntroduce.setText(memberIntroduceBean.getContent());
        }
    }

    @Override
    public void updateAvatarSuccess() {
        GlideUtils.loadAvatar(pendingAvatar, ivAvatar);
        UserPreferenceUtil.putString("userAvatar", pendingAvatar);
    }

    @Override
    public void updateNicknameSuccess() {
        setValue(tvNickname, pendingNickname);
        UserPreferenceUtil.putString("nickName", pendingNickname);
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
    public void updateLocationSuccess() {
        setValue(tvCity, locatedCity);
        ToastUtils.showToast("设置成功");
    }

    @Override
    public void getTagSuccess(List<TagBean> tagList) {
        String type = choosingTagType;
        TextView valueTv = choosingTagTv;
        if (tagList == null || tagList.isEmpty() || type == null) {
            return;
        }
        String[] names = new String[tagList.size()];
        boolean[] checked = new boolean[tagList.size()];
        int checkedIndex = -1;
        for (int i = 0; i < tagList.size(); i++) {
            names[i] = tagList.get(i).getName();
            checked[i] = tagList.get(i).isChecked();
            if (checked[i] && checkedIndex < 0) {
                checkedIndex = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(choosingTagTitle).setNegativeButton(R.string.mine_cancel, null);
        if ("hobbies".equals(type)) {
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
            builder.setPositiveButton(R.string.mine_confirm, (dialog, which) -> {
                List<TagBean> chosen = new ArrayList<>();
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < tagList.size(); i++) {
                    if (checked[i]) {
                        chosen.add(tagList.get(i));
                        ids.append(ids.length() > 0 ? "," : "").append(tagList.get(i).getId());
                    }
                }
                setValue(valueTv, tagNames(chosen));
                updateUserInfo(type, ids.toString());
            });
        } else {
            builder.setSingleChoiceItems(names, checkedIndex, (dialog, which) -> {
                dialog.dismiss();
                valueTv.setText(tagList.get(which).getName());
                updateUserInfo(type, tagList.get(which).getId());
            });
        }
        builder.show();
    }

    @Override
    public void showTaskList(TaskListBean taskListBean) {
    }

    @Override
    public void applyInfoAuthSuccess() {
    }

    @Override
    public void showBeautyAuthStatus(BeautyAuthStatusBean beautyAuthStatusBean) {
    }
}
