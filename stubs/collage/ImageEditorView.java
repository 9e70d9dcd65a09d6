package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the collage editor view (a library no registry serves): draws its pictures in a two-column grid. */
public class ImageEditorView extends View {
    private final List<Bitmap> pictures = new ArrayList<>();

    public ImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a picture and draws it. */
    public void addImage(Bitmap bitmap) {
        if (bitmap != null) pictures.add(bitmap);
        invalidate();
    }

    /** Draws the pending doodle. */
    public void drawDoodle() {
        invalidate();
    }

    /** Clears the pictures. */
    public void clear() {
        pictures.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = (pictures.size() + 1) / 2;
        for (int i = 0; i < pictures.size(); i++) {
            int w = getWidth() / 2, h = getHeight() / rows;
            canvas.drawBitmap(pictures.get(i), null, new Rect(i % 2 * w, i / 2 * h, i % 2 * w + w, i / 2 * h + h), null);
        }
    }
}
