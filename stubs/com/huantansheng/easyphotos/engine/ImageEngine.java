package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for the photo picker library (its API here is served by no registry): how the album loads a photo into a view. */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
