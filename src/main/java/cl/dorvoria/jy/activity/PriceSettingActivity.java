package cl.dorvoria.jy.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.PriceSettingContract;
import cl.dorvoria.jy.presenter.PriceSettingPresenter;

import com.bean.PriceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 收费设置：视频通话与私信价格两组选项，标出当前价格，点选即提交
 */
public class PriceSettingActivity extends BaseMVPActivity<PriceSettingPresenter> implements PriceSettingContract.View {
    private PriceAdapter liveAdapter;
    private PriceAdapter msgAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_price_setting;
    }

    @Override
    protected PriceSettingPresenter createPresenter() {
        return new PriceSettingPresenter();
    }

    @Override
    protected void initView() {
        liveAdapter = initPriceList(R.id.price_live_recycler_view);
        msgAdapter = initPriceList(R.id.price_msg_recycler_view);
    }

    private PriceAdapter initPriceList(int recyclerViewId) {
        RecyclerView recyclerView = findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setNestedScrollingEnabled(false);
        PriceAdapter priceAdapter = new PriceAdapter();
        priceAdapter.setOnItemClickListener((adapter, view, position) -> {
            PriceBean bean = priceAdapter.getData().get(position);
            presenter.setPrice(bean.getId(), String.valueOf(bean.getPrice()));
            priceAdapter.checkedId = bean.getId();
            priceAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(priceAdapter);
        return priceAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getLivePriceList();
        presenter.getMsgPriceList();
    }

    @Override
    public void msgPriceList(List<PriceBean> priceList) {
        msgAdapter.setPriceList(priceList);
    }

    @Override
    public void livePriceList(List<PriceBean> priceList) {
        liveAdapter.setPriceList(priceList);
    }

    private class PriceAdapter extends BaseQuickAdapter<PriceBean, BaseViewHolder> {
        int checkedId = -1;

        PriceAdapter() {
            super(R.layout.rv_item_price);
        }

        void setPriceList(List<PriceBean> list) {
            checkedId = -1;
            if (list != null) {
                for (PriceBean bean : list) {
                    if (bean.isChecked()) {
                        checkedId = bean.getId();
                    }
                }
            }
            setNewData(list);
        }

        @Override
        protected void convert(BaseViewHolder helper, PriceBean item) {
            boolean checked = item.getId() == checkedId;
            helper.setText(R.id.price_value_tv, getString(R.string.setting_price_coin, item.getPrice()));
            helper.setText(R.id.price_desc_tv, checked ? getString(R.string.setting_price_checked) : item.getDescription());
            helper.setGone(R.id.price_desc_tv, !checked && TextUtils.isEmpty(item.getDescription()));
            helper.getView(R.id.price_item_layout).setBackgroundResource(checked
                    ? R.drawable.solid_fafafa_stroke_ff8585_corner_16_bg : R.drawable.solid_fafafa_corner_16_bg);
        }
    }
}
