/*
 * Binds MyFragment's nine view fields from an inflated root view and clears them again. The
 * constructor looks up each id under source and casts it to the field's type through ButterKnife's
 * Utils, which throws when a required view is missing, naming the field. unbind releases the
 * fragment and nulls every field, and a second call fails.
 */
package cl.dorvoria.jy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The quoted field description appears in the error thrown if this id is absent or has the
    // wrong type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'ivAvatar'", RoundedImageView.class);
    target.tvAvatarInAuth = Utils.findRequiredViewAsType(source, R.id.avatar_in_auth_tv, "field 'tvAvatarInAuth'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'tvNickName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'tvId'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'tvLike'", TextView.class);
    target.tvBeLike = Utils.findRequiredViewAsType(source, R.id.be_like_tv, "field 'tvBeLike'", TextView.class);
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tvMoneyNum, "field 'tvMoneyNum'", TextView.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.dynamic_tv, "field 'tvDynamic'", TextView.class);
    target.tvFreeMsgCount = Utils.findRequiredViewAsType(source, R.id.tvFreeMsgCount, "field 'tvFreeMsgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against unbinding twice, which would otherwise silently null fields on a reference
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.ivAvatar = null;
    target.tvAvatarInAuth = null;
    target.tvNickName = null;
    target.tvId = null;
    target.tvLike = null;
    target.tvBeLike = null;
    target.tvMoneyNum = null;
    target.tvDynamic = null;
    target.tvFreeMsgCount = null;
  }
}
