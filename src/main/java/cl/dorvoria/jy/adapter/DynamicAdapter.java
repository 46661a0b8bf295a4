/*
 * Binds moment posts into feed rows with time, text, up to three photos, voice, video cover, like
 * and comment counts and an optional delete button. Every tap is routed through the optional
 * MyClickListener, and setClick drops taps while no listener is set, so a screen can show the list
 * before wiring actions. The showDelete flag, fixed at construction, decides for all rows whether
 * delete is offered.
 */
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
 * 动态列表；showDelete 时显示“删除”
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicListBean, BaseViewHolder> {
    /**
     * Fixed photo slots, so a post with more photos shows only its first three here.
     */
    private static final int[] PHOTO_IDS = {R.id.dynamic_photo_one, R.id.dynamic_photo_two, R.id.dynamic_photo_three};

    private final boolean showDelete;
    /**
     * May stay null, and taps are then ignored.
     */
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

    /**
     * Checks the listener at tap time, not at bind time, so a listener set after binding still
     * receives taps.
     */
    private void setClick(View view, Runnable action) {
        view.setOnClickListener(v -> {
            if (myClickListener != null) {
                action.run();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListBean item) {
        helper.setText(R.id.dynamic_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.dynamic_content_tv, item.getDescription());
        helper.setGone(R.id.dynamic_content_tv, TextUtils.isEmpty(item.getDescription()));

        // Photos arrive as one semicolon-separated string: "a;b;c;d" gives four entries, and an
        // empty or null string gives none.
        String[] photos = TextUtils.isEmpty(item.getPhotoList()) ? new String[0] : item.getPhotoList().split(";");
        helper.setGone(R.id.dynamic_photo_layout, photos.length == 0);
        for (int i = 0; i < PHOTO_IDS.length; i++) {
            RoundedImageView photoIv = helper.getView(PHOTO_IDS[i]);
            // Unused slots go INVISIBLE, not GONE, so the used slots keep their places in the row.
            photoIv.setVisibility(i < photos.length ? View.VISIBLE : View.INVISIBLE);
            if (i < photos.length) {
                GlideUtils.loadAvatar(photos[i], photoIv);
                // Copied into an effectively final local so the lambda captures this slot's index.
                int position = i;
                // The full photo array is passed, so the viewer can page through photos beyond the
                // three shown.
                setClick(photoIv, () -> myClickListener.bigPicture(photoIv, photos, item.getId(), position));
            } else {
                // Rows are recycled, so an empty slot must lose the click handler it had for an
                // earlier post.
                photoIv.setOnClickListener(null);
            }
        }

        helper.setGone(R.id.dynamic_voice_tv, TextUtils.isEmpty(item.getVoiceUrl()));
        // The label is set even when the view is hidden; a 15-second clip reads "语音 15''".
        helper.setText(R.id.dynamic_voice_tv, "语音 " + item.getVoiceDuration() + "''");
        setClick(helper.getView(R.id.dynamic_voice_tv), () -> myClickListener.momentsPronounce(item.getId(), item.getVoiceDuration()));

        ImageView videoIv = helper.getView(R.id.dynamic_video_iv);
        helper.setGone(R.id.dynamic_video_iv, TextUtils.isEmpty(item.getVideoUrl()));
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            GlideUtils.loadAvatar(item.getVideoPhotoUrl(), videoIv);
        }
        // Attached even when the video view is hidden, in which case the view receives no taps.
        setClick(videoIv, () -> myClickListener.playVideo(item));

        // isLike 1 means liked: 12 likes read "已赞 12" in the liked colour, and otherwise "点赞 12"
        // in the other colour.
        helper.setText(R.id.dynamic_like_tv, (item.getIsLike() == 1 ? "已赞 " : "点赞 ") + item.getLikeCount());
        helper.setTextColor(R.id.dynamic_like_tv, item.getIsLike() == 1 ? 0xFFF9C26B : 0xFF8C8C8C);
        setClick(helper.getView(R.id.dynamic_like_tv), () -> myClickListener.momentsLike(item.getId()));
        helper.setText(R.id.dynamic_comment_tv, "评论 " + item.getCommentCount());

        helper.setGone(R.id.dynamic_delete_tv, !showDelete);
        // The position is looked up when tapped, not captured at bind time, so it stays correct
        // after earlier rows are removed.
        setClick(helper.getView(R.id.dynamic_delete_tv), () -> myClickListener.deleteDynamic(getItemPosition(item)));
    }
}
