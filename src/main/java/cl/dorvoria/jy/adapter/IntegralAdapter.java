/*
 * Binds integral ledger entries into rows with a description, a formatted time and the change in
 * integral.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.TimeUtils;

import com.bean.IntegralBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 积分明细：说明、时间和变动积分
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralBean, BaseViewHolder> {
    public IntegralAdapter() {
        super(R.layout.rv_item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean item) {
        helper.setText(R.id.integral_desc_tv, item.getDesc());
        helper.setText(R.id.integral_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
        // The value is shown exactly as the entry provides it; no sign or unit is added here.
        helper.setText(R.id.integral_change_tv, item.getIntegral());
    }
}
