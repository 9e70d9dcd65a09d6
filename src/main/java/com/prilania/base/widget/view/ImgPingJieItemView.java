/*
 * An ImageView set to center-crop when it is constructed, so its picture fills the slot.
 */
package com.prilania.base.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A photo slot of a spliced picture. */
public class ImgPingJieItemView extends ImageView {
    /**
     * This is the only constructor, the one used when inflating from XML.
     */
    public ImgPingJieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
