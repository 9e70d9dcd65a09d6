package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the document reader of the browser core, which is downloaded at run time: the served
 * tbssdk's own TbsReaderView refuses to start ("Current SDK not support TbsReaderView"). This class
 * comes first on the class path and shows the file plainly, its name and size.
 */
public class TbsReaderView extends FrameLayout {
    private static final List<String> SHOWN = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer action, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether this reader shows files with that extension. */
    public boolean preOpen(String extension, boolean download) {
        return SHOWN.contains(extension.toLowerCase());
    }

    /** Shows the file at the bundle's "filePath". */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        TextView text = new TextView(getContext());
        text.setText(file.getName() + "\n" + file.length() + " B");
        text.setPadding(32, 32, 32, 32);
        addView(text);
    }

    public void onStop() {
    }
}
