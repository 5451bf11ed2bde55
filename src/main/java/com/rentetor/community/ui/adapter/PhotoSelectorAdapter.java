/*
 * Shows picked photos in a RecyclerView, with one extra add cell at the end while the count is
 * below the limit. getItemCount and getItemViewType both derive from the size of the list given to
 * setList, so setList must be called before the adapter is attached. onBindViewHolder uses one
 * layout for both kinds of cell and toggles which child is visible. Tapping the add cell calls the
 * add listener, and tapping a photo calls the item listener with the cell's position.
 */
package com.rentetor.community.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.rentetor.community.R;
import com.rentetor.community.utils.GlideUtils;

import java.util.List;

/**
 * The picked photos as a grid, with an "add" cell while fewer than selectMax are picked. The
 * caller's list is shown as it is, so changes to it show after notifyDataSetChanged.
 */
public class PhotoSelectorAdapter extends RecyclerView.Adapter<PhotoSelectorAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 2;

    private final Context mContext;
    private List<LocalMedia> mList;
    /**
     * Default limit of nine photos; once the list reaches the limit, the add cell disappears.
     */
    private int mSelectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;

    public PhotoSelectorAdapter(Context context) {
        mContext = context;
    }

    public PhotoSelectorAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        mList = list;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setOnAddPicClickListener(onAddPicClickListener onAddPicClickListener) {
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With the default limit of 9, three photos give 4 cells, the last being the add cell;
        // nine photos give 9 cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last photo can be the add cell; when the list is full,
        // getItemCount never reaches that position.
        return position == mList.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean isAdd = getItemViewType(position) == TYPE_ADD;
        // Both children are set on every bind because holders are reused between add and photo
        // cells.
        holder.mTvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.mIvImg.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (isAdd) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        // Prefers the compressed file and falls back to the original path when no compressed path
        // is set.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        GlideUtils.load(mContext, path, holder.mIvImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at tap time, so the position reported matches the
                // cell's current place rather than the one it was bound at.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(holder.getLayoutPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIvImg;
        final TextView mTvAdd;

        ViewHolder(View view) {
            super(view);
            mIvImg = view.findViewById(R.id.iv_img);
            mTvAdd = view.findViewById(R.id.tv_add);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
