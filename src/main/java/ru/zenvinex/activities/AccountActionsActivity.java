/*
 * Screen that hosts one account-related fragment under a toolbar with close and cancel labels.
 * onCreate reads two action codes and a login from the launching intent. On a first launch only,
 * it passes them to createFragment, which picks an email, password, token or generic
 * account-action fragment. While the screen is in the foreground, it listens for connectivity
 * broadcasts and shows a no-connection notice when the internet drops.
 */
package ru.zenvinex.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import ru.zenvinex.R;
import ru.zenvinex.fragments.AccountActionFragment;
import ru.zenvinex.fragments.EmailActionFragment;
import ru.zenvinex.fragments.PasswordActionFragment;
import ru.zenvinex.fragments.TokenActionFragment;
import ru.zenvinex.util.connection.ConnectionUtils;
import ru.zenvinex.util.fonts.FontUtils;

public class AccountActionsActivity extends BaseActivity {

    private TextView cancelView;
    private TextView closeView;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        // Set up toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        closeView = (TextView) toolbar.findViewById(R.id.tvClose);
        closeView.setTypeface(FontUtils.getTypeface(getResources()));

        cancelView = (TextView) toolbar.findViewById(R.id.tvCancel);
        cancelView.setTypeface(FontUtils.getTypeface(getResources()));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Get intent data
        Intent intentFromActivity = getIntent();

        // When the extra is missing the value is 0, which matches no case in createFragment and so
        // leads to the generic account-action fragment.
        final int defaultFragmentCodeValue = 0;
        int fragmentCode = intentFromActivity.getIntExtra("accountActionIntent", defaultFragmentCodeValue);
        // The second code defaults to -1 and is only consulted in the generic branch, where
        // ActionCodeMapper turns it into the action to show.
        final int defaultFragmentCodeValueFromLogin = -1;
        int fragmentCodeFromLogin = intentFromActivity.getIntExtra("accountActionIntentFromintent", defaultFragmentCodeValueFromLogin);
        String userLogin = intentFromActivity.getStringExtra("extraaLogin");

        // Switch a child fragment
        if (pSavedInstanceState == null) {
            Fragment childFragment = createFragment(fragmentCode, fragmentCodeFromLogin, userLogin);
            getSupportFragmentManager().beginTransaction().add(R.id.container, childFragment, "accountActionFragment").commit();
        }
    }

    /* Service and Broadcast Receiver */

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context pContext, Intent pIntent) {
            // Only "actionNoInternet" triggers a reaction, shown at once with zero delay;
            // "actionHasInternet" and any other action are ignored.
            switch (pIntent.getAction()) {
                case "actionNoInternet":
                    final int noDelay = 0;
                    ConnectionUtils.showNoConnection(AccountActionsActivity.this, noDelay);
                    break;
                case "actionHasInternet":
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        // Registering in onResume and unregistering in onPause keeps the receiver active only
        // while the screen is visible, and pairs each registration with one removal.
        ConnectionUtils.registerConnectionReceiver(this, connectionReceiver);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ConnectionUtils.unregisterConnectionReceiver(this, connectionReceiver);
        super.onPause();
    }

    /* Handling Fragment */

    private Fragment createFragment(int pActionCode, int pActionCodeFromLogin, String pLogin) {
        Fragment result;
        final String login = pLogin;
        // Example: code 104 reads the "token" extra straight from the intent and ignores pLogin.
        // Code 102, or any other unlisted value, falls through to the default branch.
        switch (pActionCode) {
            case 101:
                result = EmailActionFragment.newInstance(login);
                break;
            case 103:
                result = PasswordActionFragment.newInstance(login);
                break;
            case 104:
                result = TokenActionFragment.newInstance(getIntent().getStringExtra("token"));
                break;
            default:
                result = AccountActionFragment.newInstance(AccountActionFragment.ActionCodeMapper.getActionCode(pActionCodeFromLogin), login);
                break;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow simply closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {

            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
