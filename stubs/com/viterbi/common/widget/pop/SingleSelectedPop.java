package com.viterbi.common.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.entitys.SingleSelectedEntity;

import java.util.List;

/** Stand-in for the maker's base library (no registry serves it): a pop-up list of choices at a view. */
public class SingleSelectedPop {
    private final Activity activity;

    public SingleSelectedPop(Activity activity) {
        this.activity = activity;
    }

    /** Lists the entities' names at the anchor; the tapped one goes to onClick with its position. */
    public void showPop(View anchor, List<SingleSelectedEntity> items, SingleSelectedEntity selected, BaseAdapterOnClick onClick) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(0, i, i, items.get(i).getName());
        }
        popup.setOnMenuItemClickListener(item -> {
            onClick.baseOnClick(anchor, item.getItemId(), items.get(item.getItemId()));
            return true;
        });
        popup.show();
    }
}
