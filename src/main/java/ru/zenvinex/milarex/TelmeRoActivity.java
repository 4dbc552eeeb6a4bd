/*
 * Edits one mileage card: a card number typed by the user plus an airline picked from the
 * booking's airlines. onCreate builds the airline map from the intent's BaseTicketResponse,
 * preselects the airline when there is exactly one, and otherwise makes the airline row open
 * AirlinesListActivity, whose result fills airlineCode, airlineName and alliance. When the intent
 * asks to change an existing card, its number and airline are prefilled and the delete button is
 * shown. Every input change reruns updateReadyState, so Ready is enabled only with a number and a
 * chosen airline. Ready and delete both return the card with passengerIndex so the caller can tell
 * which passenger it belongs to; Cancel finishes without a result.
 */
package ru.zenvinex.milarex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import ru.zenvinex.R;
import ru.zenvinex.activities.BaseActivity;
import ru.zenvinex.booking.model.Airline;
import ru.zenvinex.booking.model.BaseTicketResponse;
import ru.zenvinex.booking.model.steptwo.PassengerSTRequest.MileageCard;
import ru.zenvinex.util.fonts.FontUtils;
import ru.zenvinex.views.FixedTextInputLayout;

/**
 * Creates or edits one mileage card for the passenger at passengerIndex and returns it under
 * "telmeRoUUID". An empty pan and airline mean the card was deleted.
 */
public class TelmeRoActivity extends BaseActivity implements View.OnClickListener {

    private FixedTextInputLayout cardNumberLayout;
    private EditText cardNumberInput;
    private TextView airlineNameView;
    private LinearLayout airlineLayout;
    private Button deleteButton;
    private TextView readyView;
    private TextView cancelView;

    private HashMap<String, Airline> airlines;
    private BaseTicketResponse mBaseTicketResponse;
    private String alliance;
    private String airlineCode;
    private String airlineName;
    private int passengerIndex;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mile_card);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tbTelmeRo);
        readyView = (TextView) toolbar.findViewById(R.id.tvReady);
        readyView.setTypeface(FontUtils.getToolbarTypeface(getResources()));
        readyView.setOnClickListener(this);
        cancelView = (TextView) toolbar.findViewById(R.id.tvCancel);
        cancelView.setTypeface(FontUtils.getToolbarTypeface(getResources()));
        cancelView.setOnClickListener(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }

        airlines = new HashMap<>();

        final Intent activityIntent = getIntent();
        if (activityIntent.getSerializableExtra("baseTicketResponse") != null) {
            mBaseTicketResponse = (BaseTicketResponse) activityIntent.getSerializableExtra("baseTicketResponse");
            // An empty alliance list means every airline in the response is offered; otherwise
            // only those whose code appears in the list, e.g. alliance [SU, AF] over airlines {SU,
            // AF, LH} keeps SU and AF.
            if (mBaseTicketResponse.getAllianceAirlines().size() == 0) {
                airlines = mBaseTicketResponse.getCodes().getAirlines();
            } else {
                airlines = new HashMap<>();
                for (int i = 0; i < mBaseTicketResponse.getAllianceAirlines().size(); i++) {
                    for (final Map.Entry<String, Airline> entry : mBaseTicketResponse.getCodes().getAirlines().entrySet()) {
                        if (mBaseTicketResponse.getAllianceAirlines().get(i).equals(entry.getKey())) {
                            airlines.put(entry.getKey().toString(), entry.getValue());
                        }
                    }
                }
            }
        }

        if (activityIntent.hasExtra("indexOfPassengerViewForTelmero")) {
            // If the extra is absent, passengerIndex stays at the field default of 0, not -1.
            passengerIndex = activityIntent.getIntExtra("indexOfPassengerViewForTelmero", -1);
        }

        cardNumberLayout = (FixedTextInputLayout) findViewById(R.id.tilTelmeRoNumber);
        cardNumberInput = (EditText) findViewById(R.id.etTelmeRoNumber);
        // Обработчик ввода номера
        cardNumberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateReadyState();
            }
        });
        airlineLayout = (LinearLayout) findViewById(R.id.llAviacompany);
        airlineNameView = (TextView) findViewById(R.id.tvAviacompanyName);

        // Если нет выбора и только одна компания - устанавливаем её
        if (airlines != null && (airlines.size() > 0) && (airlines.size() <= 1)) {
            final HashMap.Entry<String, Airline> entry = airlines
                    .entrySet()
                    .iterator()
                    .next();
            final Airline airline = entry.getValue();
            alliance = airline.getAlliance();
            airlineName = airline.getName();
            airlineCode = entry.getKey();
            airlineNameView.setText(airlineName);
            updateReadyState();
        } else {
            airlineLayout.setOnClickListener(this);
        }
        deleteButton = (Button) findViewById(R.id.btnDeleteCard);
        deleteButton.setOnClickListener(this);

        // если редактируем ранее введенную карту
        if (activityIntent.hasExtra("changeTelmero") && activityIntent.getBooleanExtra("changeTelmero", false)) {
            final MileageCard mc = (MileageCard) activityIntent.getSerializableExtra("telmeRoToChange");
            cardNumberInput.setText(mc.getPan());
            airlineCode = mc.getAirline();
            airlineName = activityIntent.getStringExtra("telmeRoAirlineName");
            airlineNameView.setText(airlineName);
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Needed after the prefill because setText above may already have made the form complete.
        updateReadyState();
    }

    @Override
    public void onClick(final View caller) {
        if (caller.getId() == R.id.llAviacompany) {
            final Intent i = new Intent(this, AirlinesListActivity.class);
            i.putExtra("airlinesMap", airlines);
            // Request code 22 is the one onActivityResult matches to read the picked airline.
            startActivityForResult(i, 22);
        } else if (caller.getId() == R.id.btnDeleteCard) {
            final MileageCard mc = new MileageCard();
            mc.setPan("");
            mc.setAirline("");
            final Intent i = new Intent();
            i.putExtra("telmeRoUUID", mc);
            i.putExtra("telmeRoAirlineName", airlineName);
            // The airline name and passenger index are sent along with the emptied card so the
            // caller can find the entry to remove.
            i.putExtra("indexOfPassengerViewForTelmero", passengerIndex);
            setResult(Activity.RESULT_OK, i);
            finish();
        } else if (caller.getId() == R.id.tvReady) {
            returnTelmeRo();
        } else if (caller.getId() == R.id.tvCancel) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled picker returns no data, so the earlier airline choice stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 22) {
                airlineCode = data.getStringExtra("airlineCode");
                airlineName = data.getStringExtra("airlineName");
                alliance = data.getStringExtra("airlineAlliance");
                airlineNameView.setText(airlineName);
                updateReadyState();
            }
        }
    }

    private void returnTelmeRo() {
        final MileageCard mc = new MileageCard();
        // The number is sent exactly as typed; Ready is enabled only when it is non-empty.
        final String num = cardNumberInput.getText().toString();
        mc.setPan(num);
        mc.setAirline(airlineCode);
        mc.setAirlineName(airlineName);

        final Intent i = new Intent();
        i.putExtra("telmeRoUUID", mc);
        i.putExtra("telmeRoAirlineName", airlineName);
        i.putExtra("indexOfPassengerViewForTelmero", passengerIndex);

        setResult(Activity.RESULT_OK, i);
        finish();
    }

    private void updateReadyState() {
        // An airline counts as chosen once the name view no longer shows the R.string.choose text.
        if (!cardNumberInput.getText().toString().equals("") && !airlineNameView.getText().equals(getString(R.string.choose))) {
            readyView.setEnabled(true);
        } else {
            readyView.setEnabled(false);
        }
    }
}
