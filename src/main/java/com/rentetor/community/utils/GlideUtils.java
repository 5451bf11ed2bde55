/*
 * Static Glide helpers that load a URL, bitmap or resource into an ImageView, either as it is, as
 * a circle, or centre-cropped with rounded corners. Every load goes through Glide.with(context),
 * so the request follows that context's lifecycle.
 */
package com.rentetor.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    /**
     * The image view's scale type decides the fit here.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * A circle, for avatars; url may be a local file path.
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        // Glide's circle crop trims the image to a circle centred on it.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * The same circle, for a drawable resource instead of a URL.
     */
    public static void loadRound(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Rounded corners of radius dp.
     */
    public static void loadRoundCorner(Context context, int radius, String url, ImageView imageView) {
        // radius is taken in dp and turned into pixels in roundCorner.
        Glide.with(context).load(url).apply(roundCorner(radius)).into(imageView);
    }

    public static void loadRoundCorner(Context context, int radius, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(roundCorner(radius)).into(imageView);
    }

    private static RequestOptions roundCorner(int radius) {
        // Centre crop runs before the rounding, so the corners are cut on the image as it will be
        // shown; RoundedCorners takes pixels, which is why radius first passes through
        // UIUtils.dip2Px.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(UIUtils.dip2Px(radius)));
    }
}
