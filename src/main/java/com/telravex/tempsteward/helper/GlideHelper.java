/*
 * Loads an image from a url into an ImageView with a placeholder and an error drawable.
 * loadCirclePic also crops to a circle, and loadUserHeader is loadCirclePic with the default
 * portrait as both drawables.
 */
package com.telravex.tempsteward.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telravex.tempsteward.R;

public class GlideHelper {

    /**
     * A portrait, cropped to a circle, with the default portrait while loading or on failure.
     */
    public static void loadUserHeader(Context context, String url, ImageView imageView) {
        loadCirclePic(context, url, imageView, R.drawable.morentouxiang, R.drawable.morentouxiang);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(error);
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // an activity context is destroyed.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCirclePic(Context context, String url, ImageView imageView, int placeholder, int error) {
        // circleCropTransform starts the options with a circle crop. The same placeholder and
        // error drawables as loadImage are then added.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(error);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
