/*
 * Handles a grid tap by resolving the tapped category and starting ListActivity with its id and
 * name as extras. The target is untyped, and onItemClick casts it to CategoriesFragment, so the
 * listener must be built with one.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.dictionary.CategoriesFragment;
import app.dictionary.Category;

import com.drarinix.speak.learnfrench.ListActivity;

/**
 * Kind 1: a tap on a grid cell of a CategoriesFragment opens that category's phrases.
 */
public final class CategoryClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public CategoryClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A target of any other type throws ClassCastException here.
        CategoriesFragment fragment = (CategoriesFragment) this.target;
        // The adapter's item is the position, so the category is looked up in categoryList.
        Category category = (Category) fragment.categoryList.get((Integer) parent.getItemAtPosition(position));
        // The intent and its start both go through fragment.activity, so that field must be set
        // before a tap arrives.
        Intent intent = new Intent(fragment.activity, ListActivity.class);
        // ListActivity reads these two extras; MainActivityTest expects id 2 and name Food for the
        // cell at position 1.
        intent.putExtra("id", category.id);
        intent.putExtra("name", category.name);
        fragment.activity.startActivity(intent);
    }
}
