/*
 * Lets a shop add a new goods subcategory or edit an existing one under a chosen primary category.
 * initData picks the mode from the intent extra and starts loading the primary list, whose result
 * fills the choice dialog. Confirming in that dialog sets the shown name and mParentId together.
 * On save, onViewClicked checks both fields before saveCategory posts to the add or edit endpoint;
 * success broadcasts CommodityCategoryChangedEvent and then closes the screen. A non-null
 * mCategory is the one flag for edit mode throughout.
 */
package com.rentetor.community.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.model.event.CommodityCategoryChangedEvent;
import com.rentetor.community.ui.dialog.ChooseItemDialog;
import com.rentetor.community.utils.DialogUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 添加/编辑分类
 */
public class AddCategoryActivity extends BaseActivity {
    /**
     * Intent extra key; its value must be a Serializable CommodityCategory, which initData reads.
     */
    public static final String CATEGORY = "category";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.et_catgory)
    EditText mEtCatgory;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private ChooseItemDialog mChooseItemDialog;
    private List<CommodityCategory.Admincate> mCategoryList = new ArrayList<>();// 一级分类数据
    private List<String> mCategoryNameList = new ArrayList<>();// 一级分类名称数据
    private CommodityCategory mCategory;// 如果是编辑商品分类，传递过来的二级分类
    /**
     * Stays 0 until edit mode preloads it or the dialog confirms a choice; both places also set
     * mTvCategory, which save requires to be non-empty.
     */
    private int mParentId;// 父级分类id

    @Override
    public boolean shouldFixAjustResizeBug() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_category;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean hasStateView() {
        return true;
    }

    @Override
    protected View getStateViewRoot() {
        // Loading, retry and content states are all shown inside mLlContent.
        return mLlContent;
    }

    @Override
    protected boolean useBlackStatusText() {
        return true;
    }

    @Override
    protected void initView() {
        mChooseItemDialog = new ChooseItemDialog(this, "一级分类");
    }

    @Override
    protected void initData() {
        mCategory = (CommodityCategory) getIntent().getSerializableExtra(CATEGORY);
        // A passed category means edit mode: the title changes and the form is prefilled from the
        // category and its parent.
        if (mCategory != null) {
            mTvTitle.setText(R.string.edit_commodity_category);
            mTvCategory.setText(mCategory.admincate.name);
            // Preset so that saving without reopening the dialog keeps the current parent.
            mParentId = mCategory.admincate.id;
            mEtCatgory.setText(mCategory.name);
        } else {
            mTvTitle.setText(R.string.add_commodity_category);
        }
        // The loading state stays up until the primary list returns; onSuccess switches to content
        // and onError to retry.
        mStateView.showLoading();
        getPrimaryCategoryList();
    }

    @Override
    protected void initListener() {
        // Retry sends the same request again; onSuccess clears both lists first, so repeated loads
        // never duplicate entries.
        mStateView.setOnRetryClickListener(() -> getPrimaryCategoryList());
        mChooseItemDialog.setOnConfirmClickListener((item, position) -> {
            // An empty item means nothing was chosen, so the dialog stays open and a toast is
            // shown.
            if (!TextUtil.isEmpty(item)) {
                mTvCategory.setText(item);
                // position indexes mCategoryList directly because mCategoryNameList is built from
                // it in the same order.
                mParentId = mCategoryList.get(position).id;
                mChooseItemDialog.dismiss();
            } else {
                UIUtils.showToast("请选择一级分类");
            }
        });
    }

    @OnClick({R.id.tv_category, R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_category:
                mChooseItemDialog.show();
                break;
            case R.id.btn_save:
                // The parent is checked before the name, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(mTvCategory.getText())) {
                    UIUtils.showToast("请选择一级分类");
                    return;
                }
                if (TextUtils.isEmpty(mEtCatgory.getText())) {
                    UIUtils.showToast("请输入商品分类名称");
                    return;
                }
                // The loading dialog opened here is dismissed by both callbacks in saveCategory.
                showLoadingDialog(R.string.loading);
                saveCategory();
                break;
            default:
                break;
        }


    }

    /**
     * 获取一级商品分类
     */
    private void getPrimaryCategoryList() {
        OkGo.<List<CommodityCategory.Admincate>>post("https://api.community.example/api/goods/category").execute(new MyCallBack<List<CommodityCategory.Admincate>>() {
            @Override
            public void onSuccess(List<CommodityCategory.Admincate> list) {
                // Clearing before adding keeps the cached list equal to the latest response.
                mCategoryList.clear();
                mCategoryList.addAll(list);
                mCategoryNameList.clear();
                for (CommodityCategory.Admincate item : mCategoryList) {
                    mCategoryNameList.add(item.name);
                }
                mChooseItemDialog.setData(mCategoryNameList);
                if (mCategory != null) {
                    // In edit mode the saved parent is preselected by matching its name; indexOf
                    // yields -1 when no name matches.
                    int selectPosition = mCategoryNameList.indexOf(mCategory.admincate.name);
                    mChooseItemDialog.setSelected(selectPosition);
                }
                mStateView.showContent();
            }

            @Override
            public void onError(int id, String message) {
                UIUtils.showToast(message);
                mStateView.showRetry();
            }
        });
    }

    /**
     * 添加或编辑商品分类
     */
    private void saveCategory() {
        // Held in a local so the callbacks and the lambda below can use it.
        boolean isEdit = mCategory != null;
        HttpParams params = new HttpParams();
        params.put("sid", Utils.getUser().shop_id);
        params.put("name", mEtCatgory.getText().toString());
        // In add mode this is the id confirmed in the dialog; in edit mode it is the preloaded
        // parent unless the user picked another.
        params.put("cid", mParentId);
        if (isEdit) {
            // Only edit requests carry the category id, and the endpoint below is chosen by the
            // same flag.
            params.put("id", mCategory.id);
        }
        OkGo.<Object>post(isEdit ? "https://api.community.example/api/shop/editGoodscategory" : "https://api.community.example/api/shop/addGoodscategory")
                .params(params)
                .execute(new MyCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoadingDialog();
                        // 发送分类更改事件
                        EventBus.getDefault().post(new CommodityCategoryChangedEvent(false));
                        // finish is called from the dialog's callback, not right after showing it.
                        DialogUtils.showSuccessDialog(AddCategoryActivity.this, isEdit ? R.string.modify_success : R.string.add_success, () -> {
                            finish();
                        });
                    }

                    @Override
                    public void onError(int id, String message) {
                        dismissLoadingDialog();
                        UIUtils.showToast(message);
                    }
                });
    }
}
