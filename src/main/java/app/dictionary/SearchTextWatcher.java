/*
 * Refills the search fragment's phrase list whenever the search text changes. Blank or
 * whitespace-only text leaves the current results as they are. Otherwise it fetches up to 25
 * phrases containing the trimmed, lowercased input, replaces the shared list, redraws the adapter
 * and clears the selected row. Only onTextChanged does any work.
 */
package app.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;

import app.ui.DatabaseHelper;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().trim().equals("")) {
            SearchFragment fragment = this.fragment;

            fragment.phrases.clear();
            DatabaseHelper dbHelper = fragment.dbHelper;
            // Single quotes are doubled so the text can sit inside an SQL string literal
            String pattern = s.toString().trim().toLowerCase().replace("'", "''");
            ArrayList entries = new ArrayList();
            // The opened database is stored on the helper and later closed through it. After each
            // search, that field points at a closed database.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(dbHelper.context.getDatabasePath("dt_fr.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            dbHelper.database = db;
            Cursor cursor = db.rawQuery("SELECT * FROM phrases WHERE phrase LIKE '%" + pattern + "%' LIMIT 25", null);
            cursor.moveToFirst();
            // Columns are read by position: 0 is the id, and 2 to 5 are the phrase, meaning,
            // favorite flag and audio name. Column 1 is skipped.
            for (int i = 0; i < cursor.getCount(); i++) {
                int id = cursor.getInt(0);
                String word = cursor.getString(2);
                String meaning = cursor.getString(3);
                String favorite = cursor.getString(4);
                String audioName = cursor.getString(5);
                entries.add(new Phrase(id, word, meaning, favorite, audioName));
                cursor.moveToNext();
            }
            cursor.close();
            dbHelper.database.close();
            fragment.phrases.addAll(entries);
            fragment.adapter.notifyDataSetChanged();
            fragment.selectedPosition = -1;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
