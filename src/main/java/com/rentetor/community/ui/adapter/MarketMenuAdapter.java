/*
 * Gives the page-menu library a holder factory and the layout for category menu cells. Each cell
 * shows a round category image and its name, and its height is a fifth of the screen width. Taps
 * report the cell's position to one optional listener that all cells share.
 */
package com.rentetor.community.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.CommodityCategory;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.UIUtils;
import com.rentetor.community.utils.Utils;

public class MarketMenuAdapter implements PageMenuViewHolderCreator {
    /**
     * Shared by every holder this creator makes. It is read at tap time, so it can be set after
     * cells are bound; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Non-static inner class, so each holder can reach the outer listener field.
     */
    class ViewHolder extends AbstractHolder<CommodityCategory.Admincate> {
        private ImageView mIvImg;
        private TextView  mTvName;

        public ViewHolder( @NonNull View itemView ) {
            super( itemView );
        }

        @Override
        protected void initView( View rootView ) {
            // Views are looked up once per holder here, then reused on every bind.
            mIvImg = rootView.findViewById( R.id.iv_img );
            mTvName = rootView.findViewById( R.id.tv_name );
            // Height is screen width divided by 5 in pixels, so a 1080 px wide screen gives 216 px
            // cells. These params replace any from the layout, which is why the bottom margin is
            // set on them afterwards.
            rootView.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ( int ) ( QMUIDisplayHelper.getScreenWidth( UIUtils.getContext() ) / 5f ) ) );
            ( ( LinearLayout.LayoutParams ) rootView.getLayoutParams() ).bottomMargin = UIUtils.dip2Px( 10 );
        }

        @Override
        public void bindView( final RecyclerView.ViewHolder viewHolder, final CommodityCategory.Admincate data, final int position ) {
            // The image path is completed to a URL and loaded as a round image.
            GlideUtils.loadRound( UIUtils.getContext(), Utils.getCompleteImgUrl( data.image ), mIvImg );
            mTvName.setText( data.name );
            // The click goes on the holder's item view and captures the position given at bind
            // time.
            viewHolder.itemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if( mOnItemClickListener != null )
                        mOnItemClickListener.onItemClick( position );
                }
            } );
        }
    }

    /**
     * Called by the library for each cell view, and each call creates a separate holder.
     */
    @Override
    public AbstractHolder createHolder( View itemView ) {
        return new ViewHolder( itemView );
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_menu;
    }

    public interface OnItemClickListener {
        void onItemClick( int position );

    }


    public void setOnItemClickListener( OnItemClickListener onItemClickListener ) {
        mOnItemClickListener = onItemClickListener;
    }
}
