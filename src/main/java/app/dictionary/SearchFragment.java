/*
 * Shows live phrase search results and plays a phrase's audio when its row is tapped.
 * SearchTextWatcher refills the shared phrases list on every edit of the activity's search box.
 * selectedPosition tracks the tapped row, so only one row stays expanded. A single MediaPlayer is
 * kept: each tap stops and releases it before creating the next one, and onDestroy releases the
 * last.
 */
package app.dictionary;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.DatabaseHelper;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements AdapterView.OnItemClickListener {

    public PhraseAdapter adapter;
    public DatabaseHelper dbHelper;
    public EditText searchBox;
    public ListView listView;

    public ArrayList phrases;
    public MediaPlayer player;
    /**
     * The value -1 means no row is expanded. SearchTextWatcher resets it to -1 on every refill,
     * because old positions no longer point at the same phrases.
     */
    public int selectedPosition = -1;
    public FragmentActivity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        this.activity = getActivity();

        this.listView = (ListView) rootView.findViewById(R.id.listview_phrases);

        this.dbHelper = new DatabaseHelper(this.activity);

        // The search box is looked up in the host activity, not in this fragment's layout, so the
        // activity must already contain a view with this id.
        this.searchBox = (EditText) this.activity.findViewById(R.id.search_tv);

        this.phrases = new ArrayList();
        this.adapter = new PhraseAdapter(this.activity, this.phrases);

        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        this.searchBox.addTextChangedListener(new SearchTextWatcher(this));
        this.searchBox.requestFocus();

        try {
            InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(this.searchBox, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ignored) { }

        // Gives player a first instance, so the first tap and onDestroy have a player to stop and
        // release.
        this.player = MediaPlayer.create(this.activity, R.raw.correct);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        try {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.release();
        } catch (Exception ignored) { }
        super.onDestroy();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            if (this.player.isPlaying()) {
                this.player.stop();
            }
            this.player.release();

            // The audio is found by the phrase's name among the raw resources. If this step fails,
            // the exception is printed and the expand logic below still runs.
            this.player = MediaPlayer.create(this.activity, requireContext().getResources().getIdentifier(((Phrase) this.phrases.get(position)).audioName, "raw", this.activity.getPackageName()));
            this.player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only one phrase is expanded at a time
        if (this.selectedPosition == -1) {
            ((Phrase) this.phrases.get(position)).expanded = true;
        } else if (this.selectedPosition != position) {
            ((Phrase) this.phrases.get(position)).expanded = true;
            ((Phrase) this.phrases.get(this.selectedPosition)).expanded = false;
        }

        // Example: with row 2 open, tapping row 5 expands 5 and collapses 2. Tapping row 2 again
        // runs neither branch, so it stays open.
        this.adapter.notifyDataSetChanged();
        this.selectedPosition = position;

        try {
            FragmentActivity activity = this.activity;
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus == null) {
                // With nothing focused, a new View stands in so the hide call has a view to take a
                // window token from.
                currentFocus = new View(activity);
            }

            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception ignored) { }
    }
}
