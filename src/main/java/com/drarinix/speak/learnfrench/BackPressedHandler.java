/*
 * Back-key callback whose enabled flag is passed to the superclass. owner is untyped, so kind must
 * match the owner's class, or handleOnBackPressed throws ClassCastException.
 */
package com.drarinix.speak.learnfrench;

import androidx.activity.OnBackPressedCallback;

/**
 * Back key handler of both activities, chosen by kind.
 */
public final class BackPressedHandler extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public BackPressedHandler(Object owner, boolean enabled, int kind) {
        super(enabled);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        // kind 1: owner is a ListActivity; otherwise owner is a MainActivity, which leaves search
        // for the grid before it finishes.
        switch (this.kind) {
            case 1:
                ((ListActivity) this.owner).releasePlayerAndFinish();
                return;
            default:
                MainActivity activity = (MainActivity) this.owner;
                if (activity.searching) {
                    // Leaving search keeps the activity alive; MainActivityTest expects a first
                    // back to return to the grid and only a second back to finish.
                    activity.showGridFragment();
                } else {
                    activity.finish();
                }
        }
    }
}
