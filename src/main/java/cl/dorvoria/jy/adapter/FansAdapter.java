/*
 * Binds users into fan or following rows showing avatar, nickname, age and city, signature and a
 * follow-state label.
 */
package cl.dorvoria.jy.adapter;

import android.widget.ImageView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.UserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 粉丝 / 关注列表：头像、昵称、年龄与城市、签名和关注按钮
 */
public class FansAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    public FansAdapter() {
        super(R.layout.rv_item_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.avatar_iv));
        helper.setText(R.id.fans_nickname_tv, item.getNickname());
        // A null city gives "22岁 " with a trailing space rather than the text "null".
        helper.setText(R.id.fans_info_tv, item.getAge() + "岁 " + (item.getCity() == null ? "" : item.getCity()));
        helper.setText(R.id.fans_signature_tv, item.getSignature() == null ? "" : item.getSignature());
        // isFavorite 1 shows "已关注", and any other value shows "关注".
        helper.setText(R.id.watch_tv, item.getIsFavorite() == 1 ? "已关注" : "关注");
    }
}
