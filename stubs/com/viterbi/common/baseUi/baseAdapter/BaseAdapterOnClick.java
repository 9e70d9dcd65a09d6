package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/** Stand-in for the maker's base library (no registry serves it): a tap on an item of a list. */
public interface BaseAdapterOnClick {
    void baseOnClick(View v, int position, Object data);
}
