/*
 * Lists sign-in reward records. Each row shows the description, the creation time as yyyy/MM/dd
 * HH:mm:ss, and the award with a plus sign. The icon beside the amount depends on the user's
 * stored sex preference, which is read once when the adapter is built.
 */
package cl.dorvoria.jy.adapter;

import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.RewardForSignBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

// 签到详情
public class SignRecordAdapter extends BaseQuickAdapter<RewardForSignBean, BaseViewHolder> {
    /**
     * Read only in the constructor, with "1" as the default when unset. A later change to the
     * preference shows only in a new adapter.
     */
    private String sex;
    public SignRecordAdapter() {
        super(R.layout.rv_item_encourage);
        // 用户性别
        sex = UserPreferenceUtil.getString("userSex", "1");
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardForSignBean item) {
        helper.setText(R.id.task_name_tv, item.getDesc());
        helper.setText(R.id.create_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm:ss"));
        TextView amountTv = helper.getView(R.id.award_amout_tv);
        amountTv.setText("+" + item.getAward());
        // A value of "1" shows the coin icon, and any other value shows the small income icon.
        if ("1".equals(sex)) {
            amountTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_coin, 0, 0, 0);
        } else {
            amountTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_income_small, 0, 0, 0);
        }
    }
}
