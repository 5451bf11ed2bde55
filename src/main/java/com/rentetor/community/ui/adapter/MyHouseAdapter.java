/*
 * Lists communities, each with its houses in a nested vertical list and a default toggle. Taps on
 * the toggle go through the parent adapter's child-click mechanism. Taps on a house row are
 * forwarded to the room listener as a pair of community row and house index.
 */
package com.rentetor.community.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.MyHouse;

import java.util.List;

public class MyHouseAdapter extends BaseQuickAdapter<MyHouse, BaseViewHolder> {
    /**
     * Must be set before any house row is tapped, because the click handler calls it without a
     * null check.
     */
    private OnRoomItemClickListener mOnRoomItemClickListener;

    public MyHouseAdapter( List<MyHouse> data ) {
        super( R.layout.item_community, data );
    }

    @Override
    protected void convert( final BaseViewHolder holder, MyHouse item ) {
        holder.setText( R.id.tv_community_name, item.communityName );
        RecyclerView rvHouse = holder.getView( R.id.rv_house );
        rvHouse.setLayoutManager( new LinearLayoutManager( mContext ) );
        HouseAdapter houseAdapter = new HouseAdapter( item.house );
        rvHouse.setAdapter( houseAdapter );
        TextView tvDefault = holder.getView( R.id.tv_default );
        // An is_default of 1 marks the default community, which selects the view and shows the
        // current-default text; any other value shows the set-as-default text.
        tvDefault.setSelected( item.is_default == 1 );
        tvDefault.setText( item.is_default == 1 ? R.string.current_default_community : R.string.set_as_default_community );

        // Registers tv_default so its clicks reach the adapter's item child click listener.
        holder.addOnClickListener( R.id.tv_default );
        // A tap on house 0 inside community row 2, for example, reaches the room listener as (2,
        // 0).
        houseAdapter.setOnItemClickListener( new OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position ) {
                // The parent index is read at tap time, so it stays current even if rows moved
                // after binding.
                mOnRoomItemClickListener.onItemClick( holder.getLayoutPosition(), position );
            }
        } );


    }

    public interface OnRoomItemClickListener {
        void onItemClick( int parentPosition, int childPosition );
    }

    public void setOnRoomItemClickListener( OnRoomItemClickListener onRoomItemClickListener ) {
        mOnRoomItemClickListener = onRoomItemClickListener;
    }
}
