/*
 * Builds a grid of categories. On view creation it reads every row of the categories table from
 * the dt_fr.db file into Category objects, hands that list to a CategoryAdapter for display, and
 * attaches a CategoryClickListener to handle taps. The database is opened and closed inside
 * onCreateView, so the list is a fresh snapshot each time the view is created.
 */
package app.dictionary;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.listeners.CategoryClickListener;

import java.util.ArrayList;

public class CategoriesFragment extends Fragment {
    public FragmentActivity activity;

    public GridView gridView;
    public ArrayList categoryList;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);

        this.activity = getActivity();

        this.gridView = (GridView) rootView.findViewById(R.id.gridview_categories);

        ArrayList categories = new ArrayList();
        // The file is opened by its path under the app's database directory, so it must already
        // exist there or openDatabase throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(this.activity.getDatabasePath("dt_fr.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);

        Cursor cursor = db.rawQuery("SELECT * FROM categories", null);
        cursor.moveToFirst();
        // Columns are read by position: 0 is the id, 1 the name and 2 the icon resource name. An
        // empty table gives getCount of 0 and leaves the list empty.
        for (int i = 0; i < cursor.getCount(); i++) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String iconName = cursor.getString(2);

            Category category = new Category();
            category.id = id;
            category.name = name;
            category.iconName = iconName;

            categories.add(category);
            cursor.moveToNext();
        }
        cursor.close();
        db.close();

        this.categoryList = categories;

        CategoryAdapter adapter = new CategoryAdapter();
        adapter.context = this.activity;
        adapter.categories = this.categoryList;

        gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new CategoryClickListener(1, this));
        return rootView;
    }
}
