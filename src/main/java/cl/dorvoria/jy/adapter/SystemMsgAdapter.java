/*
 * Lists system messages by turning each MessageInfo into a custom message bean for its content
 * text and formatting its send time as readable text.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;

public class SystemMsgAdapter extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {
    public SystemMsgAdapter() {
        super(R.layout.rv_item_system_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        helper.setText(R.id.content_tv, MessageInfoUtil.messageInfoToCustomMessageBean(item).data.content);
        // msgTime is in seconds and Date takes milliseconds, so it is multiplied by 1000L as a
        // long. For example, 60 becomes 60000.
        helper.setText(R.id.time_tv, DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime() * 1000L)));
    }
}
