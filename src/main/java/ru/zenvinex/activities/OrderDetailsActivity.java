/*
 * Shows a read-only summary of a finished booking: buyer contacts, one view per passenger, the
 * paid extra services and any bonus payment. onCreate runs a fixed chain. initViews looks up the
 * widgets. readIntentExtras copies the booking objects from the launching Intent into fields. Each
 * fill method then reads those fields and either fills a section or hides it. The booking-get
 * response gets a richer passenger view with a clickable meal section that opens a MealDialog.
 */
package ru.zenvinex.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.zenvinex.R;
import ru.zenvinex.account.model.UsedGainedBonus;
import ru.zenvinex.account.model.booking_get.BookingGetResponse;
import ru.zenvinex.account.model.booking_get.PassengerBookingGet;
import ru.zenvinex.booking.model.BaseTicketResponse;
import ru.zenvinex.booking.model.Codes;
import ru.zenvinex.booking.model.Itinerary;
import ru.zenvinex.booking.model.prebooking.ZendaRio;
import ru.zenvinex.booking.model.stepone.PassengerResponse;
import ru.zenvinex.booking.model.stepone.ServiceRequestPassenger;
import ru.zenvinex.booking.model.stepone.ServiceRequests;
import ru.zenvinex.booking.model.steptwo.Details;
import ru.zenvinex.booking.model.steptwo.Insurance;
import ru.zenvinex.booking.model.steptwo.PassengerSTRequest;
import ru.zenvinex.booking.model.steptwo.Refund;
import ru.zenvinex.booking.model.steptwo.SteptwoRequest;
import ru.zenvinex.booking.model.steptwo.SteptwoResponse;
import ru.zenvinex.dialogs.MealDialog;
import ru.zenvinex.util.fonts.FontUtils;
import ru.zenvinex.util.formatters.FlightListMapper;
import ru.zenvinex.util.formatters.PriceFormatter;
import ru.zenvinex.views.PassengerView;

public class OrderDetailsActivity extends BaseActivity {

    private ScrollView scrollContainer;
    private TextView buyerDetailsHeader;
    private TextView customerEmail;
    private TextView customerPhone;
    private TextView additionalServices;
    private LinearLayout additionalServicesContainer;
    private LinearLayout additionalRefund;
    private LinearLayout additionalInsurance;
    private LinearLayout additionalMeal;
    private LinearLayout additionalOnlineReg;
    private LinearLayout payedByBonuses;
    private LinearLayout orderPassengersContainer;
    private TextView refundPrice;
    private TextView insurancePrice;
    private TextView mealCost;
    private TextView zendaRioPrice;
    private TextView bonusesPaymentPrice;


    /**
     * The booking being displayed, taken from whichever response extra is present. The fill
     * methods read it, so readIntentExtras must run before them.
     */
    private BaseTicketResponse ticketResponse;
    /**
     * Set only when the request extra is passed. When present, its contact details are used
     * instead of those in ticketResponse.
     */
    private SteptwoRequest steptwoRequest;
    /**
     * Null when no response extra was found or the response carries no bonus. fillBonuses then
     * hides the bonus row.
     */
    private UsedGainedBonus bonus;

    /**
     * Starts empty so the booking-get branch can append to it. The step-two branch replaces it
     * with the response's own list. It feeds meal counting and the plain passenger rendering path.
     */
    private ArrayList<PassengerResponse> passengers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_details);

        initViews();
        applyTypeface();
        readIntentExtras();
        fillContactDetails();
        fillPassengers();
        fillAdditionalServices();
        fillBonuses();
    }

    private void initViews() {
        // The up arrow shown here is handled in onOptionsItemSelected as a back press.
        setSupportActionBar((Toolbar) findViewById(R.id.tbOrderDetails));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        scrollContainer = (ScrollView) findViewById(R.id.svContainer);
        buyerDetailsHeader = (TextView) findViewById(R.id.tvBuyerDetailsHeader);
        customerEmail = (TextView) findViewById(R.id.tvCustomerEmail);
        customerPhone = (TextView) findViewById(R.id.tvCustomerPhone);
        additionalServices = (TextView) findViewById(R.id.tvAdditionalServices);
        additionalServicesContainer = (LinearLayout) findViewById(R.id.llAdditionalServicesContainer);
        additionalRefund = (LinearLayout) findViewById(R.id.llAdditionalRefund);
        additionalInsurance = (LinearLayout) findViewById(R.id.llAdditionalInsurance);
        additionalMeal = (LinearLayout) findViewById(R.id.llAdditionalMeal);
        additionalOnlineReg = (LinearLayout) findViewById(R.id.llAdditionalOnlineReg);
        payedByBonuses = (LinearLayout) findViewById(R.id.llPayedByBonuses);
        orderPassengersContainer = (LinearLayout) findViewById(R.id.llOrderPassengersContainer);
        refundPrice = (TextView) findViewById(R.id.tvRefundPrice);
        insurancePrice = (TextView) findViewById(R.id.tvInsurancePrice);
        mealCost = (TextView) findViewById(R.id.tvMealCost);
        zendaRioPrice = (TextView) findViewById(R.id.tvZendaRioPrice);
        bonusesPaymentPrice = (TextView) findViewById(R.id.tvBonusesPaymentPrice);
    }

    private void applyTypeface() {
        // Gives the header, contact and price labels one shared typeface. It relies on initViews
        // having assigned every field first.
        Typeface typeface = FontUtils.getTypeface(getResources());

        buyerDetailsHeader.setTypeface(typeface);
        customerEmail.setTypeface(typeface);
        customerPhone.setTypeface(typeface);
        additionalServices.setTypeface(typeface);
        refundPrice.setTypeface(typeface);
        insurancePrice.setTypeface(typeface);
        mealCost.setTypeface(typeface);
        zendaRioPrice.setTypeface(typeface);
        bonusesPaymentPrice.setTypeface(typeface);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The toolbar's up arrow behaves like the system back button. Every other item goes to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("steptwoRequestFromThanks")) {
            steptwoRequest = (SteptwoRequest) intent.getSerializableExtra("steptwoRequestFromThanks");
        }

        if (intent.hasExtra("steptwoOrGetbookingResponseFromThanks")) {
            ticketResponse = (SteptwoResponse) intent.getSerializableExtra("steptwoOrGetbookingResponseFromThanks");
            passengers = ((SteptwoResponse) ticketResponse).getPassengerResponse();
            bonus = ((SteptwoResponse) ticketResponse).getBonus();

        } else if (intent.hasExtra("bookingGetResponseFromTicketOrThanks")) {
            ticketResponse = (BookingGetResponse) intent.getSerializableExtra("bookingGetResponseFromTicketOrThanks");
            bonus = ((BookingGetResponse) ticketResponse).getBonus();
            // Each PassengerBookingGet is appended to a PassengerResponse list, so meal counting
            // sees the same passengers in both branches.
            for (PassengerBookingGet passanger : ((BookingGetResponse) ticketResponse).getPassengerResponse()) {
                passengers.add(passanger);
            }
        }
    }

    private void fillPassengers() {
        // Booking-get passengers are read straight from the response, because they need extended
        // data and the meal section. Other responses use the plain bind over the passengers list.
        if (ticketResponse instanceof BookingGetResponse) {
            for (PassengerBookingGet passanger : ((BookingGetResponse) ticketResponse).getPassengerResponse()) {
                PassengerView passengerView = new PassengerView(this);
                passengerView.bind(ticketResponse, passanger);
                passengerView.setPassengerExtendedData(passanger);

                ServiceRequests serviceRequests = ticketResponse.getServiceRequests();
                // The meal section is bound only when the booking has service requests and this
                // passenger has a meal service. Otherwise the view is bound without it.
                if (serviceRequests != null && passanger.hasMealService()) {
                    passengerView.bindMealService(passanger, serviceRequests);
                    // The listener captures the name as first and last name joined by a space,
                    // plus the itineraries, confirmations and codes the dialog needs.
                    passengerView.setMealTypeOnClickListener(createMealClickListener(
                            passanger.getFirstName() + " " + passanger.getLastName(),
                            ticketResponse.getItineraryList(),
                            passanger.getConfirmationsAsConfirmations(),
                            ticketResponse.getCodes()));
                } else {
                    passengerView.bindWithoutMealService();
                }
                orderPassengersContainer.addView(passengerView);
            }
        } else {
            for (PassengerResponse passenger : passengers) {
                PassengerView passengerView = new PassengerView(this);
                passengerView.bind(ticketResponse, passenger);
                orderPassengersContainer.addView(passengerView);
            }
        }
    }

    private void fillContactDetails() {
        Details details;
        // Contact details come from the request when it was passed. Otherwise they come from the
        // response.
        if (steptwoRequest != null) {
            details = steptwoRequest.getDetails();
        } else {
            details = ticketResponse.getDetails();
        }

        customerEmail.setText(details.getEmail());
        customerPhone.setText(details.getPhoneNumber());
    }

    private void fillAdditionalServices() {
        // Each service row either gets its price written into its child at index 1 or is set to
        // GONE. The counter lets the whole section be hidden when no row is shown.
        int additionalServicesCount = 0;

        Refund refund = ticketResponse.getRefund();
        if (refund != null && refund.isRefundServiceWasSelected()) {
            ((TextView) additionalRefund.getChildAt(1)).setText(PriceFormatter.formatPrice(this, refund.getFreeRefundAmount()));
            additionalServicesCount++;
        } else {
            additionalRefund.setVisibility(View.GONE);
        }

        Insurance insurance = ticketResponse.getInsurance();
        // An insurance whose code is "NONE" counts as not chosen, the same as no selected
        // insurance at all.
        if (insurance != null && insurance.getSelectedInsurance() != null && !insurance.getSelectedInsurance().getCode().equals("NONE")) {
            ((TextView) additionalInsurance.getChildAt(1)).setText(PriceFormatter.formatPrice(this, insurance.getSelectedInsurance().getTotal()));
            additionalServicesCount++;
        } else {
            additionalInsurance.setVisibility(View.GONE);
        }

        // The meal row is considered only when the whole amounts chain is non-null, since
        // calculateMealPayments reads the same chain.
        if (ticketResponse.getServiceRequests() != null
                && ticketResponse.getServiceRequests().getAmounts() != null
                && ticketResponse.getServiceRequests().getAmounts().getAmountsCategories() != null) {
            Pair<Integer, Integer> price = calculateMealPayments();
            int mealTotalPrice = price.first;
            // A count of zero hides the row. A positive count with a zero total shows the
            // free-meal text. For example, a meal amount of 250 with 2 paid meals shows a price of
            // 500.
            if (price.second == 0) {
                additionalMeal.setVisibility(View.GONE);
            } else {
                if (mealTotalPrice > 0) {
                    ((TextView) additionalMeal.getChildAt(1)).setText(PriceFormatter.formatIntegerPrice(this, mealTotalPrice));
                } else {
                    ((TextView) additionalMeal.getChildAt(1)).setText(FlightListMapper.formatText(getString(R.string.freeMeal).toLowerCase()));
                }
                additionalServicesCount++;
            }
        } else {
            additionalMeal.setVisibility(View.GONE);
        }

        ZendaRio zendaRio = ticketResponse.getZendaRio();
        if (zendaRio != null && zendaRio.isZendaRioSelected()) {
            ((TextView) additionalOnlineReg.getChildAt(1)).setText(PriceFormatter.formatIntegerPrice(this, zendaRio.getPrice()));
            additionalServicesCount++;
        } else {
            additionalOnlineReg.setVisibility(View.GONE);
        }

        // With no visible rows, the section header and container are hidden too.
        if (additionalServicesCount == 0) {
            additionalServicesContainer.setVisibility(View.GONE);
        }
    }


    // Returns the total price of paid (non-standard) meals and their count.
    private Pair<Integer, Integer> calculateMealPayments() {

        // If reading the amount throws, the price stays 0. The total is then 0 and any counted
        // meals are shown as free.
        int mealPrice = 0;
        try {
            mealPrice = ticketResponse.getServiceRequests().getAmounts().getAmountsCategories().getMealAmount();
        } catch (Exception ignored) {
        }

        int haveToPay = 0;
        // One is counted for each service entry whose category is "meal" on a passenger whose meal
        // code is not "standard". For example, with an amount of 300, passenger A (meal code
        // "standard") and passenger B (another meal code, two meal entries), the result is count 2
        // and total 600.
        for (PassengerResponse passenger : passengers) {
            if (passenger.getServiceRequestPassenger() != null) {
                for (ServiceRequestPassenger service : passenger.getServiceRequestPassenger()) {
                    if (service.getCategoryName().equals("meal") && !(passenger.getMealCode().equals("standard"))) {
                        haveToPay++;
                    }
                }
            }
        }

        return new Pair<>(mealPrice * haveToPay, haveToPay);
    }


    private void fillBonuses() {
        // The row is hidden when there is no bonus or the used amount formats as "0". If it
        // formats as 150, the label reads -150 followed by the ballLetter string.
        if (bonus == null) {
            payedByBonuses.setVisibility(View.GONE);
        } else {

            String result = PriceFormatter.formatAmount(bonus.getUsedAmount());
            if (!result.equals("0")) {
                String preparedResult = "-" + result + " " + getString(R.string.ballLetter);
                bonusesPaymentPrice.setText(preparedResult);
            }else{
                payedByBonuses.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameters are final so the anonymous listener can capture them. Each click builds a new
     * MealDialog, shows it, records an OpenMealDialog event through sendEvent, and then passes it
     * the passenger name and meal data.
     */
    private View.OnClickListener createMealClickListener(final String passengerName,
                                                         final List<Itinerary> itineraries,
                                                         final ArrayList<PassengerSTRequest.Confirmation> confirmations,
                                                         final Codes codes) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MealDialog dialog = new MealDialog(OrderDetailsActivity.this);
                dialog.show();
                sendEvent("Order", "TicketFragment", "OpenMealDialog");
                dialog.setPassengerName(passengerName);
                dialog.setMealData(itineraries, confirmations, codes);
            }
        };
    }
}
