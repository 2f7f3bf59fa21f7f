/*
 * Shows the phrases of one category, or the favourites when the id extra is 0, in a list read from
 * the local SQLite file. onCreate loads every matching row into Phrase objects, binds them to a
 * PhraseAdapter and prepares a click sound. Tapping a row replaces the player with that phrase's
 * audio. It also expands that row and collapses the one tapped before, which selectedPosition
 * tracks. Leaving through the up button releases the player before finishing.
 */
package com.drarinix.speak.learnfrench;

import app.dictionary.Phrase;
import app.dictionary.PhraseAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{
    public ListView listView;
    public PhraseAdapter adapter;
    public ArrayList phrases;
    /**
     * selectedPosition is -1 until the first tap, then holds the index of the one expanded row.
     */
    public int categoryId,selectedPosition=-1;
    public String categoryName;
    public MediaPlayer player;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        //Intent carries the category id and name from the previous view
        Intent intent = getIntent();
        // A missing id extra also yields 0, so the favourites are shown.
        categoryId = intent.getIntExtra("id", 0);
        categoryName = intent.getStringExtra("name");
        // The title and up arrow are set inside a try, so a missing action bar does not stop the
        // list from loading.
        try{
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(categoryName);
        }
        catch (Exception e)
        {

        }

        listView = (ListView)findViewById(R.id.listView);
        // The database is opened by path and closed once its rows are read, so the list holds
        // plain Phrase objects rather than a live cursor.
        String path = getDatabasePath("dt_fr.db").getPath();

        //get phrases list
        if(categoryId==0){
            phrases = new ArrayList();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String selectQuery = "SELECT * FROM phrases WHERE fav = 1";
            Cursor cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            // The loop is driven by the row count, so an empty result leaves the list empty.
            // Columns are read by position, in the order id, category, French, English, favourite,
            // audio.
            for (int i = 0; i < cursor.getCount(); i++) {
                int Id = cursor.getInt(0);
                int Category = cursor.getInt(1);
                String French = cursor.getString(2);
                String English = cursor.getString(3);
                String Favorite = cursor.getString(4);
                String Audio = cursor.getString(5);
                Phrase p = new Phrase(Id, French, English, Favorite, Audio);
                phrases.add(p);
                cursor.moveToNext();
            }
            cursor.close();
            db.close();
        }
        else {
            phrases = new ArrayList();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            String selectQuery = "SELECT * FROM phrases WHERE category = " + categoryId;

            Cursor cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int Id = cursor.getInt(0);
                int Category = cursor.getInt(1);
                String French = cursor.getString(2);
                String English = cursor.getString(3);
                String Favorite = cursor.getString(4);
                String Audio = cursor.getString(5);
                Phrase p = new Phrase(Id, French, English, Favorite, Audio);
                phrases.add(p);
                cursor.moveToNext();
            }
            cursor.close();
            db.close();
        }

        adapter = new PhraseAdapter(this, phrases);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // This first player plays the click resource. onItemClick releases it before creating one
        // for the tapped phrase, so only one player is alive at a time.
        player = MediaPlayer.create(this, R.raw.click);

        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, true, 1));

    }

    @Override
    public final boolean onSupportNavigateUp() {
        releasePlayerAndFinish();
        return true;
    }

    /**
     * Stops and releases the player, ignoring any exception it throws, and then finishes in every
     * case.
     */
    public final void releasePlayerAndFinish() {
        try {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        catch (Exception e)
        {}
        finish();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        try{
            if(player.isPlaying())
            {    player.stop();}
            player.release();
            // The audio is looked up by name among the raw resources. If no resource has that
            // name, the failure is caught and the expansion below still runs.
            player = MediaPlayer.create(this,
                    getResources().getIdentifier(((Phrase)phrases.get(i)).audioName , "raw", getPackageName()));
            player.start();
        }
        catch (Exception e)
        {}

        // Example: with row 2 expanded, tapping row 5 expands 5 and collapses 2. Tapping row 2
        // again leaves it expanded, since neither branch runs.
        if (selectedPosition == -1) {
            ((Phrase)phrases.get(i)).expanded = true;

        } else if (selectedPosition != i) {
            ((Phrase)phrases.get(i)).expanded = true;
            ((Phrase)phrases.get(selectedPosition)).expanded = false;
        }
        // This must follow the flag changes so the adapter redraws both affected rows.
        adapter.notifyDataSetChanged();
        selectedPosition = i;

    }
}
