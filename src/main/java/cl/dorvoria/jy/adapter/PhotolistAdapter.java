/*
 * Binds each PhotoBean to a rounded image cell. An item whose type is 1 shows a fixed add-photo
 * icon, and every other item loads its photo path through GlideUtils.loadAvatar.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.PhotoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class PhotolistAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    public PhotolistAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        RoundedImageView roundedImageView = helper.getView(R.id.photo_iv);

        // Type 1 marks the add-photo cell, which has no photo path to load.
        if (item.getItemType() == 1) {
            roundedImageView.setImageResource(R.mipmap.icon_persondetails_addphoto);
        } else {
            GlideUtils.loadAvatar(item.getPhotoPath(), roundedImageView);
        }
    }
}
