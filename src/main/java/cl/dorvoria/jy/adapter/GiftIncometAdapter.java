/*
 * Binds gift income records into rows with the sender's avatar and nickname, the gift line, the
 * time and the amount earned.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;

import com.bean.GiftIncomeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 礼物收益列表
 */
public class GiftIncometAdapter extends BaseQuickAdapter<GiftIncomeBean, BaseViewHolder> {
    public GiftIncometAdapter() {
        super(R.layout.rv_item_gift_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftIncomeBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.gift_income_avatar_iv));
        helper.setText(R.id.gift_income_nickname_tv, item.getNickname());
        // A record of 3 gifts reads "送出 <gift name> x3".
        helper.setText(R.id.gift_income_gift_tv, "送出 " + item.getGiftName() + " x" + item.getGiftCount());
        // The stored timestamp is formatted through TimeUtils with year, month, day, hour and
        // minute.
        helper.setText(R.id.gift_income_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
        // The amount is shown as the record provides it, with nothing appended.
        helper.setText(R.id.gift_income_amount_tv, item.getAmount());
    }
}
