/*
 * Loads an image from a URL into an ImageView with Glide. Avatars show the app logo as a
 * placeholder; other images show a grey colour.
 */
package cl.dorvoria.jy.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
    public static void loadAvatar(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(cl.dorvoria.jy.R.mipmap.ic_logo).into(imageView);
    }

    public static void loadImg(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).placeholder(cl.dorvoria.jy.R.color.grey_text_color).into(imageView);
    }
}
