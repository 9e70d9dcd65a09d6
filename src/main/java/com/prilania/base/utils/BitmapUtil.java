/*
 * Copies a view's current look into a new ARGB_8888 bitmap of its width and height.
 */
package com.prilania.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {
    public static Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        // A view not yet laid out has zero width or height, which makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Places the view at the origin so it draws from the bitmap's top left corner.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }
}
