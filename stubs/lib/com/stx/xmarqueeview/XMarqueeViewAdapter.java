/*
 * Stand-in for XMarqueeView's adapter (com.stx.xmarqueeview): the items, one view each.
 */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    private XMarqueeView mMarqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    void setMarqueeView(XMarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }

    public void notifyDataChanged() {
        if (mMarqueeView != null) {
            mMarqueeView.refresh();
        }
    }
}
