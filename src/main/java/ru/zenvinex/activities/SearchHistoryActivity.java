package ru.zenvinex.activities;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;

import ru.zenvinex.R;
import ru.zenvinex.adapters.SearchHistoryAdapter;
import ru.zenvinex.booking.model.search.SearchRequestHistoryItem;
import ru.zenvinex.listeners.OnItemClickListener;
import ru.zenvinex.loaders.SuggestionLoader;
import ru.zenvinex.util.history.RecentSuggestionsStore;
import ru.zenvinex.util.suggestion.SuggestionNew;

/**
 * Lists recent searches. Tapping one returns it with RESULT_OK; going back or up returns
 * RESULT_CANCELED.
 */
public class SearchHistoryActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks, OnItemClickListener {

    RecyclerView recyclerView;
    SearchHistoryAdapter adapter;
    ArrayList<SearchRequestHistoryItem> history;
    ProgressBar progressBar;

    private final int loaderId = 350;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.search_history_title);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter wraps this same list, so adding to history and calling notifyDataSetChanged
        // updates what is shown.
        history = new ArrayList<>();
        adapter = new SearchHistoryAdapter(this.getApplicationContext(), history, this);
        recyclerView.setAdapter(adapter);

        // History is read from the store right away in onCreate; no loader is needed to show it.
        RecentSuggestionsStore store = new RecentSuggestionsStore(this.getApplicationContext());
        history.addAll(store.getHistoryItems());
        adapter.notifyDataSetChanged();

    }

    /**
     * This hook is called whenever an item in your options menu is selected. The default
     * implementation simply returns false to have the normal processing happen (calling the
     * item's Runnable or sending a message to its Handler as appropriate). You can use this
     * method for any items for which you would like to do processing without those other
     * facilities.
     * <p>
     * <p>Derived classes should call through to the base class for it to perform the
     * default menu handling.</p>
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to proceed, true to
     * consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        int itemId = item.getItemId();
        
        switch (itemId) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    @Override
    public void onBackPressed() {
        // An explicit RESULT_CANCELED tells the caller that nothing was picked.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public Loader<SuggestionNew> onCreateLoader(int id, Bundle args) {
        Loader<SuggestionNew> result = null;
        // Only loader id 350 is handled; other ids get null.
        if (id == loaderId) {
            result = new SuggestionLoader(this);
        }
        return result;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onSearchLoaded(loader, (SuggestionNew) data);
    }

    public void onSearchLoaded(Loader<SuggestionNew> loader, SuggestionNew data) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (data != null) {
            RecentSuggestionsStore store =
                    new RecentSuggestionsStore(this.getApplicationContext());
            history.addAll(store.getHistoryItems());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader != null) {
            loader.reset();
        }
    }

    @Override public void onItemClick(View view, int position) {
        // position indexes the same list the adapter shows, so adapter positions and history
        // indices match.
        SearchRequestHistoryItem request = history.get(position);
        Intent result = new Intent();
        result.putExtra("searchHistoryItem", request);
        setResult(RESULT_OK, result);
        finish();
    }
}
