/*
 * Binds private-message income records into rows with the other user's avatar and nickname, the
 * message count, the time and the amount earned.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;

import com.bean.MessageIncomeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 私信收益：对方头像、昵称、“私信 N 条”、时间，右侧为收益积分
 */
public class MessageChatIncometAdapter extends BaseQuickAdapter<MessageIncomeBean, BaseViewHolder> {
    public MessageChatIncometAdapter() {
        super(R.layout.rv_item_message_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageIncomeBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.message_income_avatar_iv));
        helper.setText(R.id.message_income_nickname_tv, item.getNickname());
        // A count of 5 reads "私信 5 条".
        helper.setText(R.id.message_income_count_tv, "私信 " + item.getMsgCount() + " 条");
        helper.setText(R.id.message_income_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
        // The amount is shown as given, with no unit appended.
        helper.setText(R.id.message_income_amount_tv, item.getAmount());
    }
}
