/*
 * Static helpers that load an image path into an ImageView through Glide, each returning without
 * effect when the view is null. They differ in the placeholder and error drawable, the disk cache
 * strategy, whether caller options replace the defaults, and whether the blur transformation is
 * applied.
 */
package com.cyterix.lib_base_java.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cyterix.lib_base_java.R;

public class LoadImageUtils {


    /**
     * Uses the given resource for both placeholder and error, so a failed load leaves the same
     * image that showed while loading.
     */
    public static void loadImage(String path, ImageView imageView, int imgResId) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(imgResId).error(imgResId).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Binding to the application context means the request follows the application's lifecycle
        // rather than the screen holding the view.
        Glide.with(imageView.getContext().getApplicationContext()).load(path).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

    }

    public static void loadImage(String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_load).error(R.drawable.img_load);
        // Glide.with(imageView) ties the request to the view's hosting screen, so it stops with
        // that screen.
        Glide.with(imageView).load(path).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    public static void loadImage(String path, ImageView imageView, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        // The caller's options are used unchanged, and no cross-fade is added.
        Glide.with(imageView).load(path).apply(options).into(imageView);
    }

    public static void loadBlurImage(String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // No disk cache strategy is set here, so Glide's default applies to blurred loads.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideBlurformation(imageView.getContext())).placeholder(R.drawable.img_load).error(R.drawable.img_load);
        Glide.with(imageView).load(path).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);

    }

}
