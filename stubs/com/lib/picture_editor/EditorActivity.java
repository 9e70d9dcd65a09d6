package com.lib.picture_editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the picture editor library (not served); it edits nothing: the image at
 * "com.lib.picture_editor.InputUri" is written to a file whose path returns as "imagePath".
 */
public class EditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri input = getIntent().getParcelableExtra("com.lib.picture_editor.InputUri");
        File output = new File(getCacheDir(), "edited_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(input)) {
            if (FileIOUtils.writeFileFromIS(output, in)) {
                setResult(RESULT_OK, new Intent().putExtra("imagePath", output.getPath()));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
