/*
 * Lists thumbs-up records, showing the user's avatar, nickname, a direction text and a preview
 * image. The isMyThumbUp flag is fixed at construction and selects the wording for every row.
 */
package cl.dorvoria.jy.adapter;

import android.widget.ImageView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.StarBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StarAdapter extends BaseQuickAdapter<StarBean, BaseViewHolder> {
    private boolean isMyThumbUp;
    public StarAdapter(boolean isMyThumbUp) {
        super(R.layout.rv_item_star);
        this.isMyThumbUp = isMyThumbUp;
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean item) {
        GlideUtils.loadAvatar(item.getPhoto(), (ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.tv_nickname, item.getNickname());
        if (isMyThumbUp) {
            helper.setText(R.id.tv_dec, "我赞了ta的作品");
        } else {
            helper.setText(R.id.tv_dec, "赞了我的作品");
        }
        // photoUrlList holds semicolon-separated URLs, and only the first is shown. For example,
        // "a.jpg;b.jpg" shows a.jpg. When the list is null, the video cover URL is used instead.
        if(item.getPhotoUrlList()!=null){
            GlideUtils.loadAvatar(item.getPhotoUrlList().split(";")[0], (ImageView) helper.getView(R.id.pic_iv));
        }else{
            GlideUtils.loadAvatar(item.getVideoPhotoUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
    }
}
