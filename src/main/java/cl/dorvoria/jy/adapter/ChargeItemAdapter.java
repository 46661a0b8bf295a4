/*
 * Binds recharge packages into rows showing the coins received, the price with a yuan sign and an
 * optional description.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;

import com.bean.ChargeItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 充值套餐：到账金币、价格、说明
 */
public class ChargeItemAdapter extends BaseQuickAdapter<ChargeItemBean, BaseViewHolder> {
    public ChargeItemAdapter() {
        super(R.layout.rv_item_charge_package);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeItemBean item) {
        // For example, 100 coins at a price of 6 become "100金币" and "¥6".
        helper.setText(R.id.charge_coin_tv, item.getGoldCoin() + "金币");
        helper.setText(R.id.charge_price_tv, "¥" + item.getPrice());
        // A null description sets empty text, so a recycled row keeps no old description.
        helper.setText(R.id.charge_desc_tv, item.getDescription() == null ? "" : item.getDescription());
    }
}
