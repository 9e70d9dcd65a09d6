/*
 * Singleton that fixes the folder templates are downloaded to, a WPS folder under the app's
 * external files directory, and creates that folder on request.
 */
package com.prilania.base.utils;

import android.content.Context;

import java.io.File;

public class FileManager {
    private static FileManager instance;
    private final String wpsDownLoadPath;

    private FileManager(Context context) {
        // Computed once for the lifetime of the process, and always ends in "/" so a file name can
        // be appended directly.
        wpsDownLoadPath = new File(context.getExternalFilesDir(null), "WPS").getPath() + "/";
    }

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) instance = new FileManager(context.getApplicationContext());
        return instance;
    }

    /** The folder that templates are downloaded into, ending in "/". */
    public String getWps_down_load_path() {
        return wpsDownLoadPath;
    }

    public void initWpsInfo(Context context) {
        // mkdirs also creates any missing parents and does nothing if the folder already exists.
        new File(wpsDownLoadPath).mkdirs();
    }
}
