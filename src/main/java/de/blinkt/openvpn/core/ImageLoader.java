/*
 * Static helpers that load images into an ImageView with Glide, from a URL, a drawable resource or
 * a local file path. Each call starts a Glide request tied to the given context.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageLoader {

    /**
     * The same resource serves as the placeholder while loading and as the image shown when the
     * load fails.
     */
    public static void loadImageFromURL(Context mContext, ImageView imageView, String urlLink, int resource) {
        RequestOptions options = new RequestOptions().placeholder(resource)
                .error(resource);
        Glide.with(mContext).load(urlLink).apply(options).into(imageView);
    }

    public static void loadImageFromURL(Context mContext, ImageView imageView, String urlLink) {
        RequestOptions options = new RequestOptions();
        // Skips both memory and disk caches, so every bind fetches the URL again.
        Glide.with(mContext).load(urlLink).apply(options).apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(imageView);
    }

    public static void loadImageFromRes(Context mContext, ImageView imageView, int resource) {
        Glide.with(mContext)
                .load(resource)
                .into(imageView);
    }

    public static void loadImageFromLocalPath(Context context, ImageView imageView, String filePath) {
        Glide.with(context)
                .load(new File(filePath))
                .into(imageView);
    }


}
