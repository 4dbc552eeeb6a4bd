/*
 * Static instructions screen: it inflates its layout, sets a titled toolbar with an up arrow, and
 * makes the up arrow act like the system back button.
 */
package ru.zenvinex.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ru.zenvinex.R;

public class BookingComInstructionsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.booking_com_instruct_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.booking_com_title));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Delegating to onBackPressed gives the up arrow the same behaviour as back, instead of
        // parent-activity navigation.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
