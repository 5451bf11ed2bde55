/*
 * Shows one house per row with its name and the user's role. An underlined link on each row opens
 * the tenant information screen for that house.
 */
package com.rentetor.community.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.MyHouse;
import com.rentetor.community.ui.activity.TenantInfoActivity;

import java.util.List;

public class HouseAdapter extends BaseQuickAdapter<MyHouse.House, BaseViewHolder> {

    public HouseAdapter( List<MyHouse.House> data ) {
        super( R.layout.item_house, data );
    }

    @Override
    protected void convert( final BaseViewHolder helper, final MyHouse.House item ) {
        helper.setText( R.id.tv_house_name, item.houseName );
        helper.setText( R.id.tv_identity, item.houseRole );
        TextView tvSeeInformation = helper.getView( R.id.tv_see_information );
        // setFlags replaces the paint's flags with the underline flag alone rather than adding to
        // them.
        tvSeeInformation.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        tvSeeInformation.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( mContext, TenantInfoActivity.class );
                // The house id travels under the key houseId, which the tenant screen has to read
                // back under that same key.
                intent.putExtra( "houseId", item.id );
                mContext.startActivity( intent );

            }
        } );
    }


}
