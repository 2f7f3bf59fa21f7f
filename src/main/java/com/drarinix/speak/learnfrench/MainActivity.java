/*
 * Hosts the main screen: a frame that shows either the categories grid or the search fragment, a
 * toolbar whose icons and search field swap along with it, and a navigation drawer. onCreate first
 * creates the phrase database if its file is absent, then binds the views and shows the grid.
 * searchBtn and showGridFragment are the two switches. Each replaces the fragment and flips the
 * view visibilities and the searching flag. The drawer opens ListActivity for the favourites.
 */
package com.drarinix.speak.learnfrench;

import app.dictionary.CategoriesFragment;
import app.dictionary.SearchFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import widget.CardViewHolder;

import java.io.File;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public TextView titleView;
    public ImageView closeIcon, menuIcon, searchIcon;
    public EditText searchField;
    /**
     * searching is true only while the search fragment is in the frame, and showGridFragment
     * resets it.
     */
    public boolean searching = false;

    /**
     * drawerBtn, searchBtn and backBtn each take a View, which matches the signature required for
     * onClick handlers named in a layout.
     */
    public void drawerBtn(View view) {
        this.drawerLayout.openDrawer(GravityCompat.START);
    }

    public final void showGridFragment() {
        // The keyboard is hidden first so it does not stay open over the grid after leaving
        // search.
        hideKeyboard();
        searching = false;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment the frame holds, so switching back and forth never
        // stacks fragments. No back-stack entry is added.
        transaction.replace(R.id.frame, new CategoriesFragment(), "GRID");
        transaction.commit();
        searchIcon.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        searchField.setVisibility(View.GONE);
        closeIcon.setVisibility(View.GONE);
    }

    public final void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();
            // getCurrentFocus can return null, so a fresh, unattached View supplies the token
            // instead.
            inputManager.hideSoftInputFromWindow((null == view ? new View(this) : view).getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        CardViewHolder dbHelper = new CardViewHolder(this);
        boolean dbexist = false;
        try {
            // The check looks for the same dt_fr.db path that ListActivity opens, so the database
            // is created only when that file does not yet exist.
            dbexist = (new File(((Context) dbHelper.owner).getDatabasePath("dt_fr.db").getPath())).exists();
        } catch (Exception e) {
        }
        if (!dbexist) {
            try {
                dbHelper.createDatabase();
            } catch (Exception e) {
            }
        }


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title_tv);
        setSupportActionBar(toolbar);


        closeIcon = (ImageView) findViewById(R.id.close_search);
        menuIcon = (ImageView) findViewById(R.id.menu_btn);
        searchIcon = (ImageView) findViewById(R.id.search_btn);
        searchField = (EditText) findViewById(R.id.search_tv);


        // showGridFragment uses the four toolbar views found above, so it must run after them. It
        // does not touch drawerLayout, so finding that afterwards is fine.
        showGridFragment();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nv);
        navigationView.setNavigationItemSelectedListener(this);

        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, true, 2));
    }

    public void searchBtn(View view) {
        searching = true;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame, new SearchFragment(), "SEARCH");
        transaction.commit();
        titleView.setVisibility(View.GONE);
        searchIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);
        closeIcon.setVisibility(View.VISIBLE);
        searchField.setVisibility(View.VISIBLE);
    }

    public void backBtn(View view) {
        showGridFragment();
    }

    /**
     * The drawer's one item opens the favourites, which ListActivity lists for the id 0.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("id", 0);
        intent.putExtra("name", getString(R.string.favourites));
        startActivity(intent);
        // The drawer is closed after the activity starts, so it is already shut when the user
        // comes back.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

}
