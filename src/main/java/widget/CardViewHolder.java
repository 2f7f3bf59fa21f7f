/*
 * Wraps an untyped owner whose type each method assumes: createDatabase needs a Context and
 * setPadding needs a CardView, so calling the other one throws ClassCastException. background
 * holds the card drawable, which HelpersTest sets directly before padding is computed.
 */
package widget;

import android.content.Context;

import androidx.cardview.widget.CardView;

import card.CardDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds an owner and its background: a Context whose database is created from the assets, or a
 * CardView whose padding is set.
 */
public final class CardViewHolder {
    public final Object owner;
    public CardDrawable background;

    public CardViewHolder(Object owner) {
        this.owner = owner;
    }

    /**
     * Copies assets/dt_fr.db to the owner's database path, making its folder first.
     */
    public final void createDatabase() throws IOException {
        Context context = (Context) this.owner;
        File file = context.getDatabasePath("dt_fr.db");
        // mkdirs returns false when the folder already exists; its result is ignored.
        file.getParentFile().mkdirs();
        // Try-with-resources closes both streams even when copying fails; an existing file is
        // overwritten from the start.
        try (InputStream in = context.getAssets().open("dt_fr.db"); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * CardView ignores setPadding, so the padding goes to its content.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        ((CardView) this.owner).setContentPadding(left, top, right, bottom);
    }
}
