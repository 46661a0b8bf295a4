/*
 * Wires the match screen's views to fields of a MatchActivity and sends taps on the audio and stop
 * views to its audio() and stop() methods. The constructor looks up each view in a source view and
 * fails if an id is absent. It keeps the two clickable views so that unbind() can detach their
 * listeners. unbind() may run only once: it nulls the activity's view fields, and a second call
 * throws.
 */
package cl.dorvoria.jy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.view.bubble.BubbleLayout;

import com.makeramen.roundedimageview.RoundedImageView;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  private View audioView;

  private View stopView;

  public MatchActivity_ViewBinding(MatchActivity target) {
    // The one-argument form binds against the activity window's decor view, so the lookups cover
    // the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    // audio_iv is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and kept in audioView for unbind().
    view = Utils.findRequiredView(source, R.id.audio_iv, "field 'ivAudio' and method 'audio'");
    target.ivAudio = Utils.castView(view, R.id.audio_iv, "field 'ivAudio'", ImageView.class);
    audioView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // is handled, so a quick double tap calls audio() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audio();
      }
    });
    target.blBubble = Utils.findRequiredViewAsType(source, R.id.blBubble, "field 'blBubble'", BubbleLayout.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.countdown_time_tv, "field 'tvCountdownTime'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'ivLeft'", RoundedImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'ivRight'", RoundedImageView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'tvCount'", TextView.class);
    // stop_tv is bound only for its click, so no field on the activity receives it; the view is
    // still kept for unbind().
    view = Utils.findRequiredView(source, R.id.stop_tv, "method 'stop'");
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    // Because target is cleared right after this check, this guard rejects any second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAudio = null;
    target.blBubble = null;
    target.tvCountdownTime = null;
    target.leftLayout = null;
    target.rightLayout = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.successLayout = null;
    target.tvCount = null;

    // Clearing the listeners keeps these views from holding the anonymous classes, which reference
    // the released activity.
    audioView.setOnClickListener(null);
    audioView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
