/*
 * Renders phrases as cards in a list. getView reuses recycled views through a PhraseViewHolder tag
 * and writes the phrase and its meaning. Each phrase's expanded flag chooses whether the detail
 * section is shown and which card color is used. Its favorite string chooses a filled or an
 * outlined heart icon. The list is the caller's ArrayList, so callers change it and then call
 * notifyDataSetChanged.
 */
package app.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.res.ColorResolver;
import app.ui.DatabaseHelper;
import app.ui.PhraseClickListener;

import java.util.ArrayList;

public final class PhraseAdapter extends ArrayAdapter {
    public final Context context;
    public final ArrayList phrases;
    public final DatabaseHelper dbHelper;
    public final Animation fadeIn;

    public PhraseAdapter(Context ctxt, ArrayList phraseList) {
        super(ctxt, R.layout.search_listview, phraseList);
        this.context = ctxt;
        this.phrases = phraseList;
        this.dbHelper = new DatabaseHelper(ctxt);
        this.fadeIn = AnimationUtils.loadAnimation(ctxt, R.anim.fadein_anim);
    }

    @Override
    public final int getCount() {
        return this.phrases.size();
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        Context ctxt = this.context;

        if (view == null) {
            view = ((LayoutInflater) ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_listview, null);
            PhraseViewHolder viewHolder = new PhraseViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.textview_phrase);
            viewHolder.subtitleView = (TextView) view.findViewById(R.id.textview_meaning);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.imageview_star);
            viewHolder.cardView = (CardView) view.findViewById(R.id.cardview_phrase);
            viewHolder.detailLayout = (LinearLayout) view.findViewById(R.id.layout_details);
            view.setTag(viewHolder);
        }

        PhraseViewHolder viewHolder = (PhraseViewHolder) view.getTag();
        Phrase phrase = (Phrase) this.phrases.get(position);
        viewHolder.titleView.setText(phrase.word);
        viewHolder.subtitleView.setText(phrase.meaning);

        if (phrase.expanded) {
            // Fading in only while the section is hidden keeps a row that is already open from
            // replaying the animation on every redraw.
            if (viewHolder.detailLayout.getVisibility() == View.GONE) {
                viewHolder.detailLayout.setVisibility(View.VISIBLE);
                viewHolder.detailLayout.startAnimation(this.fadeIn);
            }
            viewHolder.cardView.setCardBackgroundColor(ColorResolver.getColor(ctxt, R.color.primary_color_bright));
        } else {
            // Collapsed rows are always reset to hidden and to the base color, so a view recycled
            // from an expanded row does not carry its open state over.
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.cardView.setCardBackgroundColor(ColorResolver.getColor(ctxt, R.color.primary_color));
        }
        // Only the string "1" shows the filled heart; any other value shows the outline.
        if (phrase.favorite.equals("1")) {
            viewHolder.iconView.setImageResource(R.drawable.baseline_favorite_24);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.baseline_favorite_border_24);
        }
        // A new listener is set on every bind, so a recycled icon acts on the phrase it now shows
        // rather than the one it showed before.
        viewHolder.iconView.setOnClickListener(new PhraseClickListener(this, 2, phrase));
        return view;
    }
}
