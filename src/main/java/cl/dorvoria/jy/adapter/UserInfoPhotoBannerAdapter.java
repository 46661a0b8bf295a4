/*
 * Feeds a list of photo URLs to the profile banner and loads each page's image with the avatar
 * loader.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.util.GlideUtils;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * 资料页顶部的照片轮播，数据是照片地址
 */
public class UserInfoPhotoBannerAdapter extends BannerImageAdapter<String> {
    /**
     * The URL list goes straight to the banner base adapter, which pages over it.
     */
    public UserInfoPhotoBannerAdapter(List<String> urls) {
        super(urls);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        GlideUtils.loadAvatar(url, holder.imageView);
    }
}
