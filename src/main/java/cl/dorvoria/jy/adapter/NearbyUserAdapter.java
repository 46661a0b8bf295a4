/*
 * Binds user list entries into nearby, newcomer or visitor rows. It builds one info line from
 * whichever parts are present and marks online state.
 */
package cl.dorvoria.jy.adapter;

import android.text.TextUtils;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;

import com.bean.UserListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 附近 / 新人 / 访客列表（NearbyFragment）
 */
public class NearbyUserAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {
    public NearbyUserAdapter() {
        super(R.layout.rv_item_nearby_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.nearby_avatar_iv));
        helper.setText(R.id.nearby_nickname_tv, item.getNickname());
        // Parts are joined with " · " and empty ones are skipped, so age 22 with city X, no
        // distance and no visit gives "22岁 · X".
        StringBuilder info = new StringBuilder(item.getAge() + "岁");
        if (!TextUtils.isEmpty(item.getCity())) {
            info.append(" · ").append(item.getCity());
        }
        if (!TextUtils.isEmpty(item.getDistance())) {
            info.append(" · ").append(item.getDistance());
        }
        // Only a positive visit time adds the formatted time and the "来访" suffix, so the line
        // shows a visit only for entries that carry one.
        if (item.getVisitTime() > 0) {
            info.append(" · ").append(TimeUtils.getTime(item.getVisitTime(), "MM-dd HH:mm")).append(" 来访");
        }
        helper.setText(R.id.nearby_info_tv, info.toString());
        helper.setText(R.id.nearby_signature_tv, item.getSignature());
        // Status 1 is online, and every other value, including unknown ones, shows offline in the
        // grey text colour.
        boolean online = item.getStatus() == 1;
        helper.setText(R.id.nearby_status_tv, online ? "在线" : "离线");
        helper.setTextColorRes(R.id.nearby_status_tv, online ? R.color.accent_color : R.color.grey_text_color);
    }
}
