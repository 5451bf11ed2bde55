package com.rentetor.community.ui.activity;

import com.rentetor.community.R;
import com.rentetor.community.global.ApiConstants;

/**
 * The page of one property notice, by the "noticeId" that NoticeListActivity sends.
 */
public class PropertyNoticeDetailActivity extends WebViewActivity {
    @Override
    protected void initView() {
        mTvTitle.setText(R.string.notice_detail);
        mUrl = ApiConstants.NOTICE_DETAIL + getIntent().getIntExtra("noticeId", 0);
    }
}
