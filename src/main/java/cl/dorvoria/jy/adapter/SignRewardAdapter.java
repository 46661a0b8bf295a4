/*
 * Shows each sign-in reward's amount followed by the coin label. A record whose createTime is
 * above zero is drawn at half opacity, and any other record is fully opaque.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;

import com.bean.RewardForSignBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SignRewardAdapter extends BaseQuickAdapter<RewardForSignBean, BaseViewHolder> {
    public SignRewardAdapter() {
        super(R.layout.rv_item_sign_reward);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardForSignBean item) {
        helper.setText(R.id.coin_amount_tv, item.getAward() + "金币");
        helper.itemView.setAlpha(item.getCreateTime() > 0 ? 0.5f : 1);
    }
}
