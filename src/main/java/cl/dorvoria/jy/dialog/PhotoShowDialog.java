/*
 * Shows a full-screen pager over image URLs, where each page is an ImageView loaded through
 * GlideUtils and tapping any image closes the dialog. A counter text shows the current page as a
 * one-based index over the total and updates on every page change.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.GlideUtils;

import java.util.List;

/**
 * 全屏看大图：左右滑动切换，从 position 开始，点图片关闭
 */
public class PhotoShowDialog extends Dialog {
    public PhotoShowDialog(Context context, List<String> urls, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_show);
        TextView indexTv = findViewById(R.id.photo_show_index_tv);
        ViewPager viewPager = findViewById(R.id.photo_show_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                GlideUtils.loadImg(urls.get(position), imageView);
                // The view must be added to the container here, since ViewPager only tracks the
                // returned key.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view when ViewPager drops it from its offscreen window.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Turns the zero-based page into a one-based count, e.g. page 2 of 5 URLs shows
                // "3/5".
                indexTv.setText((page + 1) + "/" + urls.size());
            }
        });
        // Jumps without animation; ViewPager clamps an out-of-range position into the valid page
        // range.
        viewPager.setCurrentItem(position, false);
        // Set here because onPageSelected does not fire when the start page is 0, the pager's
        // existing page; reading getCurrentItem also reflects any clamping.
        indexTv.setText((viewPager.getCurrentItem() + 1) + "/" + urls.size());
    }
}
