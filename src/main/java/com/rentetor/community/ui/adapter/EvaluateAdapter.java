/*
 * Binds each goods item of an order to an evaluation row that shows its image and name, a
 * three-column photo picker capped at three images, and a text box. Edits to the text box are
 * written back into the item's content field as the user types. Tapping the picker's add button
 * first reports the row position to an optional outside listener, then asks the host activity for
 * the album permission. On grant the album opens with the item's selected images. On denial a
 * toast is shown for each denied storage or camera permission.
 */
package com.rentetor.community.ui.adapter;

import android.Manifest;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentetor.community.R;
import com.rentetor.community.base.BaseActivity;
import com.rentetor.community.global.Constants;
import com.rentetor.community.listener.PermissionListener;
import com.rentetor.community.model.entity.OrderEntity;
import com.rentetor.community.ui.widget.FullyGridLayoutManager;
import com.rentetor.community.ui.widget.TextWatcherWrapper;
import com.rentetor.community.utils.GlideUtils;
import com.rentetor.community.utils.PhotoUtils;
import com.rentetor.community.utils.UIUtils;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<OrderEntity.Order.Goods, BaseViewHolder> {
    /**
     * Host activity, used both to request the runtime permission and as the context that opens the
     * album.
     */
    private BaseActivity        mActivity;
    /**
     * Optional callback given the row's layout position before the permission request; may stay
     * null.
     */
    private OnPhotoClickListner mOnPhotoClickListner;

    public EvaluateAdapter( BaseActivity activity, List<OrderEntity.Order.Goods> data ) {
        super( R.layout.item_evaluate, data );
        this.mActivity = activity;
    }

    @Override
    protected void convert( final BaseViewHolder helper, final OrderEntity.Order.Goods item ) {
        GlideUtils.loadRoundCorner( mContext, 5, item.image, ( ImageView ) helper.getView( R.id.iv_img ) );
        helper.setText( R.id.tv_name, item.name );
        RecyclerView rvPhoto = helper.getView( R.id.rv_photo );
        // A fresh layout manager and photo adapter are built on every bind, so a reused row never
        // keeps the previous item's picker.
        rvPhoto.setLayoutManager( new FullyGridLayoutManager( mContext, 3 ) );
        final PhotoSelectorAdapter adapter = new PhotoSelectorAdapter( mContext );
        adapter.setList( item.selectedImgs );
        // Caps the picker at three photos, the same limit of 3 passed to the album below.
        adapter.setSelectMax( 3 );
        rvPhoto.setAdapter( adapter );
        adapter.setOnAddPicClickListener( new PhotoSelectorAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // No listener set means the position is simply not reported; the permission
                // request still runs.
                if( mOnPhotoClickListner != null ) {
                    mOnPhotoClickListner.onClick( helper.getLayoutPosition() );
                }
                // The permission set comes from Constants.ALBUM_PERMISSION, and the outcome
                // arrives later through this listener.
                mActivity.requestRuntimePermission( Constants.ALBUM_PERMISSION, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        // Opens the album with the item's current selection and a maximum of 3;
                        // the two boolean flags are passed as they stand.
                        PhotoUtils.openAlbumMutiple( mActivity, item.selectedImgs, 3, true, false );
                    }

                    @Override
                    public void onDenied( List<String> deniedPermissions ) {

                        // Each denied permission gets its own toast, and both storage permissions
                        // map to one message. Permissions not named in the switch show nothing.
                        for( int i = 0; i < deniedPermissions.size(); i++ ) {
                            String permission = deniedPermissions.get( i );
                            switch( permission ) {
                                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                                case Manifest.permission.READ_EXTERNAL_STORAGE:
                                    UIUtils.showToast( UIUtils.getString( R.string.sdcard_permission_denied ) );

                                    break;
                                case Manifest.permission.CAMERA:
                                    UIUtils.showToast( UIUtils.getString( R.string.camera_permission_denied ) );

                                    break;
                            }

                        }
                    }
                } );
            }

        } );
        EditText etContent = helper.getView( R.id.et_content );
        // A recycled row drops the watcher of the item it showed before and shows this item's text.
        etContent.removeTextChangedListener( ( TextWatcher ) etContent.getTag() );
        // Must come after the removal above; with the old watcher still attached, this setText
        // would copy this item's text into the previous item's content.
        etContent.setText( item.content );
        TextWatcher watcher = new TextWatcherWrapper() {
            @Override
            public void afterTextChanged( Editable s ) {
                // Every change stores the whole current text, so item.content mirrors the box
                // after each edit.
                item.content = s.toString();
            }
        };
        etContent.addTextChangedListener( watcher );
        // The tag keeps the watcher so the next bind of this view can find and remove it.
        etContent.setTag( watcher );
        ( ( RecyclerView.LayoutParams ) helper.itemView.getLayoutParams() ).topMargin = UIUtils.dip2Px( helper.getLayoutPosition() == 0 ? 0 : 15 );

    }

    /**
     * Callback given the layout position of the row whose add-photo button was tapped.
     */
    public interface OnPhotoClickListner {
        void onClick( int position );
    }

    public void setOnPhotoClickListner( OnPhotoClickListner onPhotoClickListner ) {
        mOnPhotoClickListner = onPhotoClickListner;
    }
}
