/*
 * Manages the user's chat-up lines: a form at the top creates a new line or edits an existing one,
 * and the list below shows each saved line with edit and delete buttons. The editingId field links
 * the two: fillForm sets it from the chosen item, or to 0 for a blank new entry, and the save
 * button sends it to the presenter with the form values. After a successful save the form is
 * cleared and the list is fetched again, replacing the adapter's data.
 */
package cl.dorvoria.jy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.ChatUpSetContract;
import cl.dorvoria.jy.presenter.ChatUpSetPresenter;

import com.bean.AccostBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 搭讪设置：我的搭讪语列表（编辑、删除），上方表单新增或编辑一条
 */
public class ChatUpSetActivity extends BaseMVPActivity<ChatUpSetPresenter> implements ChatUpSetContract.View {
    private EditText edtText;
    private EditText edtAppearance;
    private EditText edtTaboo;
    private CheckBox cbCharge;
    private TextView tvEditing;
    private TextView tvNew;
    private BaseQuickAdapter<AccostBean, BaseViewHolder> adapter;

    /**
     * Id of the line being edited; 0 means the form holds a new entry.
     */
    private int editingId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chat_up_set;
    }

    @Override
    protected ChatUpSetPresenter createPresenter() {
        return new ChatUpSetPresenter();
    }

    @Override
    protected void initView() {
        edtText = findViewById(R.id.chat_up_text_edt);
        edtAppearance = findViewById(R.id.chat_up_appearance_edt);
        edtTaboo = findViewById(R.id.chat_up_taboo_edt);
        cbCharge = findViewById(R.id.chat_up_charge_cb);
        tvEditing = findViewById(R.id.chat_up_editing_tv);
        tvNew = findViewById(R.id.chat_up_new_tv);
        tvNew.setOnClickListener(v -> fillForm(null));
        // All three text fields are trimmed, and the checkbox becomes chargeStatus 1 when checked
        // or 0 when not.
        findViewById(R.id.chat_up_save_tv).setOnClickListener(v -> presenter.saveAccost(edtText.getText().toString().trim(),
                edtAppearance.getText().toString().trim(), edtTaboo.getText().toString().trim(), cbCharge.isChecked() ? 1 : 0, editingId));

        RecyclerView recyclerView = findViewById(R.id.chat_up_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AccostBean, BaseViewHolder>(R.layout.rv_item_chat_up) {
            @Override
            protected void convert(BaseViewHolder helper, AccostBean item) {
                helper.setText(R.id.chat_up_item_text_tv, item.getAccostText());
                helper.setText(R.id.chat_up_item_appearance_tv, getString(R.string.setting_chat_up_appearance, item.getAppearance()));
                // Appearance and taboo rows are hidden when their value is empty, so an item with
                // neither shows only its text and charge state.
                helper.setGone(R.id.chat_up_item_appearance_tv, TextUtils.isEmpty(item.getAppearance()));
                helper.setText(R.id.chat_up_item_taboo_tv, getString(R.string.setting_chat_up_taboo, item.getPartyTaboo()));
                helper.setGone(R.id.chat_up_item_taboo_tv, TextUtils.isEmpty(item.getPartyTaboo()));
                helper.setText(R.id.chat_up_item_charge_tv, item.getChargeStatus() == 1
                        ? R.string.setting_chat_up_charged : R.string.setting_chat_up_free);
            }
        };
        adapter.addChildClickViewIds(R.id.chat_up_item_edit_tv, R.id.chat_up_item_delete_tv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The position from the click callback indexes the adapter's current data, so the bean
            // matches the tapped row.
            AccostBean bean = adapter.getData().get(position);
            if (view.getId() == R.id.chat_up_item_edit_tv) {
                fillForm(bean);
            } else {
                presenter.deleteAccost(bean.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        setAdapterEmptyText(adapter, R.string.setting_chat_up_empty);
        // Starts in new-entry mode, with editingId 0 and the editing and new labels hidden.
        fillForm(null);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.queryAccost();
    }

    private void fillForm(AccostBean bean) {
        // Passing null resets every field; passing an item copies its values so the form mirrors
        // it, e.g. chargeStatus 1 ticks the checkbox.
        editingId = bean == null ? 0 : bean.getId();
        edtText.setText(bean == null ? "" : bean.getAccostText());
        edtAppearance.setText(bean == null ? "" : bean.getAppearance());
        edtTaboo.setText(bean == null ? "" : bean.getPartyTaboo());
        cbCharge.setChecked(bean != null && bean.getChargeStatus() == 1);
        tvEditing.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        // The new label only shows while editing, and tapping it calls fillForm(null) to leave
        // edit mode.
        tvNew.setVisibility(bean == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getAccost(List<AccostBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void saveSuccess() {
        // Clearing first returns editingId to 0, so the next save creates a new entry instead of
        // overwriting the one just saved.
        fillForm(null);
        presenter.queryAccost();
    }
}
