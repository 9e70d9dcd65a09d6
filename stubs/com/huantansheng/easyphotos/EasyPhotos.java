/*
 * Opens the system image picker or the system camera through a one-off activity result
 * registration, then turns what comes back into Photo objects for the SelectCallback, calling
 * onCancel when no picked item resolves to a readable file.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UriUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the photo picker library (its API here is served by no registry): hands the album
 * on to the system image picker and the camera to the system capture intent.
 */
public class EasyPhotos {
    private static int requests;
    private final FragmentActivity activity;
    private final boolean camera;
    private int count = 1;
    private String authority;

    private EasyPhotos(FragmentActivity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * showCamera, compress and engine are ignored in this stub, unlike the library, which opens
     * its own album screen and loads its thumbnails through the engine.
     */
    public static EasyPhotos createAlbum(FragmentActivity activity, boolean showCamera, boolean compress, ImageEngine engine) {
        return new EasyPhotos(activity, false);
    }

    public static EasyPhotos createCamera(FragmentActivity activity, boolean compress) {
        return new EasyPhotos(activity, true);
    }

    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /** Opens the picker or camera; the result, at most count photos, goes to the callback. */
    public void start(SelectCallback callback) {
        Intent intent;
        // getExternalFilesDir makes the folder; only the camera writes a file
        File shot = camera ? new File(activity.getExternalFilesDir("camera"), System.currentTimeMillis() + ".jpg") : null;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, authority, shot))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        }
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("easyphotos" + ++requests,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    ArrayList<Photo> photos = new ArrayList<>();
                    if (result.getResultCode() == Activity.RESULT_OK && camera && shot.length() > 0) {
                        photos.add(new Photo(Uri.fromFile(shot), shot.getPath()));
                    } else if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        ClipData clip = result.getData().getClipData();
                        int picked = clip != null ? clip.getItemCount() : 1;
                        for (int i = 0; i < picked && photos.size() < count; i++) {
                            Uri uri = clip != null ? clip.getItemAt(i).getUri() : result.getData().getData();
                            File file = uri == null ? null : UriUtils.uri2File(uri);
                            if (file != null) photos.add(new Photo(uri, file.getPath()));
                        }
                    }
                    if (photos.isEmpty()) callback.onCancel();
                    else callback.onResult(photos, false);
                });
        launcher[0].launch(intent);
    }
}
