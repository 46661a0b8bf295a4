/*
 * Binds short videos into cells with a cover image, the author's nickname and a like count.
 */
package cl.dorvoria.jy.adapter;

import android.widget.ImageView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.TiktokVideoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 短视频列表（VideoActivity）
 */
public class TiktokVideoAdapter extends BaseQuickAdapter<TiktokVideoBean, BaseViewHolder> {
    public TiktokVideoAdapter() {
        super(R.layout.rv_item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiktokVideoBean item) {
        // Covers go through loadImg rather than the avatar loader used for profile photos.
        GlideUtils.loadImg(item.getCoverUrl(), (ImageView) helper.getView(R.id.video_cover_iv));
        helper.setText(R.id.video_nickname_tv, item.getNickname());
        // 230 likes read "230 赞".
        helper.setText(R.id.video_like_tv, item.getLikeCount() + " 赞");
    }
}
