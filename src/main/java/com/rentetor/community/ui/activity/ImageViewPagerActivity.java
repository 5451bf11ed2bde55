/*
 * Shows full-screen images in a pager. A list of URLs and a start index come from the launching
 * intent, and one BigImageFragment is built per URL, with the URL under "imgUrl". An "n/total"
 * indicator follows the selected page: the pager reports page changes back to this activity, which
 * updates mCurrentPosition and the indicator.
 */
package com.rentetor.community.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.ui.adapter.FragmentAdapter;
import com.rentetor.community.ui.fragment.BigImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String IMG_URLS = "imgUrls";
    public static final String POSITION = "position";

    @BindView(R.id.vp_img)
    ViewPager mVpImg;
    @BindView(R.id.tv_indicator)
    TextView  mTvIndicator;

    /**
     * This empty default is replaced in initData by the list from the intent.
     */
    private List<String>       mImageUrls      = new ArrayList<>();
    private List<BaseFragment> mFragments      = new ArrayList<>();
    private int                mCurrentPosition;

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    protected void initData() {
        // Callers must put a string ArrayList under IMG_URLS. The start position defaults to 0
        // when absent.
        mImageUrls = getIntent().getStringArrayListExtra(IMG_URLS);
        mCurrentPosition = getIntent().getIntExtra(POSITION, 0);
        // With no URLs, no adapter is set and the indicator keeps its layout text.
        if(mImageUrls.isEmpty()){
            return;
        }
        // A single image has nothing to count through, so the indicator is hidden.
        if(mImageUrls.size() == 1){
            mTvIndicator.setVisibility(View.GONE);
        }
        for (String imgUrl : mImageUrls) {
            BigImageFragment fragment = new BigImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", imgUrl);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mVpImg.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragments));
        mVpImg.addOnPageChangeListener(this);
        // The listener is added before the jump. setIndicator is still called directly, because
        // selecting item 0, which is already current, fires no onPageSelected.
        mVpImg.setCurrentItem(mCurrentPosition);
        setIndicator(mCurrentPosition);
    }

    private void setIndicator(int position) {
        // The position is zero-based, so page index 2 of 5 images reads "3/5".
        mTvIndicator.setText((position + 1) + "/" + mImageUrls.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
