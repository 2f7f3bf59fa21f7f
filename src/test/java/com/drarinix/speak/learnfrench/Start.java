/*
 * Starts MainActivity under Robolectric and drains the main looper so the grid is filled, then
 * prints the header title and each cell's category name to standard output. Each name comes from a
 * fresh cell view built through the adapter's getView.
 */
package com.drarinix.speak.learnfrench;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test (surefire runs it only when named): launches MainActivity in Robolectric
 * and prints the header's title and the name of every grid cell.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Without idling, work posted during setup would not have run yet, so the title and grid
        // could still be unset.
        shadowOf(getMainLooper()).idle();
        System.out.println("Title: " + activity.titleView.getText());
        GridView grid = (GridView) activity.findViewById(R.id.gridview_categories);
        for (int i = 0; i < grid.getCount(); i++) {
            TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.textview_category);
            System.out.println("Category: " + name.getText());
        }
    }
}
