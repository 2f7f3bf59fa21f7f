/*
 * Caches the views of one phrase row: the heart icon, the detail section, the meaning text, the
 * phrase text and the card. An instance is stored as that row's tag.
 */
package app.dictionary;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class PhraseViewHolder {
    public ImageView iconView;
    public LinearLayout detailLayout;
    public TextView subtitleView;
    public TextView titleView;
    public CardView cardView;
}
