/*
 * Screen for adding a bank card or viewing a saved one, hosting a CardFormView built at runtime. A
 * "bankCard" extra in the starting Intent selects the saved-card mode, where the form is filled
 * and locked. The form reports input through onCardData and button taps through
 * CardActionListener; save returns the card and delete returns its id as the activity result, each
 * only when ConnectionUtils reports a connection.
 */
package ru.zenvinex.creditcards;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.a.a.b_2;

import ru.zenvinex.R;
import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.activities.BaseActivity;
import ru.zenvinex.util.connection.ConnectionUtils;

public class ProfileCardsActivity extends BaseActivity implements CardFormView.OnCardDataListener, CardActionListener {

    CardFormView cardForm;
    b_2 scanner;

    BankCard bankCard;
    /**
     * True unless the Intent carried a "bankCard" extra; decides whether form input may replace
     * bankCard.
     */
    private boolean isNewCard = true;

    /**
     * Set by onCardData to whether the form data is valid; onSaveClicked does nothing while it is
     * false.
     */
    private boolean processing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_card);
        scanner = new b_2(this);
        setupToolbar();

        Intent i = getIntent();
        if (i.getSerializableExtra("bankCard") != null) isNewCard = false;

        cardForm = new CardFormView(this, this, getString(R.string.save), isNewCard, 19, null);
        cardForm.setOnCardDataListener(this);
        cardForm.setGravity(Gravity.CENTER);


        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        container.addView(cardForm);

        if (!isNewCard) {
            bankCard = (BankCard) i.getSerializableExtra("bankCard");
            cardForm.setCardData(bankCard);
            cardForm.setEditable(false);
        }


    }

    void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getString(R.string.cardHeader));
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation closes without calling setResult, so the caller gets the default
                // RESULT_CANCELED.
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
    public void onCardData(BankCard bankCard, boolean validData) {
        // For a saved card the form's data is ignored and bankCard keeps the card from the Intent;
        // the validity flag is still recorded.
        if (isNewCard && validData) {
            this.bankCard = bankCard;
        }

        setProcessing(validData);
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }


    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // CardScanHelper maps the request code and returned data to a string; only a non-null one
        // is passed to the form, and only once the form exists.
        final String scanResult = CardScanHelper.getScanResult(requestCode, data);
        if (scanResult != null && cardForm != null) {
            cardForm.setCardData(scanResult);
        }

    }

    @Override
    public void onSaveClicked() {
        if (!isProcessing()) return;
        if (!ConnectionUtils.isConnected(this))
            ConnectionUtils.showConnectionError(this, 1);
        else {
            // The card goes back under the same "bankCard" key this activity reads on start, with
            // RESULT_OK.
            bankCard.setCorrectDate();
            cardForm.updateCardData();
            Intent data = new Intent();
            data.putExtra("bankCard", bankCard);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onScanClicked() {
        CardScanHelper.startScan(CardSource.from(this), scanner, this);
    }

    void launchScanner() {
        CardScanHelper.prepare(this);
        // Starts the scan with the helper's request code, which onActivityResult later hands back
        // to getScanResult.
        startActivityForResult(CardScanHelper.createIntent(this), CardScanHelper.getRequestCode());
    }

    @Override
    public void onDeleteClicked() {
        if (!ConnectionUtils.isConnected(this))
            ConnectionUtils.showConnectionError(this, 1);
        else {
            Intent data = new Intent();
            // Only the id is returned, under "bankCardToDelete", so the caller can tell a delete
            // from a save by which extra is present.
            data.putExtra("bankCardToDelete", bankCard.getId());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
