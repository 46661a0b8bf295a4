package cl.dorvoria.jy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;
import cl.dorvoria.jy.util.TimeUtils;

import com.bean.DynamicListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 动态列表：时间、文字、最多三张图片、语音、视频封面、点赞与评论数；
 * showDelete 为 true 时显示“删除”（自己的动态）
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {
    private static final int[] PHOTO_IDS = {R.id.dynamic_photo_one, R.id.dynamic_photo_two, R.id.dynamic_photo_three};

    private final boolean showDelete;
    private MyClickListener myClickListener;

    public interface MyClickListener {
        void momentsLike(int momentsId);

        void playVideo(DynamicListBean item);

        void showUserInfo(DynamicListBean item);

        void bigPicture(RoundedImageView view, String[] allPhoto, int momentsId, int position);

        void momentsPronounce(int momentsId, String voiceDuration);

        void deleteDynamic(int position);
    }

    public DynamicAdapter(int layoutResId, boolean showDelete) {
        super(layoutResId);
        this.showDelete = showDelete;
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicListBean item) {
        helper.setText(R.id.dynamic_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.dynamic_content_tv, item.getDescription());
        helper.setGone(R.id.dynamic_content_tv, TextUtils.isEmpty(item.getDescription()));

        final String[] photos = TextUtils.isEmpty(item.getPhotoList()) ? new String[0] : item.getPhotoList().split(";");
        helper.setGone(R.id.dynamic_photo_layout, photos.length == 0);
        for (int i = 0; i < PHOTO_IDS.length; i++) {
            final RoundedImageView photoIv = helper.getView(PHOTO_IDS[i]);
            if (i < photos.length) {
                photoIv.setVisibility(View.VISIBLE);
                GlideUtils.loadAvatar(photos[i], photoIv);
                final int position = i;
                photoIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (myClickListener != null) {
                            myClickListener.bigPicture(photoIv, photos, item.getId(), position);
                        }
                    }
                });
            } else {
                photoIv.setVisibility(View.INVISIBLE);
                photoIv.setOnClickListener(null);
            }
        }

        helper.setGone(R.id.dynamic_voice_tv, TextUtils.isEmpty(item.getVoiceUrl()));
        helper.setText(R.id.dynamic_voice_tv, "语音 " + item.getVoiceDuration() + "''");
        helper.getView(R.id.dynamic_voice_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.momentsPronounce(item.getId(), item.getVoiceDuration());
                }
            }
        });

        ImageView videoIv = helper.getView(R.id.dynamic_video_iv);
        if (TextUtils.isEmpty(item.getVideoUrl())) {
            videoIv.setVisibility(View.GONE);
        } else {
            videoIv.setVisibility(View.VISIBLE);
            GlideUtils.loadAvatar(item.getVideoPhotoUrl(), videoIv);
        }
        videoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.playVideo(item);
                }
            }
        });

        helper.setText(R.id.dynamic_like_tv, (item.getIsLike() == 1 ? "已赞 " : "点赞 ") + item.getLikeCount());
        helper.setTextColor(R.id.dynamic_like_tv, item.getIsLike() == 1 ? 0xFFF9C26B : 0xFF8C8C8C);
        helper.getView(R.id.dynamic_like_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.momentsLike(item.getId());
                }
            }
        });
        helper.setText(R.id.dynamic_comment_tv, "评论 " + item.getCommentCount());

        helper.setGone(R.id.dynamic_delete_tv, !showDelete);
        helper.getView(R.id.dynamic_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.deleteDynamic(getItemPosition(item));
                }
            }
        });
    }
}
