/*
 * Shows one image full screen from the URL in the IMG_URL argument, loaded with Glide at its
 * original size into a zoomable PhotoView. Tapping the photo finishes the hosting activity.
 */
package com.rentetor.community.ui.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;

/**
 * 大图Fragment
 */
public class BigImageFragment extends BaseFragment {
    /**
     * Argument key under which the caller must put the image URL that initData reads.
     */
    public static final String IMG_URL = "imgUrl";

    @BindView(R.id.pv_pic)
    PhotoView mPvPic;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_big_image;
    }

    @Override
    public void initData() {
        String imgUrl = getArguments().getString(IMG_URL);

        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // SIZE_ORIGINAL makes Glide decode at the image's own pixel size, so the intrinsic height
        // checked below is the real image height.
        requestOptions.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mActivity).load(imgUrl).apply(requestOptions);
        // The first load goes into a SimpleTarget only to inspect the decoded drawable before the
        // PhotoView shows anything.
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // An image taller than the screen, for example 3000 px on a 2000 px screen,
                // switches to CENTER_CROP; shorter images keep the PhotoView's existing scale
                // type.
                if (resource.getIntrinsicHeight() > QMUIDisplayHelper.getScreenHeight(mActivity)) {
                    mPvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The same builder is run again, now into the PhotoView, so the image appears only
                // after the scale type has been chosen.
                requestBuilder.into(mPvPic);
            }
        });
    }

    @Override
    public void initListener() {
        mPvPic.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                mActivity.finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
