/*
 * Stand-in for PageMenuLayout (com.stx.xhb.pagemenulibrary), which no registry serves: the items
 * in pages of two rows of five, paged sideways; each item's holder gets its index in the whole list.
 */
package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

public class PageMenuLayout<T> extends FrameLayout {
    /**
     * Two rows of five are fixed here, and the layout's attributes are never read; the library
     * takes its row and column counts from layout attributes.
     */
    private static final int ROWS = 2;
    private static final int COLUMNS = 5;

    private final ViewPager mPager;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }

    public int getPageCount() {
        return mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
    }

    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int pageSize = ROWS * COLUMNS;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (datas.size() + pageSize - 1) / pageSize;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                RecyclerView grid = new RecyclerView(getContext());
                grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
                grid.setAdapter(new RecyclerView.Adapter<AbstractHolder>() {
                    @Override
                    public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return creator.createHolder(LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), parent, false));
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onBindViewHolder(AbstractHolder holder, int position) {
                        int index = page * pageSize + position;
                        holder.bindView(holder, datas.get(index), index);
                    }

                    @Override
                    public int getItemCount() {
                        return Math.min(pageSize, datas.size() - page * pageSize);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
