/*
 * Container screen for one of four additional-service fragments, chosen by the position passed in
 * the launching intent. Both the toolbar up arrow and the system back button go to goBack, which
 * lets the fragment currently shown handle navigation itself.
 */
package ru.zenvinex.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import ru.zenvinex.R;
import ru.zenvinex.fragments.AdditionalServiceFragmentA;
import ru.zenvinex.fragments.AdditionalServiceFragmentB;
import ru.zenvinex.fragments.AdditionalServiceFragmentC;
import ru.zenvinex.fragments.AdditionalServiceFragmentD;

public class AdditionalServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_with_fragment_aligned);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.order));
        }
        // The value is -1 when the extra is absent; that, or any value outside 0..3, makes
        // createFragment return null and leaves the container empty.
        int additionalServicePosition = getIntent().getIntExtra("additionalServiceToOpen", -1);
        Fragment childFragment = createFragment(additionalServicePosition);
        // This transaction runs on every onCreate, restores included, and is pushed onto the back
        // stack under "additionService".
        if (childFragment != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, childFragment, "additionService").addToBackStack("additionService").commit();
    }

    /* Handling Fragment */
    private Fragment createFragment(int pTabToOpen) {
        // Positions do not follow the class letters: 0 opens A, 1 opens C, 2 opens D and 3 opens
        // B.
        switch (pTabToOpen) {
            case 0:
                return AdditionalServiceFragmentA.newInstance();
            case 1:
                return AdditionalServiceFragmentC.newInstance();
            case 2:
                return AdditionalServiceFragmentD.newInstance();
            case 3:
                return AdditionalServiceFragmentB.newInstance();

        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does not call super, so back never finishes the activity by itself; the visible fragment's
     * goBack decides what happens.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Looks up the fragment in the container and forwards to its goBack; if none of the four types
     * is shown, nothing happens.
     */
    private void goBack() {
        Fragment addifionalFr = getSupportFragmentManager().findFragmentById(R.id.container);
        if (addifionalFr instanceof AdditionalServiceFragmentA)
            ((AdditionalServiceFragmentA) addifionalFr).goBack();
        if (addifionalFr instanceof AdditionalServiceFragmentC)
            ((AdditionalServiceFragmentC) addifionalFr).goBack();
        if (addifionalFr instanceof AdditionalServiceFragmentD)
            ((AdditionalServiceFragmentD) addifionalFr).goBack();
        if (addifionalFr instanceof AdditionalServiceFragmentB)
            ((AdditionalServiceFragmentB) addifionalFr).goBack();
    }
}
