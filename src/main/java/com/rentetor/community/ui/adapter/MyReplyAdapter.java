/*
 * Wraps a caller-chosen row layout and a list of strings, with one row per string. Rows show the
 * layout as inflated, since convert sets no views.
 */
package com.rentetor.community.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The layout given here is inflated for every row.
     */
    public MyReplyAdapter( int layoutResId, List<String> data ) {
        super( layoutResId, data );
    }

    @Override
    protected void convert( BaseViewHolder helper, String item ) {

    }
}
