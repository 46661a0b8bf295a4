/*
 * Connects a PicUploadAdapter.ViewHolder to the views of one grid cell. The constructor looks up
 * five views in source, stores them in the holder's fields, and routes debounced clicks on the
 * picture, delete icon and upload area to the holder's showImage, delete and add. unbind undoes
 * this by clearing the holder fields and removing the three click listeners. It may run only once
 * per binding.
 */
package cl.dorvoria.jy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cl.dorvoria.jy.R;

public class PicUploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicUploadAdapter.ViewHolder target;

  /**
   * view7f0903a7, view7f090164 and view7f0905fb keep the three clickable views, so unbind can
   * still reach them after the holder's own fields are set to null.
   */
  private View view7f0903a7;

  private View view7f090164;

  private View view7f0905fb;

  public PicUploadAdapter$ViewHolder_ViewBinding(PicUploadAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id, and the quoted text
    // describes the field in that error.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'rlContent'", RelativeLayout.class);
    // Each clickable view is looked up once, cast into the holder field, kept for unbind, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.pic_iv, "field 'imgPic' and method 'showImage'");
    target.imgPic = Utils.castView(view, R.id.pic_iv, "field 'imgPic'", ImageView.class);
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'imgDelete' and method 'delete'");
    target.imgDelete = Utils.castView(view, R.id.delete_img, "field 'imgDelete'", ImageView.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_layout, "field 'rlUpload' and method 'add'");
    target.rlUpload = Utils.castView(view, R.id.upload_layout, "field 'rlUpload'", RelativeLayout.class);
    view7f0905fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PicUploadAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.imgPic = null;
    target.imgDelete = null;
    target.rlUpload = null;
    target.tvStatus = null;

    // Removing the listeners stops later clicks on these views from reaching a holder whose fields
    // are now null.
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0905fb.setOnClickListener(null);
    view7f0905fb = null;
  }
}
