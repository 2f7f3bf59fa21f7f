package app.ui;

import android.content.Context;

/**
 * Database helper of the phrase lists: the context that finds dt_fr.db and the last database
 * opened on it.
 */
public final class CardViewHolder {
    public Object context;
    public Object database;

    public CardViewHolder(Context context) {
        this.context = context;
    }
}
