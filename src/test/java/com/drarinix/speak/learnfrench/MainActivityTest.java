/*
 * Robolectric tests of MainActivity covering the first-start copy of dt_fr.db, the header in grid
 * and search modes, the category grid and its taps, the drawer and its favourites item, live
 * search filtering, playing and expanding a result, and leaving search. Each test starts with
 * media stubbed and the main looper drained. The helpers check visibility, collect phrase words
 * and drive the drawer animation; ListActivityTest reuses words.
 */
package com.drarinix.speak.learnfrench;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.dictionary.Phrase;
import app.dictionary.SearchFragment;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        // Every source gets a 1000 ms length, so a clip ends after enough idle time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Hidden means GONE, so a view that is only INVISIBLE fails both checks.
     */
    static void assertShown(boolean shown, View... views) {
        for (View view : views) {
            assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
        }
    }

    void assertGridHeader() {
        // Grid mode is found by the fragment tag GRID, and search mode by SEARCH.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("GRID"));
        assertShown(true, activity.menuIcon, activity.titleView, activity.searchIcon);
        assertShown(false, activity.searchField, activity.closeIcon);
    }

    @Test
    public void firstStartCopiesTheDatabaseOnceAndSetsTheHeader() {
        File db = activity.getDatabasePath("dt_fr.db");
        // A non-empty file proves that setup copied the asset.
        assertTrue(db.length() > 0);
        assertGridHeader();
        // The toolbar serves as the support action bar, so a title set on the bar shows on it.
        activity.getSupportActionBar().setTitle("bar");
        assertEquals("bar", activity.toolbar.getTitle());

        // The timestamp is set back before a second start; since it stays unchanged, the existing
        // file was not copied again.
        assertTrue(db.setLastModified(1000));
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1000, db.lastModified());
    }

    @Test
    public void gridShowsEveryCategoryWithNameAndIcon() {
        GridView grid = (GridView) activity.findViewById(R.id.gridview_categories);
        // The bundled database holds four categories; cell 2 is Travel with the ic_travel icon.
        assertEquals(4, grid.getCount());
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("Travel", ((TextView) cell.findViewById(R.id.textview_category)).getText());
        ImageView icon = (ImageView) cell.findViewById(R.id.imageview_category);
        assertEquals(R.drawable.ic_travel, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOnCellOpensItsCategory() {
        GridView grid = (GridView) activity.findViewById(R.id.gridview_categories);
        // Position 1 opens category id 2, Food.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", -1));
        assertEquals("Food", intent.getStringExtra("name"));
    }

    /**
     * The drawer slides as frames are drawn, which Robolectric does not do: each frame's
     * computeScroll is called here.
     */
    void settleDrawer() {
        // Sixty 16 ms frames, about one second, give the slide time to end in both directions.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuIconOpensTheDrawerAndItsItemTheFavourites() {
        activity.menuIcon.performClick();
        settleDrawer();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = (NavigationView) activity.findViewById(R.id.nv);
        // The favourites item opens ListActivity with id 0 and name Favourites, and the drawer
        // then closes.
        navigation.getMenu().performIdentifierAction(R.id.favourites, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("id", -1));
        assertEquals("Favourites", intent.getStringExtra("name"));
        settleDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    SearchFragment openSearch() {
        activity.searchIcon.performClick();
        // Idling lets the fragment transaction commit before the fragment is looked up by tag.
        shadowOf(getMainLooper()).idle();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SEARCH");
    }

    static String words(List phrases) {
        StringBuilder words = new StringBuilder();
        for (Object phrase : phrases) {
            words.append(((Phrase) phrase).word).append('|');
        }
        return words.toString();
    }

    @Test
    public void typingListsMatchingPhrases() {
        SearchFragment search = openSearch();
        assertNotNull(search);
        assertShown(true, activity.searchField, activity.closeIcon);
        assertShown(false, activity.menuIcon, activity.titleView, activity.searchIcon);

        // Matching ignores case; a blank query keeps the previous results, and c'est finds two
        // phrases in the order shown.
        activity.searchField.setText("BONJOUR");
        assertEquals("Bonjour|", words(search.phrases));
        activity.searchField.setText("  ");
        assertEquals("Bonjour|", words(search.phrases));
        activity.searchField.setText("c'est");
        assertEquals("C'est délicieux|C'est combien ?|", words(search.phrases));
        assertEquals(2, search.listView.getAdapter().getCount());
    }

    @Test
    public void tapOnResultPlaysItAndExpandsOnlyIt() {
        SearchFragment search = openSearch();
        // Opening search shows the soft keyboard, and tapping a result must hide it.
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        activity.searchField.setText("s'il");
        search.listView.performItemClick(null, 0, 0);
        // The first player is kept; after two seconds of idle time its 1000 ms clip has ended, and
        // the next tap must release it into END.
        MediaPlayer finished = search.player;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(finished.isPlaying());
        search.listView.performItemClick(null, 1, 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).getState());

        MediaPlayer player = search.player;
        // The second match for s'il plays un_cafe, and only that row is expanded.
        assertEquals(R.raw.un_cafe, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertFalse(((Phrase) search.phrases.get(0)).expanded);
        assertTrue(((Phrase) search.phrases.get(1)).expanded);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void closeIconAndBackLeaveSearchForTheGrid() {
        openSearch();
        activity.closeIcon.performClick();
        shadowOf(getMainLooper()).idle();
        assertGridHeader();

        openSearch();
        // From search, back returns to the grid without finishing; only a second back finishes the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertGridHeader();
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
