package cl.dorvoria.jy.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.PhotolistAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.PersonalInfoContract;
import cl.dorvoria.jy.presenter.PersonalInfoPresenter;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.BeautyAuthStatusBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.TaskListBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 编辑资料：头像、昵称、生日、身高、体重、所在城市、个性签名，
 * 情感状态/学历/职业/兴趣爱好（从 getTagList 的列表中选择），自我介绍和我的相册。
 * 每项修改都通过 updateUserInfo 提交（字段名与 UserInfoBean 一致，标签传 id，多个用逗号分隔），
 * 成功后 Presenter 提示"设置成功"。
 */
public class PersonalInfoActivity extends BaseMVPActivity<PersonalInfoPresenter> implements PersonalInfoContract.View, View.OnClickListener {
    private static final int CODE_PICK_AVATAR = 0x01;
    private static final int CODE_PHOTO_LIST = 0x02;

    private static final int PHOTO_TYPE = 1;

    private static final String TAG_MARITAL = "maritalStatus";
    private static final String TAG_EDUCATION = "education";
    private static final String TAG_OCCUPATION = "occupation";
    private static final String TAG_HOBBIES = "hobbies";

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
    private UserInfoBean userInfoBean;

    private String introducePhotoPath = "";

    private String choosingTagType;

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
        findViewById(R.id.mine_header_back_iv).setOnClickListener(this);

        ivAvatar = findViewById(R.id.personal_info_avatar_iv);
        tvAvatarInAuth = findViewById(R.id.personal_info_avatar_in_auth_tv);
        tvNicknameInAuth = findViewById(R.id.personal_info_nickname_in_auth_tv);
        tvIntroduce = findViewById(R.id.personal_info_introduce_tv);
        findViewById(R.id.personal_info_avatar_layout).setOnClickListener(this);
        tvIntroduce.setOnClickListener(this);
        findViewById(R.id.personal_info_photo_manage_tv).setOnClickListener(this);

        tvNickname = initRow(R.id.personal_info_nickname_layout, R.string.mine_info_nickname);
        tvBirthday = initRow(R.id.personal_info_birthday_layout, R.string.mine_info_birthday);
        tvHeight = initRow(R.id.personal_info_height_layout, R.string.mine_info_height);
        tvWeight = initRow(R.id.personal_info_weight_layout, R.string.mine_info_weight);
        tvCity = initRow(R.id.personal_info_city_layout, R.string.mine_info_city);
        tvSignature = initRow(R.id.personal_info_signature_layout, R.string.mine_info_signature);
        tvMarital = initRow(R.id.personal_info_marital_layout, R.string.mine_info_marital);
        tvEducation = initRow(R.id.personal_info_education_layout, R.string.mine_info_education);
        tvOccupation = initRow(R.id.personal_info_occupation_layout, R.string.mine_info_occupation);
        tvHobbies = initRow(R.id.personal_info_hobbies_layout, R.string.mine_info_hobbies);

        RecyclerView photoRv = findViewById(R.id.personal_info_photo_rv);
        photoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photolistAdapter = new PhotolistAdapter(R.layout.rv_item_photo_list2);
        photoRv.setAdapter(photolistAdapter);
        photolistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                openPhotoList();
            }
        });
        showPhotoList(null);
    }

    private TextView initRow(int rowId, int labelRes) {
        View row = findViewById(rowId);
        ((TextView) row.findViewById(R.id.mine_row_label_tv)).setText(labelRes);
        row.setOnClickListener(this);
        return row.findViewById(R.id.mine_row_value_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        userId = UserPreferenceUtil.getString("userId", "");
        presenter.getUserInfo(userId, userId);
        presenter.getMemberIntroduce(userId);
        presenter.getPhotoList(userId, PHOTO_TYPE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_header_back_iv:
                finish();
                break;
            case R.id.personal_info_avatar_layout:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, CODE_PICK_AVATAR);
                break;
            case R.id.personal_info_nickname_layout:
                showInputDialog(R.string.mine_info_nickname, "nickname", tvNickname, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.personal_info_birthday_layout:
                showBirthdayDialog();
                break;
            case R.id.personal_info_height_layout:
                showInputDialog(R.string.mine_info_height, "height", tvHeight, InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.personal_info_weight_layout:
                showInputDialog(R.string.mine_info_weight, "weight", tvWeight, InputType.TYPE_CLASS_NUMBER);
                break;
            case R.id.personal_info_city_layout:
                showCityDialog();
                break;
            case R.id.personal_info_signature_layout:
                showInputDialog(R.string.mine_info_signature, "signature", tvSignature, InputType.TYPE_CLASS_TEXT);
                break;
            case R.id.personal_info_marital_layout:
                chooseTag(TAG_MARITAL);
                break;
            case R.id.personal_info_education_layout:
                chooseTag(TAG_EDUCATION);
                break;
            case R.id.personal_info_occupation_layout:
                chooseTag(TAG_OCCUPATION);
                break;
            case R.id.personal_info_hobbies_layout:
                chooseTag(TAG_HOBBIES);
                break;
            case R.id.personal_info_introduce_tv:
                showIntroduceDialog();
                break;
            case R.id.personal_info_photo_manage_tv:
                openPhotoList();
                break;
            default:
                break;
        }
    }

    private void openPhotoList() {
        startActivityForResult(new Intent(this, PhotoListActivity.class), CODE_PHOTO_LIST);
    }

    private void chooseTag(String type) {
        choosingTagType = type;
        presenter.getTagList(type);
    }

    private void updateUserInfo(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        presenter.updateUserInfo(map);
    }

    private void showInputDialog(int titleRes, final String key, final TextView valueTv, int inputType) {
        final EditText editText = new EditText(this);
        editText.setInputType(inputType);
        editText.setHint(R.string.mine_info_input_hint);
        CharSequence current = valueTv.getText();
        if (!TextUtils.equals(current, getString(R.string.mine_info_not_set))) {
            editText.setText(current.toString().replace("cm", "").replace("kg", ""));
        }
        new AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setView(editText)
                .setNegativeButton(R.string.mine_cancel, null)
                .setPositiveButton(R.string.mine_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = editText.getText().toString().trim();
                        if ("nickname".equals(key)) {
                            pendingNickname = value;
                        } else if ("height".equals(key)) {
                            valueTv.setText(value + "cm");
                        } else if ("weight".equals(key)) {
                            valueTv.setText(value + "kg");
                        } else {
                            valueTv.setText(value);
                        }
                        updateUserInfo(key, value);
                    }
                })
                .show();
    }

    private void showBirthdayDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR) - (userInfoBean == null || userInfoBean.getAge() <= 0 ? 20 : userInfoBean.getAge());
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String birthday = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                tvBirthday.setText(birthday);
                updateUserInfo("birthday", birthday);
            }
        }, year, 0, 1).show();
    }

    private void showCityDialog() {
        String[] items = {getString(R.string.mine_info_city_locate), getString(R.string.mine_info_city_input)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.mine_info_city)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            submitLocation();
                        } else {
                            showInputDialog(R.string.mine_info_city, "city", tvCity, InputType.TYPE_CLASS_TEXT);
                        }
                    }
                })
                .show();
    }

    private void submitLocation() {
        Location location = getLastLocation();
        if (location == null) {
            ToastUtils.showToast(getString(R.string.mine_info_locate_fail));
            return;
        }
        String address = "";

        locatedCity = TextUtils.equals(tvCity.getText(), getString(R.string.mine_info_not_set)) ? "" : tvCity.getText().toString();
        try {
            List<Address> addresses = new Geocoder(this, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address first = addresses.get(0);
                if (first.getAddressLine(0) != null) {
                    address = first.getAddressLine(0);
                }
                if (first.getLocality() != null) {
                    locatedCity = first.getLocality();
                }
            }
        } catch (IOException e) {
        }

        presenter.submitUserLocate(String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()), address, locatedCity);
    }

    private Location getLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null) {
                return lastKnown;
            }
        }
        return null;
    }

    private void showIntroduceDialog() {
        final EditText editText = new EditText(this);
        editText.setHint(R.string.mine_info_input_hint);
        editText.setMinLines(3);
        if (!TextUtils.equals(tvIntroduce.getText(), getString(R.string.mine_info_introduce_empty))) {
            editText.setText(tvIntroduce.getText());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.mine_info_introduce)
                .setView(editText)
                .setNegativeButton(R.string.mine_cancel, null)
                .setPositiveButton(R.string.mine_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editText.getText().toString().trim();
                        tvIntroduce.setText(content);

                        presenter.updateMemberIntroduce(introducePhotoPath, content);
                    }
                })
                .show();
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
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (TagBean tag : tags) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(tag.getName());
        }
        return builder.toString();
    }

    private void setValue(TextView textView, String value) {
        textView.setText(TextUtils.isEmpty(value) ? getString(R.string.mine_info_not_set) : value);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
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
        if (verifyInfoBean.isPhotoHasVerify()) {
            tvAvatarInAuth.setVisibility(View.VISIBLE);
            GlideUtils.loadAvatar(verifyInfoBean.getPhoto(), ivAvatar);
        } else {
            tvAvatarInAuth.setVisibility(View.GONE);
        }
        if (verifyInfoBean.isNicknameHasVerify()) {
            tvNicknameInAuth.setVisibility(View.VISIBLE);
            setValue(tvNickname, verifyInfoBean.getNickname());
        } else {
            tvNicknameInAuth.setVisibility(View.GONE);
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
    public void getTagSuccess(final List<TagBean> tagList) {
        final String type = choosingTagType;
        if (tagList == null || tagList.isEmpty() || type == null) {
            return;
        }
        String[] names = new String[tagList.size()];
        final boolean[] checked = new boolean[tagList.size()];
        int checkedIndex = -1;
        for (int i = 0; i < tagList.size(); i++) {
            names[i] = tagList.get(i).getName();
            checked[i] = tagList.get(i).isChecked();
            if (checked[i] && checkedIndex < 0) {
                checkedIndex = i;
            }
        }
        final TextView valueTv = tagValueView(type);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(tagTitle(type));
        if (TAG_HOBBIES.equals(type)) {
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setNegativeButton(R.string.mine_cancel, null)
                    .setPositiveButton(R.string.mine_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            List<TagBean> chosen = new ArrayList<>();
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < tagList.size(); i++) {
                                if (checked[i]) {
                                    chosen.add(tagList.get(i));
                                    if (ids.length() > 0) {
                                        ids.append(",");
                                    }
                                    ids.append(tagList.get(i).getId());
                                }
                            }
                            setValue(valueTv, tagNames(chosen));
                            updateUserInfo(type, ids.toString());
                        }
                    });
        } else {
            builder.setSingleChoiceItems(names, checkedIndex, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    valueTv.setText(tagList.get(which).getName());
                    updateUserInfo(type, tagList.get(which).getId());
                }
            }).setNegativeButton(R.string.mine_cancel, null);
        }
        builder.show();
    }

    private TextView tagValueView(String type) {
        switch (type) {
            case TAG_MARITAL:
                return tvMarital;
            case TAG_EDUCATION:
                return tvEducation;
            case TAG_OCCUPATION:
                return tvOccupation;
            default:
                return tvHobbies;
        }
    }

    private int tagTitle(String type) {
        switch (type) {
            case TAG_MARITAL:
                return R.string.mine_info_marital;
            case TAG_EDUCATION:
                return R.string.mine_info_education;
            case TAG_OCCUPATION:
                return R.string.mine_info_occupation;
            default:
                return R.string.mine_info_hobbies;
        }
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
