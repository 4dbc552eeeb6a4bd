/*
 * Shows one order's ticket in a single fragment container and lets the card-entry and confirmation
 * screens stacked above it be left again. onCreate stores the order token from the launching
 * intent in TokenHolder and, on first creation only, places a TicketFragment under the back stack
 * name toTicketFragment. A connectivity receiver is registered in onResume and unregistered in
 * onPause. The toolbar up button and the system back button both go through navigateBack, which
 * picks its action from the type of fragment now in the container.
 */
package ru.zenvinex.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import ru.zenvinex.R;
import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.creditcards.CardSideOneFragment;
import ru.zenvinex.creditcards.SavedCardFragment;
import ru.zenvinex.fragments.ConfirmationFragment;
import ru.zenvinex.fragments.ProcessingFragment;
import ru.zenvinex.fragments.TicketFragment;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.connection.ConnectionUtils;
import ru.zenvinex.util.fonts.FontUtils;
import ru.zenvinex.util.token.TokenHolder;

public class MyOrderActivity extends BaseActivity {

    private TextView closeView;
    private TextView cancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_fragment);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        closeView = myToolbar.findViewById(R.id.tvClose);
        closeView.setTypeface(FontUtils.getToolbarTypeface(getResources()));
        cancelView = myToolbar.findViewById(R.id.tvCancel);
        cancelView.setTypeface(FontUtils.getToolbarTypeface(getResources()));
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.order));
        }

        Intent intent = getIntent();
        String orderToken = intent.getStringExtra("orderToken");
        // The token is stored before the fragment transaction is committed, so it is already set
        // when TicketFragment starts; a missing extra passes null.
        TokenHolder.getInstance().setOrderToken(MyOrderActivity.this, orderToken);

        // On recreation the fragment manager restores the existing back stack itself, so adding
        // the ticket again here would stack a second copy.
        if (savedInstanceState == null) {
            TicketFragment ticketFragment = TicketFragment.newInstance(orderToken, null);
            // The entry name toTicketFragment is the target of popBackStack in navigateBack;
            // popping to it with flag 0 removes everything above it and keeps the ticket on
            // screen.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ticketFragment, "ticketFragmentFromMyOrders")
                    .addToBackStack("toTicketFragment")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectionUtils.registerConnectionReceiver(this, internetReceiver);
    }

    @Override
    protected void onPause() {
        ConnectionUtils.unregisterConnectionReceiver(this, internetReceiver);
        super.onPause();
    }

    /**
     * Only the no-internet action has a visible effect, an error shown through ConnectionUtils;
     * the has-internet action and any other action are ignored.
     */
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "actionNoInternet":
                    ConnectionUtils.showConnectionError(MyOrderActivity.this, 0);
                    break;
                case "actionHasInternet":
                    break;
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The soft keyboard is hidden first, using the focused view's window token; with
                // no focused view there is nothing to hide.
                View v = this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                navigateBack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Chooses the back behaviour from the fragment in the container. TicketFragment finishes the
     * activity, and both card screens clear the bank card kept in AccountStore and return to the
     * ticket. ProcessingFragment ignores the press, and ConfirmationFragment finishes with
     * RESULT_OK. Any other fragment pops one entry only when more than one exists, so the bottom
     * entry is never popped into an empty container.
     */
    private void navigateBack() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.container);

        if (currentFragment instanceof TicketFragment) {
                finish();
        }

        if (currentFragment instanceof CardSideOneFragment) {
            // Clearing the stored card drops the card chosen or entered on the screen being left
            // before the ticket is shown again.
            AccountStore.getInstance().setBankCard((BankCard) null);
            fm.popBackStack("toTicketFragment", 0);

        } else if (currentFragment instanceof SavedCardFragment) {
            AccountStore.getInstance().setBankCard((BankCard) null);
            fm.popBackStack("toTicketFragment", 0);

        } else if (currentFragment instanceof ProcessingFragment) {
            // back navigation is blocked while processing

        } else if (currentFragment instanceof ConfirmationFragment) {
            setResult(RESULT_OK);
            finish();

        } else if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
