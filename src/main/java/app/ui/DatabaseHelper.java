/*
 * Plain holder with no logic: callers resolve the database path through context and store whatever
 * database they opened in database.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database helper of the phrase lists: the context that finds dt_fr.db and the last database
 * opened on it.
 */
public final class DatabaseHelper {
    public Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }
}
