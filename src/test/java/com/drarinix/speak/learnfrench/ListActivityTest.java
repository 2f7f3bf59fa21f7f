/*
 * Robolectric tests of ListActivity, reached the way a user reaches it: MainActivity is started, a
 * grid cell or the favourites item is tapped, and the recorded intent starts a new ListActivity.
 * They check the listed phrases and title, playing and expanding rows, the star toggling the fav
 * column in dt_fr.db, and back and up releasing the player. Rows are built through the adapter's
 * getView so their views can be inspected.
 */
package com.drarinix.speak.learnfrench;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drarinix.speak.learnfrench.MainActivityTest.words;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import app.dictionary.Phrase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    MainActivity main;

    @Before
    public void start() {
        // Gives every media source a 1000 ms length and no prepare delay, so the shadow player can
        // play without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = Robolectric.setupActivity(MainActivity.class);
        // Drains posted main-thread work so the grid is filled before any test taps it.
        shadowOf(getMainLooper()).idle();
    }

    /** Opens what the grid cell at position opens, or the favourites for -1. */
    ListActivity open(int position) {
        if (position < 0) {
            // A null item still opens the favourites list, as the real menu item does in
            // MainActivityTest.
            main.onNavigationItemSelected(null);
        } else {
            ((GridView) main.findViewById(R.id.gridview_categories)).performItemClick(null, position, position);
        }
        // Robolectric only records started activities, so the intent is taken and its activity
        // built by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryListsItsPhrasesUnderItsName() {
        ListActivity list = open(3);
        // Each word is followed by a bar, so both order and count are compared.
        assertEquals("Un, deux, trois|J'ai vingt ans|", words(list.phrases));
        assertEquals(2, list.listView.getAdapter().getCount());
        ActionBar bar = list.getSupportActionBar();
        assertEquals("Numbers", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void favouritesListThePhrasesMarkedFavourite() {
        assertEquals("Bonjour|L'addition, s'il vous plaît|C'est combien ?|", words(open(-1).phrases));
    }

    View row(ListActivity list, int position) {
        // A null convertView makes the adapter inflate a fresh row that reflects the current
        // state.
        return list.listView.getAdapter().getView(position, null, list.listView);
    }

    @Test
    public void tapPlaysThePhraseAndExpandsOnlyIt() {
        ListActivity list = open(0);
        // Taps on 0 and then 2 twice: the last tapped phrase is the one playing, and a repeated
        // tap leaves row 2 expanded rather than collapsing it.
        list.listView.performItemClick(null, 0, 0);
        list.listView.performItemClick(null, 2, 2);
        list.listView.performItemClick(null, 2, 2);

        assertEquals(R.raw.au_revoir, shadowOf(list.player).getSourceResId());
        assertTrue(list.player.isPlaying());
        assertFalse(((Phrase) list.phrases.get(0)).expanded);
        assertTrue(((Phrase) list.phrases.get(2)).expanded);
        View row = row(list, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_details).getVisibility());
        int bright = list.getColor(R.color.primary_color_bright);
        assertEquals(bright, ((CardView) row.findViewById(R.id.cardview_phrase)).getCardBackgroundColor().getDefaultColor());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_details).getVisibility());
    }

    static String favourite(ListActivity list, int id) {
        // Flags 0 is OPEN_READWRITE; the flag is read straight from the file to prove the tap
        // reached the database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(list.getDatabasePath("dt_fr.db").getPath(), null, 0);
        Cursor cursor = db.rawQuery("SELECT fav FROM phrases WHERE id = ?", new String[] {String.valueOf(id)});
        cursor.moveToFirst();
        String fav = cursor.getString(0);
        cursor.close();
        db.close();
        return fav;
    }

    int starOf(ListActivity list, int position) {
        ImageView star = (ImageView) row(list, position).findViewById(R.id.imageview_star);
        // Identifies the star by the drawable resource it was created from.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starFlipsTheFavouriteBothWays() {
        ListActivity list = open(0);
        // Row 1 holds phrase id 2, which starts unmarked; after one tap it is stored as "1" and
        // joins the favourites list.
        assertEquals(R.drawable.baseline_favorite_border_24, starOf(list, 1));
        row(list, 1).findViewById(R.id.imageview_star).performClick();
        assertEquals("1", favourite(list, 2));
        assertEquals(R.drawable.baseline_favorite_24, starOf(list, 1));
        assertEquals("Bonjour|Merci beaucoup|L'addition, s'il vous plaît|C'est combien ?|", words(open(-1).phrases));

        // Row 0, phrase id 1, starts as a favourite and is unmarked by the same tap.
        row(list, 0).findViewById(R.id.imageview_star).performClick();
        assertEquals("0", favourite(list, 1));
        assertEquals(R.drawable.baseline_favorite_border_24, starOf(list, 0));
    }

    @Test
    public void backAndUpReleaseThePlayerAndFinish() {
        ListActivity list = open(1);
        list.listView.performItemClick(null, 0, 0);
        // Back goes through the dispatcher to the kind 1 handler, which ends the player that the
        // tap started.
        list.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(list.player).getState());

        ListActivity other = open(1);
        // Up returns true and finishes the activity as well.
        assertTrue(other.onSupportNavigateUp());
        assertTrue(other.isFinishing());
    }
}
