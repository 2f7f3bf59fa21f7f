/*
 * Caches one grid cell's name text view and icon image view; an instance is stored as that cell's
 * tag.
 */
package app.dictionary;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryViewHolder {
    public TextView nameView;
    public ImageView iconView;
}
