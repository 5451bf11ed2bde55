/*
 * Shows the market screen: a banner carousel, a paged category menu with a page indicator,
 * category sections that hold goods, and a cart-total button. Data loads as a chain of four
 * requests: banners, menu categories, goods sections, then the cart total. Each request starts
 * from the success callback of the one before it, so the content state is shown only after all
 * four succeed. A failure at any step shows a toast and then either stops the pull-to-refresh
 * spinner or shows the retry view. Pull-to-refresh, retry and a community-switch event all restart
 * the chain from the banners.
 */
package com.rentetor.community.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.jaychan.library.view.RoundTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseFragment;
import com.rentetor.community.model.entity.BannerInfo;
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.model.entity.MarketCategory;
import com.rentetor.community.model.entity.ShoppingCartTotalPrice;
import com.rentetor.community.model.event.SwitchCommunityEvent;
import com.rentetor.community.ui.activity.CategoryActivity;
import com.rentetor.community.ui.activity.CommodityDetailActivity;
import com.rentetor.community.ui.activity.ShopCartActivity;
import com.rentetor.community.ui.activity.ShopDetailActivity;
import com.rentetor.community.ui.adapter.MarketCategoryAdapter;
import com.rentetor.community.ui.adapter.MarketMenuAdapter;
import com.rentetor.community.ui.adapter.MyBannerAdapter;
import com.rentetor.community.ui.widget.CustomSwipeRefreshLayout;
import com.rentetor.community.ui.widget.IndicatorView;
import com.rentetor.community.utils.CheckUtils;
import com.rentetor.community.utils.MyCallBack;
import com.rentetor.community.utils.StringUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MarketFragment extends BaseFragment {
    /**
     * These view fields are filled by MarketFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.page_menu)
    PageMenuLayout mPageMenu;
    @BindView(R.id.menu_indicator)
    IndicatorView mMenuIndicator;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_shop_cart)
    RoundTextView mTvShopCart;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    private MarketMenuAdapter mMenuAdapter;
    /**
     * The menu item click handler looks up the tapped category here by position. The same list is
     * handed whole to mPageMenu.
     */
    private List<CommodityCategory.Admincate> mMenuList = new ArrayList<>();

    private MyBannerAdapter mBannerAdapter;
    /**
     * This one list instance is shared by the banner adapter and setDatas. It is cleared and
     * refilled in place, never replaced.
     */
    private List<BannerInfo> mBannerList = new ArrayList<>();

    /**
     * Holds only the sections that have goods. The adapter shares this list, so any change must be
     * followed by notifyDataSetChanged.
     */
    private List<MarketCategory> mCategoryList = new ArrayList<>();
    private MarketCategoryAdapter mCategoryAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_market;
    }

    @Override
    public View getStateViewRoot() {
        return mFlContent;
    }

    @Override
    public void initView(View rootView) {
        // With vertical scrolling turned off here and nested scrolling off below, the category
        // list does not scroll by itself.
        mRvCategory.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvCategory.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // This call pairs with unregisterEventBus in onDestroy. Without it, onSwitchCommunityEvent
        // is never delivered.
        registerEventBus(this);

        mBannerAdapter = new MyBannerAdapter(mBannerList);
        mBanner.setAdapter(mBannerAdapter);

        // initMenu creates mMenuAdapter, and initListener attaches a click listener to it. The
        // adapter must exist before that happens.
        initMenu();

        mCategoryAdapter = new MarketCategoryAdapter(mCategoryList);
        mRvCategory.setAdapter(mCategoryAdapter);
    }

    @Subscribe
    public void onSwitchCommunityEvent(SwitchCommunityEvent event) {
        loadData();
    }

    /**
     * Creates the menu adapter, which gets its data only later in getMenuList. Also moves the
     * indicator to whichever menu page is selected.
     */
    private void initMenu() {
        mMenuAdapter = new MarketMenuAdapter();

        mPageMenu.setOnPageListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mMenuIndicator.setCurrentIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListener() {
        mBanner.setOnBannerListener(new OnBannerListener<BannerInfo>() {
            // Routes the tap by typestatus. With 1, url opens in an ACTION_VIEW intent if
            // CheckUtils.checkIfUrl accepts it; otherwise an error toast is shown. With 2, url is
            // parsed as a shop id; with 3, as a commodity id. Other values, and a null or empty
            // url, do nothing. For example, typestatus 3 with url "15" opens
            // CommodityDetailActivity with commodityId 15.
            @Override
            public void OnBannerClick(BannerInfo data, int position) {
                int typeStatus = data.typestatus;
                String url = data.url;
                if (!TextUtils.isEmpty(url)) {
                    switch (typeStatus) {
                        case 1:
                            if (CheckUtils.checkIfUrl(url)) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } else {
                                UIUtils.showToast("链接有误，无法跳转");
                            }
                            break;
                        case 2:
                            Intent intent2 = new Intent(mActivity, ShopDetailActivity.class);
                            intent2.putExtra("shopId", Integer.parseInt(data.url));
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(mActivity, CommodityDetailActivity.class);
                            intent3.putExtra("commodityId", Integer.parseInt(data.url));
                            startActivity(intent3);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Pull-to-refresh restarts the chain without calling showLoading, so the current content
        // stays visible. The spinner stops on the final success or on any error.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBannerList();
            }
        });

        // Retry restarts the chain from the banners, also without showing the loading state.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getBannerList();
            }
        });

        mMenuAdapter.setOnItemClickListener(new MarketMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped category's id and name to CategoryActivity.
                CommodityCategory.Admincate menu = mMenuList.get(position);
                Intent intent = new Intent(mActivity, CategoryActivity.class);
                intent.putExtra("categoryId", menu.id);
                intent.putExtra("categoryName", menu.name);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        mStateView.showLoading();
        getBannerList();
    }

    private void getBannerList() {
        HttpParams params = new HttpParams();
        params.put("id", 2);
        OkGo.<List<BannerInfo>>get("https://api.community.example/api/index/banner").params(params).execute(new MyCallBack<List<BannerInfo>>() {
            @Override
            public void onSuccess(List<BannerInfo> beans) {
                // The list is refilled in place so the adapter's reference to it stays valid.
                mBannerList.clear();
                mBannerList.addAll(beans);
                mBanner.setDatas(mBannerList);

                // The next request starts only after this one succeeds. An error ends the chain at
                // this step.
                getMenuList();
            }

            @Override
            public void onError(int code, String message) {
                UIUtils.showToast(message);
                // During pull-to-refresh, an error only stops the spinner and leaves the current
                // content on screen. Otherwise the retry view replaces the loading view. The next
                // three steps handle errors the same way.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mStateView.showRetry();
                }
            }
        });
    }

    private void getMenuList() {
        OkGo.<List<CommodityCategory.Admincate>>post("https://api.community.example/api/goods/category").execute(new MyCallBack<List<CommodityCategory.Admincate>>() {
            @Override
            public void onSuccess(List<CommodityCategory.Admincate> beans) {
                mMenuList.clear();
                mMenuList.addAll(beans);
                mPageMenu.setPageDatas(mMenuList, mMenuAdapter);
                // The page count is read after setPageDatas, so the indicator gets one mark for
                // each page the menu now has.
                mMenuIndicator.setIndicatorCount(mPageMenu.getPageCount());

                getCategoryList();
            }

            @Override
            public void onError(int code, String message) {
                UIUtils.showToast(message);
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mStateView.showRetry();
                }
            }
        });
    }

    private void getCategoryList() {
        HttpParams params = new HttpParams();
        // Goods sections are fetched for the current user's community, which is why a community
        // switch reloads this data.
        params.put("communitys_id", Utils.getUser().communitys_id);
        OkGo.<List<MarketCategory>>get("https://api.community.example/api/goods/indexCategoryGoods").params(params).execute(new MyCallBack<List<MarketCategory>>() {
            @Override
            public void onSuccess(List<MarketCategory> beans) {
                mCategoryList.clear();
                // Sections with an empty goods list are dropped. For example, sections with 4, 0
                // and 2 goods leave two entries.
                for (MarketCategory bean : beans) {
                    if (!bean.goods.isEmpty()) {
                        mCategoryList.add(bean);
                    }
                }
                mCategoryAdapter.notifyDataSetChanged();

                getShoppingCartAmount();
            }

            @Override
            public void onError(int code, String message) {
                UIUtils.showToast(message);
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mStateView.showRetry();
                }
            }
        });
    }

    private void getShoppingCartAmount() {
        HttpParams params = new HttpParams();
        params.put("users_id", Utils.getUserId());
        OkGo.<ShoppingCartTotalPrice>post("https://api.community.example/api/cart/getTotal").params(params).execute(new MyCallBack<ShoppingCartTotalPrice>() {
            @Override
            public void onSuccess(ShoppingCartTotalPrice bean) {
                // This is the last step of the chain. It stops the refresh spinner if one is
                // running and then shows the content state.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                // total arrives as a string. It is parsed as a double, formatted by
                // StringUtils.formatTwoDecimal and shown after a ￥ sign.
                mTvShopCart.setText("￥" + StringUtils.formatTwoDecimal(Double.parseDouble(bean.total)));
                mStateView.showContent();
            }

            @Override
            public void onError(int code, String message) {
                UIUtils.showToast(message);
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    mStateView.showRetry();
                }
            }
        });
    }

    @OnClick({R.id.tv_shop_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_cart: {
                startActivity(ShopCartActivity.class);
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // This matches registerEventBus in initData, so community-switch events stop reaching the
        // fragment once it is destroyed.
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    public boolean hasStateView() {
        return true;
    }
}
