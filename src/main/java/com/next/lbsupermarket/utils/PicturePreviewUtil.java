/*
 * Opens a picked-pictures preview through PictureSelector, loading images with the shared
 * GlideEngine.
 */
package com.next.lbsupermarket.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.utils.pictureselector.GlideEngine;

import java.util.List;

/**
 * Opens PictureSelector's full-screen preview of picked pictures.
 */
public class PicturePreviewUtil {

    public PicturePreviewUtil(Activity activity) {
    }

    public void externalPicturePreview(Activity activity, int position, List<LocalMedia> list) {
        // The style comes from PictureSelector's own resources, not the app's. position is the
        // index in list that the preview opens on.
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, list);
    }
}
