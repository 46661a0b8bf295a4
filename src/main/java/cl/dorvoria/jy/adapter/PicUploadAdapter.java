/*
 * Feeds a grid of AuthPhotoBean photos, where every cell is a square sized from the display width.
 * In editable mode a trailing upload cell follows the photos while there are fewer than maxCount.
 * getView stores each cell's position in its ViewHolder, and the holder's click handlers pass that
 * position to the registered OnClickListener. setEditable and setListAndNotify refresh the grid,
 * but setMaxCount does not.
 */
package cl.dorvoria.jy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.SystemUtils;

import com.bean.AuthStatusBean;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

// 图片上传
public class PicUploadAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AuthStatusBean.AuthPhotoBean> list;
    private int maxCount = 8; // 最大数量
    private int columnNum = 4; // 列数
    private int space = 5; // 间距
    private int margin = 20; // 左右边距
    /**
     * Side length in pixels of each square cell, computed once in the constructor and applied to
     * every cell in getView.
     */
    private int itemSize;
    /**
     * Receives the taps from the cells. It may be null, in which case the holder ignores the taps.
     */
    private OnClickListener clickListener;
    /**
     * When false, the grid shows only the photos, with no upload cell and no delete icons.
     */
    private boolean isEditable = true;

    public PicUploadAdapter(Context context, List<AuthStatusBean.AuthPhotoBean> list) {
        this.context = context;
        this.list = list;

        inflater = LayoutInflater.from(context);

        // Takes the display width, subtracts three gaps between four columns and the two side
        // margins, then divides by the column count using integer division. For example, a 1080 px
        // width with dp2px giving 15 and 60 yields (1080 - 45 - 120) / 4 = 228.
        itemSize = (SystemUtils.getDisplayWidth(context) -DensityUtil.dp2px(space) * (columnNum - 1) -DensityUtil.dp2px(margin) * 2) / columnNum;
    }

    public void setListAndNotify(List<AuthStatusBean.AuthPhotoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (isEditable) {
            // In editable mode, 3 photos with maxCount 8 give 4 cells (3 photos plus the upload
            // cell). With 8 or more photos the count is capped at 8 and there is no upload cell. A
            // null list gives 0.
            if (list != null && list.size() < maxCount) {
                return list.size() + 1;
            } else if (list != null && list.size() >= maxCount) {
                return maxCount;
            } else {
                return 0;
            }
        } else {
            // When not editable, the count is just the photo count, with no cap and no upload
            // cell.
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gv_item_upload_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is refreshed on every bind because convertView is recycled, so the holder
        // must report the cell it currently shows.
        holder.setPosition(position);

        // The content layout's params are resized to itemSize in both directions, which keeps
        // every cell square.
        ViewGroup.LayoutParams layoutParams = holder.rlContent.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;

        // The last position is the upload cell only when getCount exceeds the list size. For
        // example, 3 editable photos give 4 cells, and position 3 shows only the upload area.
        if (getCount() > list.size() && position == getCount() - 1) {
            holder.rlUpload.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgPic.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
        } else {
            AuthStatusBean.AuthPhotoBean bean = list.get(position);
            holder.rlUpload.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgPic.setVisibility(View.VISIBLE);

            Glide.with(context).load(bean.getPhotoPath()).into(holder.imgPic);
            // The status label is hidden when the bean asks for it. Otherwise isVerifyResult
            // chooses between the success text and background and the failure text and background.
            if (bean.isHideAuthStatus()) {
                holder.tvStatus.setVisibility(View.GONE);
            } else {
                holder.tvStatus.setVisibility(View.VISIBLE);
                if (bean.isVerifyResult()) {
                    holder.tvStatus.setText("审核成功");
                    holder.tvStatus.setBackgroundResource(R.drawable.pic_auth_success_bg);
                } else {
                    holder.tvStatus.setText("审核失败");
                    holder.tvStatus.setBackgroundResource(R.drawable.pic_auth_fail_bg);
                }
            }
        }

        // This runs after either branch, so in read-only mode the delete icon is hidden even on
        // photo cells.
        if (!isEditable) {
            holder.rlUpload.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * setMaxCount does not refresh the grid, so the new limit shows only at the next
     * notifyDataSetChanged.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Callbacks for cell taps. showImage and delete receive the tapped cell's position, and add is
     * used for the upload cell.
     */
    public interface OnClickListener {
        void showImage(int position);
        void delete(int position);
        void add();
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
        // The refresh is needed because getCount depends on isEditable.
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.content_layout)
        RelativeLayout rlContent;
        @BindView(R.id.pic_iv)
        ImageView imgPic;
        @BindView(R.id.delete_img)
        ImageView imgDelete;
        @BindView(R.id.upload_layout)
        RelativeLayout rlUpload;
        @BindView(R.id.status_tv)
        TextView tvStatus;

        private int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.delete_img)
        public void delete() {
            if (clickListener != null) {
                clickListener.delete(position);
            }
        }

        @OnClick(R.id.upload_layout)
        public void add() {
            if (clickListener != null) {
                clickListener.add();
            }
        }

        @OnClick(R.id.pic_iv)
        public void showImage() {
            if (clickListener != null) {
                clickListener.showImage(position);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
