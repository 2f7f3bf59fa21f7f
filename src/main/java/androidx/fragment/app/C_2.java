package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.drarinix.speak.learnfrench.ListActivity;
import com.drarinix.speak.learnfrench.MainActivity;

/**
 * Back key handler of both activities, chosen by kind.
 */
public final class C_2 extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public C_2(Object owner, boolean enabled, int kind) {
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
                    activity.showGridFragment();
                } else {
                    activity.finish();
                }
        }
    }
}
