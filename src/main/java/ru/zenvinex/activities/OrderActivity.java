/*
 * Hosts the order flow in one fragment container. An existing order opened with an orderToken
 * extra starts at OrderFragment; otherwise the flow starts at BookingFragment. onBackPressed
 * decides where back leads from the type of the current fragment and the names of back stack
 * entries, with toOrder as the usual return point. The toolbar up button hides the keyboard and
 * then calls onBackPressed, so both buttons behave the same. A connectivity receiver is registered
 * in onResume and unregistered in onPause.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.zenvinex.R;
import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.creditcards.CardSideOneFragment;
import ru.zenvinex.creditcards.SavedCardFragment;
import ru.zenvinex.fragments.BookingFragment;
import ru.zenvinex.fragments.ConfirmationFragment;
import ru.zenvinex.fragments.OrderFragment;
import ru.zenvinex.fragments.ProcessingFragment;
import ru.zenvinex.fragments.SvyaznoyFragment;
import ru.zenvinex.fragments.TicketFragment;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.connection.ConnectionUtils;
import ru.zenvinex.util.fonts.FontUtils;

public class OrderActivity extends BaseActivity {

    private TextView closeButton;
    private TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);


        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        closeButton = myToolbar.findViewById(R.id.tvClose);
        closeButton.setTypeface(FontUtils.getToolbarTypeface(getResources()));
        cancelButton = myToolbar.findViewById(R.id.tvCancel);
        cancelButton.setTypeface(FontUtils.getToolbarTypeface(getResources()));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        Log.d("ticketapp", " " + intent.getStringExtra("urn"));

        FrameLayout frameLayout =  findViewById(R.id.container);
        String orderToken = intent.getStringExtra("orderToken");

        // The back stack names chosen here matter: toOrder is the entry that the Svyaznoy,
        // card-entry and saved-card branches of onBackPressed pop back to.
        if (orderToken != null) {
            OrderFragment orderFragment = OrderFragment.newInstance(orderToken);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, orderFragment, "orderFromMyOrders")
                    .addToBackStack("toOrder")
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, BookingFragment.newInstance(), "booking")
                    .addToBackStack("toBooking")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        ConnectionUtils.registerConnectionReceiver(this, internetReceiver);
        super.onResume();
    }

    @Override
    protected void onPause() {
            ConnectionUtils.unregisterConnectionReceiver(this, internetReceiver);
        super.onPause();
    }

    /**
     * Only the no-internet action shows an error through ConnectionUtils; the has-internet action
     * and any other action do nothing.
     */
    private BroadcastReceiver internetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "actionNoInternet":
                    ConnectionUtils.showConnectionError(OrderActivity.this, 0);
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
                View v = this.getCurrentFocus();
                if (v != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                onBackPressed();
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
        FragmentManager fm = getSupportFragmentManager();
        Fragment currentFragment = fm.findFragmentById(R.id.container);


        // Both Svyaznoy checks read the name of the topmost back stack entry. When that name is
        // svyaznoyInstructions, popping inclusively removes that entry and anything above it.
        if (currentFragment instanceof SvyaznoyFragment && fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName().equals("svyaznoyInstructions")) {
            fm.popBackStack("svyaznoyInstructions", FragmentManager.POP_BACK_STACK_INCLUSIVE);

        } else if (currentFragment instanceof SvyaznoyFragment && fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName().equals("toSvyaznoy")) {
            fm.popBackStack("toOrder", 0);

        } else if (currentFragment instanceof CardSideOneFragment) {
            // Clearing the stored bank card discards the card being entered before going back to
            // the order.
            AccountStore.getInstance().setBankCard((BankCard) null);
            fm.popBackStack("toOrder", 0);

        }
        else {
            // BookingFragment handles the back press itself first, and the checks below still run
            // on the same fragment afterwards.
            if (currentFragment instanceof BookingFragment) {
                final BookingFragment fragment = (BookingFragment)currentFragment;
                fragment.handleBackPressed();
            }

            if (currentFragment instanceof SavedCardFragment) {
                AccountStore.getInstance().setBankCard((BankCard) null);

                // Goes back to the card entry screen if it is anywhere on the stack, otherwise to
                // the order. For example, with entries toOrder, toCardSideOne and one more above
                // them, the loop stops at index 1 and pops only the top entry.
                for (int i=0; i < fm.getBackStackEntryCount(); i++){
                    if (fm.getBackStackEntryAt(i).getName().equals("toCardSideOne")){
                        fm.popBackStack("toCardSideOne",0);
                        return;
                    }
                }
                fm.popBackStack("toOrder",0);

            } else if (currentFragment instanceof TicketFragment) {
                // Leaving from the ticket, as from the confirmation below, reports RESULT_OK to
                // the caller.
                setResult(RESULT_OK);
                finish();

            } else if (currentFragment instanceof ConfirmationFragment) {
                setResult(RESULT_OK);
                finish();

            } else if (currentFragment instanceof ProcessingFragment) {
                // back navigation is blocked while processing

            } else if (fm.getBackStackEntryCount() > 1) {
                fm.popBackStack();

            } else {
                finish();
            }
        }
    }
}
