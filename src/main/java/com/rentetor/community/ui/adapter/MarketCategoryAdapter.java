/*
 * Shows each market category as a titled row with a horizontal strip of its goods. A more link on
 * the row opens the category screen with the category's id and name.
 */
package com.rentetor.community.ui.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.MarketCategory;
import com.rentetor.community.ui.activity.CategoryActivity;

import java.util.List;

public class MarketCategoryAdapter extends BaseQuickAdapter<MarketCategory, BaseViewHolder> {

    public MarketCategoryAdapter( List<MarketCategory> data ) {
        super( R.layout.item_market_category, data );
    }

    @Override
    protected void convert( BaseViewHolder helper, final MarketCategory item ) {
        helper.setText( R.id.tv_category_name, item.name );
        RecyclerView rvCommodity = helper.getView( R.id.rv_commodity );

        // goods must be non-null. Visibility is set in both branches because rows are reused, and
        // an empty list hides the strip.
        if( item.goods.isEmpty() ) {
            rvCommodity.setVisibility( View.GONE );
        } else {
            rvCommodity.setVisibility( View.VISIBLE );
            // A new layout manager and child adapter are made on every bind, so the strip always
            // shows the goods of the category currently bound.
            rvCommodity.setLayoutManager( new LinearLayoutManager( mContext,
                    LinearLayoutManager.HORIZONTAL, false ) );
            MarketCommodityAdapter adapter = new MarketCommodityAdapter( item.goods );
            rvCommodity.setAdapter( adapter );
        }
        // The listener captures this bind's item, so a reused row opens the category it currently
        // shows.
        helper.getView( R.id.tv_more ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( mContext, CategoryActivity.class );
                intent.putExtra( "categoryId", item.id );
                intent.putExtra( "categoryName", item.name );
                mContext.startActivity( intent );
            }
        } );
    }
}
