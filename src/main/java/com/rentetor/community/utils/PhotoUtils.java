/*
 * Opens the image-only gallery picker in multiple or single selection mode. Both methods share the
 * GlideEngine loader, the camera and crop switches, compression and the request code. They differ
 * only in selection mode, and in the limit and preselection that the multiple variant adds.
 */
package com.rentetor.community.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the gallery; the picked images come back to the activity's onActivityResult with
 * PictureConfig.CHOOSE_REQUEST, compressed.
 */
public class PhotoUtils {
    public static void openAlbumMutiple(Activity activity, List<LocalMedia> selected, int max, boolean isCamera, boolean isCrop) {
        // selected preselects images already chosen, and max caps how many can be picked.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(max)
                .selectionData(selected)
                .isCamera(isCamera)
                .isEnableCrop(isCrop)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public static void openAlbumSingle(Activity activity, boolean isCamera, boolean isCrop) {
        // Both methods use the same request code, so onActivityResult cannot tell them apart by
        // it.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(isCamera)
                .isEnableCrop(isCrop)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
