/*
 * Binds recommended users into active-user rows showing avatar, nickname, age with an optional
 * city, signature and a greeting button.
 */
package cl.dorvoria.jy.adapter;

import android.text.TextUtils;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.RecommendBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 活跃用户列表（ActiveUserFragment）
 */
public class ActiveAdapter extends BaseQuickAdapter<RecommendBean, BaseViewHolder> {
    public ActiveAdapter() {
        super(R.layout.rv_item_active);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.active_avatar_iv));
        helper.setText(R.id.active_nickname_tv, item.getNickname());
        // Age 22 with city X gives "22岁 · X", while an empty city leaves just "22岁".
        String info = item.getAge() + "岁";
        if (!TextUtils.isEmpty(item.getCity())) {
            info += " · " + item.getCity();
        }
        helper.setText(R.id.active_info_tv, info);
        helper.setText(R.id.active_signature_tv, item.getSignature());
        // Status 4 switches the button label to a video-chat prompt, and any other status shows
        // the plain greeting.
        helper.setText(R.id.ivHello, item.getStatus() == 4 ? "视频聊" : "打招呼");
    }
}
