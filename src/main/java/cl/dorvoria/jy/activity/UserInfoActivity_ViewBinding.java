/*
 * Binds the activity's views to fields of UserInfoActivity, routes their clicks to its handler
 * methods, and later undoes that wiring. The constructor looks up each view by resource id under a
 * root view, casts it to the field's declared type and stores it on the activity. For each
 * clickable view it also keeps its own reference so the listener can be removed later. unbind()
 * may run only once after construction: it nulls every view field it set on the activity, detaches
 * all nine click listeners and drops its activity reference.
 */
package cl.dorvoria.jy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.view.EmptyView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null and uses that null to detect a
   * second call.
   */
  private UserInfoActivity target;

  /**
   * These nine View fields exist only so unbind can clear their click listeners. The focusOn,
   * greet, videoCall and postFirstUpdate views get no activity field, so the fields here are this
   * binding's only handles on them.
   */
  private View backIvView;

  private View moreIvView;

  private View voiceSignatureLayoutView;

  private View voiceSignatureRecordView;

  private View infoEditLayoutView;

  private View focusOnView;

  private View greetLayoutView;

  private View videoCallView;

  private View postFirstUpdateView;

  /**
   * Searches the window's decor view, so every id must already be in the activity's content view.
   * Calling this before the layout is set makes the first required lookup throw.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so the anonymous listeners below can
   * call back into it.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text only names the field in that error message.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", RoundedImageView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.informationLayout = Utils.findRequiredViewAsType(source, R.id.information_layout, "field 'informationLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast for the field, and
    // the uncast View is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.back_iv, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.back_iv, "field 'ivBack'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener ignores a click that follows another handled debounced click too
    // closely, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because the handler takes no arguments.
        target.back();
      }
    });
    target.iv_real_name = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'iv_real_name'", ImageView.class);
    target.iv_reality = Utils.findRequiredViewAsType(source, R.id.iv_reality, "field 'iv_reality'", ImageView.class);
    target.tvUserInfoSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_info_signature, "field 'tvUserInfoSignature'", TextView.class);
    target.hobbyLayout = Utils.findRequiredViewAsType(source, R.id.hobby_layout, "field 'hobbyLayout'", LinearLayout.class);
    target.tvUserInfoMyselfEmpty = Utils.findRequiredViewAsType(source, R.id.tv_user_info_myself_empty, "field 'tvUserInfoMyselfEmpty'", TextView.class);
    target.flHobby = Utils.findRequiredViewAsType(source, R.id.hobby_flexbox_layout, "field 'flHobby'", FlexboxLayout.class);
    // Same pattern as the back button: find once, cast for ivMore, keep the View for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'ivMore' and method 'openMore'");
    target.ivMore = Utils.castView(view, R.id.more_iv, "field 'ivMore'", ImageView.class);
    moreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMore();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'rlBottom'", LinearLayout.class);
    // The error text names both the field and the method, because a missing id here breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.voice_signature_layout, "field 'voiceSignatureLayout' and method 'playVoiceSignature'");
    target.voiceSignatureLayout = Utils.castView(view, R.id.voice_signature_layout, "field 'voiceSignatureLayout'", RelativeLayout.class);
    voiceSignatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVoiceSignature();
      }
    });
    target.ivVoiceSignaturePlay = Utils.findRequiredViewAsType(source, R.id.voice_signature_play_iv, "field 'ivVoiceSignaturePlay'", ImageView.class);
    // The record control is bound as a TextView, so a layout that changes its type fails the cast
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.voice_signature_record_tv, "field 'tvVoiceRecord' and method 'recordVoiceSignature'");
    target.tvVoiceRecord = Utils.castView(view, R.id.voice_signature_record_tv, "field 'tvVoiceRecord'", TextView.class);
    voiceSignatureRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordVoiceSignature();
      }
    });
    target.tvUserInfoMyself = Utils.findRequiredViewAsType(source, R.id.tv_user_info_myself, "field 'tvUserInfoMyself'", TextView.class);
    target.ivUserInfoMyself = Utils.findRequiredViewAsType(source, R.id.iv_user_info_myself, "field 'ivUserInfoMyself'", RoundedImageView.class);
    target.userInfoNewsLayout = Utils.findRequiredViewAsType(source, R.id.user_info_news_layout, "field 'userInfoNewsLayout'", LinearLayout.class);
    target.newsEmpty = Utils.findRequiredViewAsType(source, R.id.user_info_news_empty, "field 'newsEmpty'", EmptyView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    // Every lookup from here to the end of the field section is required. One missing id aborts
    // the whole constructor, leaving the earlier fields set and no listeners attached after that
    // point.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magicIndicator1, "field 'magicIndicator1'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.info_edit_layout, "field 'infoEditLayout' and method 'editInfo'");
    target.infoEditLayout = Utils.castView(view, R.id.info_edit_layout, "field 'infoEditLayout'", RelativeLayout.class);
    infoEditLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInfo();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.selfNews = Utils.findRequiredViewAsType(source, R.id.selfNews, "field 'selfNews'", LinearLayout.class);
    target.free_call = Utils.findRequiredViewAsType(source, R.id.free_call, "field 'free_call'", ImageView.class);
    target.ivFocusOn = Utils.findRequiredViewAsType(source, R.id.ivFocusOn, "field 'ivFocusOn'", ImageView.class);
    target.tvFocusOn = Utils.findRequiredViewAsType(source, R.id.tvFocusOn, "field 'tvFocusOn'", TextView.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.like_tv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'like_tv'", TextView.class);
    target.be_like_tv = Utils.findRequiredViewAsType(source, R.id.be_like_tv, "field 'be_like_tv'", TextView.class);
    target.photoBanner = Utils.findRequiredViewAsType(source, R.id.photo_banner, "field 'photoBanner'", Banner.class);
    target.relativeLayoutBanner = Utils.findRequiredViewAsType(source, R.id.relativeLayout_banner, "field 'relativeLayoutBanner'", RelativeLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    // From here on only a click method is bound, with no activity field. The error text therefore
    // names just the method.
    view = Utils.findRequiredView(source, R.id.focusOn, "method 'addAttention'");
    focusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.greet_layout, "method 'greet'");
    greetLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.greet();
      }
    });
    // onCallClick is bound to the videoCall view, while the free_call image bound earlier gets no
    // click listener from this class.
    view = Utils.findRequiredView(source, R.id.videoCall, "method 'onCallClick'");
    videoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    // The last listener is attached. All nine click targets now call straight into target.
    view = Utils.findRequiredView(source, R.id.post_first_update, "method 'updateNews'");
    postFirstUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateNews();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's fields are still
    // reachable for nulling below.
    UserInfoActivity target = this.target;
    // A second call throws instead of passing quietly. The view fields below would already be
    // null, and the setOnClickListener calls would fail with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding views after unbind. Any later read of
    // these fields in the activity gets null.
    target.ivTitle = null;
    target.rvPhoto = null;
    target.tvTitle = null;
    target.informationLayout = null;
    target.titleLayout = null;
    target.ivBack = null;
    target.iv_real_name = null;
    target.iv_reality = null;
    target.tvUserInfoSignature = null;
    target.hobbyLayout = null;
    target.tvUserInfoMyselfEmpty = null;
    target.flHobby = null;
    target.ivMore = null;
    target.rlBottom = null;
    target.voiceSignatureLayout = null;
    target.ivVoiceSignaturePlay = null;
    target.tvVoiceRecord = null;
    target.tvUserInfoMyself = null;
    target.ivUserInfoMyself = null;
    target.userInfoNewsLayout = null;
    target.newsEmpty = null;
    target.recyclerView = null;
    target.tvID = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.magicIndicator = null;
    target.magicIndicator1 = null;
    target.infoEditLayout = null;
    target.tvTime = null;
    target.selfNews = null;
    target.free_call = null;
    target.ivFocusOn = null;
    target.tvFocusOn = null;
    target.flexboxLayout = null;
    target.like_tv = null;
    target.be_like_tv = null;
    target.photoBanner = null;
    target.relativeLayoutBanner = null;
    target.ivSex = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener holds
    // target, so leaving one attached would keep the activity reachable through that view.
    backIvView.setOnClickListener(null);
    backIvView = null;
    moreIvView.setOnClickListener(null);
    moreIvView = null;
    voiceSignatureLayoutView.setOnClickListener(null);
    voiceSignatureLayoutView = null;
    voiceSignatureRecordView.setOnClickListener(null);
    voiceSignatureRecordView = null;
    infoEditLayoutView.setOnClickListener(null);
    infoEditLayoutView = null;
    focusOnView.setOnClickListener(null);
    focusOnView = null;
    greetLayoutView.setOnClickListener(null);
    greetLayoutView = null;
    videoCallView.setOnClickListener(null);
    videoCallView = null;
    // The last listener is removed, so no view still calls into target.
    postFirstUpdateView.setOnClickListener(null);
    postFirstUpdateView = null;
  }
}
