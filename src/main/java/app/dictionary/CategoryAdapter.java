/*
 * Supplies category cells to a grid. getView inflates a cell layout only when no recycled view is
 * offered and caches its text and image views in a CategoryViewHolder tag. It then fills those
 * views from the Category at that position. The context and categories fields must be set before
 * the adapter is attached, because getCount and getView read them directly.
 */
package app.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList categories;

    @Override
    public final int getCount() {
        return categories.size();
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
            view = ((LayoutInflater) ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.category_listview, null);
            CategoryViewHolder viewHolder = new CategoryViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.textview_category);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.imageview_category);
            view.setTag(viewHolder);
        }

        CategoryViewHolder viewHolder = (CategoryViewHolder) view.getTag();
        Category category = (Category) categories.get(position);
        viewHolder.nameView.setText(category.name);
        try {
            // The icon is looked up by name among the drawables, and an unknown name gives
            // identifier 0. Any exception from setting it is swallowed, so the cell still shows
            // its name.
            viewHolder.iconView.setImageResource(ctxt.getResources().getIdentifier(category.iconName, "drawable", ctxt.getPackageName()));
        } catch (Exception ignored) { }
        return view;
    }
}
