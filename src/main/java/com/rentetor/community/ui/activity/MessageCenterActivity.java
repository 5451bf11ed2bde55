/*
 * Shows the messages for Utils.getUserId() in a list and opens a tapped one as a web page.
 * initData builds the adapter over mMessageList and fetches the list. The reply replaces the list
 * contents and shows the content, or the empty view when nothing came back; a failure shows a
 * toast and a retry view whose button repeats the same request. initListener uses mAdapter, so it
 * relies on initData having run first.
 */
package com.rentetor.community.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.ApiConstants;
import com.rentetor.community.model.entity.Message;
import com.rentetor.community.ui.adapter.MessageAdapter;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages; a tap opens the message's page.
 */
public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;

    /**
     * Shared with the adapter; it is refilled in place, not replaced, so the adapter keeps seeing
     * the same list.
     */
    private List<Message> mMessageList = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_center;
    }

    /**
     * Turns on the inherited mStateView; getStateViewRoot ties it to mRvMessage.
     */
    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        return mRvMessage;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F3F3F5;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.message_center);
        mRvMessage.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        mAdapter = new MessageAdapter(mMessageList);
        mRvMessage.setAdapter(mAdapter);
        // The loading state stays until one of the callbacks in getMessageList replaces it.
        mStateView.showLoading();
        getMessageList();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getMessageList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mMessageList directly because the adapter was built on that
                // list.
                Message message = mMessageList.get(position);
                // The detail address is MESSAGE_DETAIL with the id appended, so id 42 gives
                // MESSAGE_DETAIL followed by "42"; the message title is passed along with it.
                WebViewActivity.startActivity(MessageCenterActivity.this, message.title, ApiConstants.MESSAGE_DETAIL + message.id);
            }
        });
    }

    private void getMessageList() {
        HttpParams params = new HttpParams();
        params.put("uid", Utils.getUserId());
        OkGo.<List<Message>>post(ApiConstants.MESSAGE_LIST)
                .params(params)
                .execute(new MyCallBack<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        // An empty reply only switches to the empty view and returns before the
                        // list is touched.
                        if (list.isEmpty()) {
                            mStateView.showEmpty();
                            return;
                        }
                        // clear then addAll keeps the adapter's list reference, and
                        // notifyDataSetChanged redraws every row.
                        mMessageList.clear();
                        mMessageList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mStateView.showContent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        UIUtils.showToast(msg);
                        mStateView.showRetry();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
