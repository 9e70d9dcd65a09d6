package com.viterbi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the maker's base library (no registry serves it): saves pictures into the pictures folder. */
public class VtbFileUtil {

    /** Writes the bitmap as a PNG named fileName into Pictures/dir and returns its path, or null when it can't be written. */
    public static String saveImageToGalleryPNG(Context context, Bitmap bitmap, String dir, String fileName, boolean notify) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        File file = new File(folder, fileName);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
