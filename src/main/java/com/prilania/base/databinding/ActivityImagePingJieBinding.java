/*
 * Binds the views of activity_image_ping_jie and adds the helpers its layout variables need.
 * setFuncationIndex stores the chosen mode and recolours the three mode tabs. setModelRes and
 * setModelIndex fill and frame the four model thumbnails. Two setters route clicks to one listener
 * each. Apart from the views, the only state is funcationIndex, which changes only through
 * setFuncationIndex.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import collage.ImageEditorView;
import com.qdy.flztx.R;

/** The views of layout activity_image_ping_jie, bound as data binding generates them. */
public final class ActivityImagePingJieBinding implements ViewBinding {
    private final View rootView;
    public final TextView ivLeftBack;
    public final TextView tvTitleRight;
    public final TextView tvOne;
    public final TextView tvTwo;
    public final TextView tvThree;
    public final FrameLayout layoutImg;
    public final ImageEditorView imageEditor;
    public final ImageView vModelOne;
    public final ImageView vModelTwo;
    public final ImageView vModelThree;
    public final ImageView vModelFour;
    /**
     * Starts at 0 until setFuncationIndex runs, and is read back only through getFuncationIndex.
     */
    private int funcationIndex;

    private ActivityImagePingJieBinding(View rootView) {
        this.rootView = rootView;
        ivLeftBack = rootView.findViewById(R.id.iv_left_back);
        tvTitleRight = rootView.findViewById(R.id.tv_title_right);
        tvOne = rootView.findViewById(R.id.tv_one);
        tvTwo = rootView.findViewById(R.id.tv_two);
        tvThree = rootView.findViewById(R.id.tv_three);
        layoutImg = rootView.findViewById(R.id.layout_img);
        imageEditor = rootView.findViewById(R.id.image_editor);
        vModelOne = rootView.findViewById(R.id.v_model_one);
        vModelTwo = rootView.findViewById(R.id.v_model_two);
        vModelThree = rootView.findViewById(R.id.v_model_three);
        vModelFour = rootView.findViewById(R.id.v_model_four);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The chosen mode; its tab is marked. */
    public void setFuncationIndex(int index) {
        funcationIndex = index;
        // Index i of this array is mode i, so 0 marks tvOne, 1 marks tvTwo and 2 marks tvThree; an
        // index outside 0..2 leaves all three grey.
        TextView[] tabs = {tvOne, tvTwo, tvThree};
        for (int i = 0; i < tabs.length; i++) {
            // Opaque ARGB colours: for index 1, tvTwo turns 0xFF1E88E5 while tvOne and tvThree get
            // 0xFF757575.
            tabs[i].setTextColor(i == index ? 0xFF1E88E5 : 0xFF757575);
        }
    }

    public int getFuncationIndex() {
        return funcationIndex;
    }

    /** The four model thumbnails. */
    public void setModelRes(int[] modelRes) {
        ImageView[] models = models();
        // modelRes must hold at least four resource ids; a shorter array throws
        // ArrayIndexOutOfBoundsException, and entries past the fourth are ignored.
        for (int i = 0; i < models.length; i++) {
            models[i].setImageResource(modelRes[i]);
        }
    }

    /** The chosen model is framed. */
    public void setModelIndex(int index) {
        ImageView[] models = models();
        for (int i = 0; i < models.length; i++) {
            // A background of 0 is fully transparent, so only the chosen thumbnail shows the dark
            // frame; an index of -1 or 4 clears all four.
            models[i].setBackgroundColor(i == index ? 0xFF263238 : 0);
        }
    }

    /** The layout's onClickListener variable: back, the mode tabs and save. */
    public void setOnClickListener(View.OnClickListener listener) {
        // One listener serves all five views, so it has to tell them apart by view id.
        for (View v : new View[]{ivLeftBack, tvOne, tvTwo, tvThree, tvTitleRight}) {
            v.setOnClickListener(listener);
        }
    }

    public void setOnClickModel(View.OnClickListener listener) {
        for (View v : models()) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Builds a fresh array on each call in the fixed order one to four, which keeps index i
     * matched to the same thumbnail in setModelRes, setModelIndex and setOnClickModel.
     */
    private ImageView[] models() {
        return new ImageView[]{vModelOne, vModelTwo, vModelThree, vModelFour};
    }

    public static ActivityImagePingJieBinding bind(View rootView) {
        return new ActivityImagePingJieBinding(rootView);
    }
}
