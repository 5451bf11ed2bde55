/*
 * Lists the current shop's commodity categories fetched from the server and lets the user add,
 * edit or delete them, or pick one when the screen is started with IS_CHOOSE_CATEGORY set.
 * initData registers for EventBus, builds the adapter over mCategoryList and starts the first
 * load. getCategoryList refills that shared list and switches mStateView between loading, content,
 * empty and retry. A delete goes through a confirm dialog, a server call and a success dialog
 * before its row is removed. Any CommodityCategoryChangedEvent that is not a delete triggers a
 * reload.
 */
package com.rentetor.community.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.model.event.ChooseCategoryEvent;
import com.rentetor.community.model.event.CommodityCategoryChangedEvent;
import com.rentetor.community.ui.adapter.CategoryAdapter;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryManageActivity extends BaseActivity {
    /**
     * Intent extra key; when true, tapping a row returns that category to the caller instead of
     * doing nothing.
     */
    public static final String IS_CHOOSE_CATEGORY = "isChooseCategory";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    /**
     * Backing list handed to mAdapter; getCategoryList refills it in place rather than replacing
     * it, so the adapter keeps the same reference.
     */
    private List<CommodityCategory> mCategoryList = new ArrayList<>();
    private CategoryAdapter mAdapter;
    /**
     * Read once in initData and false when the extra is absent; it decides whether row taps select
     * a category.
     */
    private boolean isChooseCategory;

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.commodity_category_manage);
        mTvRight.setText(R.string.add_category);
        mTvRight.setTextColor(UIUtils.getColor(R.color.color_E33A00));
        mRvCategory.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // This registration is undone in onDestroy.
        registerEventBus(this);
        isChooseCategory = getIntent().getBooleanExtra(IS_CHOOSE_CATEGORY, false);
        // initListener attaches its click listeners to mAdapter, so the adapter has to exist
        // before that call.
        mAdapter = new CategoryAdapter(mCategoryList);
        mRvCategory.setAdapter(mAdapter);
        mStateView.showLoading();
        getCategoryList();
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Subscribe
    public void onCommodityCategoryChangedEvent(CommodityCategoryChangedEvent event) {
        // This screen posts CommodityCategoryChangedEvent(true) itself after a delete and removes
        // the row locally, so delete events are skipped to avoid a needless reload; any other
        // change event refetches from the server.
        if (event.isDelete) return;
        mStateView.showLoading();
        getCategoryList();
    }

    @Override
    protected void initListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Re-runs the same fetch; its callbacks decide which state is shown next.
                getCategoryList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In management mode a row tap does nothing; only the edit and delete icons act.
                if (isChooseCategory) {
                    CommodityCategory commodityCategory = mCategoryList.get(position);
                    // Sends the id and name to whichever screen listens for ChooseCategoryEvent,
                    // then closes this one.
                    EventBus.getDefault().post(new ChooseCategoryEvent(commodityCategory.id, commodityCategory.name));
                    finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The cancel button has no listener; only the delete button starts the
                        // request, and the loading dialog it shows is dismissed by
                        // deleteCategory's callbacks.
                        DialogUtils.showAlertDialog(CategoryManageActivity.this,
                                "确定删除此分类吗？", "取消",
                                null, "删除",
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        showLoadingDialog(R.string.loading);
                                        deleteCategory(position);
                                    }
                                }, true);
                        break;
                    case R.id.iv_edit:
                        Intent intent = new Intent(CategoryManageActivity.this, AddCategoryActivity.class);
                        // The selected category object goes to AddCategoryActivity under the key
                        // "category"; this list only refreshes here when a non-delete change event
                        // arrives.
                        intent.putExtra("category", mCategoryList.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens AddCategoryActivity with no extra, unlike the edit path, which passes
                // "category".
                startActivity(AddCategoryActivity.class);
                break;
        }
    }

    private void getCategoryList() {
        HttpParams params = new HttpParams();
        // Categories are scoped by the logged-in user's shop_id, sent as sid.
        params.put("sid", Utils.getUser().shop_id);
        OkGo.<List<CommodityCategory>>post("https://api.shop-service.example/api/shop/goodscategory")
                .params(params).execute(new MyCallBack<List<CommodityCategory>>() {
            @Override
            public void onSuccess(List<CommodityCategory> commodityCategoryList) {
                // An empty response shows the empty state and returns before the list or the
                // adapter is touched.
                if (commodityCategoryList.isEmpty()) {
                    mStateView.showEmpty();
                    return;
                }
                // Clearing and refilling in place keeps the list object the adapter was built
                // with, so notifyDataSetChanged redraws the new rows.
                mCategoryList.clear();
                mCategoryList.addAll(commodityCategoryList);
                mAdapter.notifyDataSetChanged();
                mStateView.showContent();
            }

            @Override
            public void onError(int code, String msg) {
                UIUtils.showToast(msg);
                // Errors leave the current rows untouched and show the retry view, whose listener
                // calls this method again.
                mStateView.showRetry();
            }
        });
    }

    /**
     * position is the row index at the moment the delete icon was tapped; it is used now to read
     * the category id and again later to remove that row.
     */
    private void deleteCategory(final int position) {
        CommodityCategory category = mCategoryList.get(position);
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        params.put("id", category.id);//分类id
        OkGo.<Object>post("https://api.shop-service.example/api/shop/delGoodscategory")
                .params(params).execute(new MyCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
                // Posted with true so this activity's own subscriber ignores it while other
                // subscribers learn that a category was deleted.
                EventBus.getDefault().post(new CommodityCategoryChangedEvent(true));
                DialogUtils.showSuccessDialog(CategoryManageActivity.this, R.string.delete_success, new DialogUtils.SuccessDialogListener() {
                    @Override
                    public void afterDismiss() {
                        // Removal waits until the success dialog is dismissed; the emptiness check
                        // reads mCategoryList, the list handed to the adapter, and switches to the
                        // empty view once the last row is gone.
                        mAdapter.remove(position);
                        if (mCategoryList.isEmpty()) {
                            mStateView.showEmpty();
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // On failure no row is removed; only the message from the callback is shown.
                UIUtils.showToast(msg);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_category_manage;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected View getStateViewRoot() {
        // Anchors mStateView's loading, empty and retry views on the category list.
        return mRvCategory;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initData so that events stop reaching this activity once
        // it is destroyed.
        unregisterEventBus(this);
    }
}
