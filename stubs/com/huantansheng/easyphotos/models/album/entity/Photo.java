package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

/** Stand-in for the photo picker library (its API here is served by no registry): a picked photo, its uri and a readable file's path. */
public class Photo {
    public final Uri uri;
    public final String path;

    public Photo(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }
}
