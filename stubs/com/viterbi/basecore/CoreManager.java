package com.viterbi.basecore;

import android.app.Activity;

/** Stand-in for the maker's ad and statistics core (not served): registering a screen does nothing here. */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    public static CoreManager getInstance() {
        return instance;
    }

    public void register(Activity activity) {
    }
}
