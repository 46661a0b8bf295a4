package cl.dorvoria.jy.adapter;

import android.widget.ImageView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.UserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 粉丝 / 关注列表：头像（avatar_iv，可点）、昵称、年龄与城市、签名，右侧关注按钮（watch_tv，可点）。
 * isFavorite 为 1 时显示“已关注”，否则显示“关注”。
 */
public class FansAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public FansAdapter() {
        super(R.layout.rv_item_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.avatar_iv));
        helper.setText(R.id.fans_nickname_tv, item.getNickname());
        String city = item.getCity() == null ? "" : item.getCity();
        helper.setText(R.id.fans_info_tv, item.getAge() + "岁 " + city);
        helper.setText(R.id.fans_signature_tv, item.getSignature() == null ? "" : item.getSignature());
        helper.setText(R.id.watch_tv, item.getIsFavorite() == 1 ? "已关注" : "关注");
    }
}
