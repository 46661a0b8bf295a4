/*
 * Shows each link-share entry's text and app icon in a rounded card. The card's border reflects
 * whether the entry is selected.
 */
package cl.dorvoria.jy.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.ShareContentBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShareLinkAdapter extends BaseQuickAdapter<ShareContentBean.LinkShareBean, BaseViewHolder> {
    public ShareLinkAdapter() {
        super(R.layout.rv_item_share_link);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareContentBean.LinkShareBean item) {
        helper.setText(R.id.content_tv, item.getContent());
        ImageView imageView = helper.getView(R.id.image_view);
        GlideUtils.loadImg(item.getAppIcon(), imageView);
        LinearLayout linearLayout = helper.getView(R.id.root_layout);
        // Selected entries get the background with a stroke, and the rest get the same fill
        // without it. Both are set here, so recycled rows never keep the old state.
        if (item.isSelect()) {
            linearLayout.setBackgroundResource(R.drawable.solid_fafafa_stroke_ff8585_corner_16_bg);
        } else {
            linearLayout.setBackgroundResource(R.drawable.solid_fafafa_corner_16_bg);
        }
    }
}
