/*
 * Toggles a phrase's favourite flag between "1" and "0", writes it to the phrases table of
 * dt_fr.db, then refreshes the adapter so the star is redrawn.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.dictionary.Phrase;
import app.dictionary.PhraseAdapter;

/**
 * Kind 2: a tap on a row's star flips the phrase's favourite flag, in the database too.
 */
public final class PhraseClickListener implements View.OnClickListener {
    public final PhraseAdapter adapter;
    public final int kind;
    public final Phrase phrase;

    public PhraseClickListener(PhraseAdapter adapter, int kind, Phrase phrase) {
        this.adapter = adapter;
        this.kind = kind;
        this.phrase = phrase;
    }

    @Override
    public final void onClick(View view) {
        Phrase phrase = this.phrase;
        // Any value other than "1" becomes "1".
        phrase.favorite = phrase.favorite.equals("1") ? "0" : "1";
        DatabaseHelper dbHelper = this.adapter.dbHelper;
        // Opens read-write on every tap and closes right after the update, so no connection is
        // kept; dbHelper.database is left holding the closed database.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(dbHelper.context.getDatabasePath("dt_fr.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        dbHelper.database = db;
        db.execSQL("UPDATE phrases SET fav = ? WHERE id = ?", new Object[] {phrase.favorite, phrase.id});
        db.close();
        // Called last, so rebuilt rows already see the new flag; ListActivityTest checks that the
        // star icon flips.
        this.adapter.notifyDataSetChanged();
    }
}
