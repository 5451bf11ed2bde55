/*
 * Binds each message's title, description and preformatted creation time text to a list row, with
 * no formatting done here.
 */
package com.rentetor.community.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.model.entity.Message;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageAdapter( List<Message> data ) {
        super( R.layout.item_message, data );
    }

    @Override
    protected void convert( BaseViewHolder helper, Message item ) {
        helper.setText( R.id.tv_title, item.title );
        helper.setText( R.id.tv_content, item.descriptions );
        helper.setText( R.id.tv_time, item.createtime_text );
    }
}
