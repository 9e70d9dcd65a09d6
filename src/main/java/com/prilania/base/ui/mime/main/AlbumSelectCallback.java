/*
 * Receives the album picker's result and writes it into DoublePictureActivity, in the front slot
 * when the listener's type is 1 and in the back slot when it is 2. For that slot, the path is
 * stored on the activity and loaded into the preview ImageView through Glide. It is then decoded
 * to a bitmap for imgPingjieFront or imgPingjieBack, and the placeholder image and its label are
 * made invisible.
 */
package com.prilania.base.ui.mime.main;

import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

class AlbumSelectCallback extends SelectCallback {
    final AlbumPermissionListener listener;

    AlbumSelectCallback(AlbumPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
        // The picker was limited to one photo, so only the first entry is read; an empty path
        // skips every update.
        String path = resultPhotos.get(0).path;
        if (!StringUtils.isEmpty(path)) {
            if (listener.type == 1) {
                listener.activity.setImage(listener.activity.binding.imgCarFront, resultPhotos.get(0).path);
                listener.activity.frontPath = path;
                Bitmap bitmap = ImageUtils.getBitmap(listener.activity.frontPath);
                listener.activity.binding.imgPingjieFront.setBitmap(bitmap);
                listener.activity.binding.imgCarFront.setVisibility(View.INVISIBLE);
                listener.activity.binding.txtCarFront.setVisibility(View.INVISIBLE);
            } else if (listener.type == 2) {
                listener.activity.setImage(listener.activity.binding.imgCarBack, resultPhotos.get(0).path);
                listener.activity.backPath = path;
                Bitmap bitmap = ImageUtils.getBitmap(listener.activity.backPath);
                listener.activity.binding.imgPingjieBack.setBitmap(bitmap);
                listener.activity.binding.imgCarBack.setVisibility(View.INVISIBLE);
                listener.activity.binding.txtCarBack.setVisibility(View.INVISIBLE);
            }
        }
    }
}
