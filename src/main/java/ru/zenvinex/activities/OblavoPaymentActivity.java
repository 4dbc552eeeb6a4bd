/*
 * Drives the payment step for a booking. On create it overlays a spinner on the container, reads
 * the booking token, details, seat, optional saved card and warning from the intent, and starts
 * loader 1 with a CreateRequest unless the container already holds a fragment. When the load
 * succeeds, the CreateResponse is stored and message 1 is posted to the handler. The handler then
 * shows either SavedCardFragment with a ready PayRequest (when a card was passed) or
 * CardSideOneFragment. A load error instead shows a dialog that restarts MainActivity in a cleared
 * task.
 */
package ru.zenvinex.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import ru.zenvinex.R;
import ru.zenvinex.account.model.BankCard;
import ru.zenvinex.booking.model.payment.PayRequest;
import ru.zenvinex.booking.model.payment.online_reg.CreateRequest;
import ru.zenvinex.booking.model.payment.online_reg.CreateResponse;
import ru.zenvinex.booking.model.steptwo.Details;
import ru.zenvinex.booking.results.BookingResult;
import ru.zenvinex.creditcards.CardSideOneFragment;
import ru.zenvinex.creditcards.SavedCardFragment;
import ru.zenvinex.loaders.booking.BookingLoader;
import ru.zenvinex.payment.ProcessingFragment;
import ru.zenvinex.util.account.AccountStore;

public class OblavoPaymentActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Pair<BookingResult, Exception>>
{
    /**
     * Full-size overlay holding a centred ProgressBar; visible from onCreate until a load result
     * arrives or an existing fragment is found.
     */
    RelativeLayout progressOverlay;
    /**
     * Set only in onLoadResult on success; the handler reads it, so message 1 must not be handled
     * before this is assigned.
     */
    private CreateResponse createResponse;
    private CreateRequest  createRequest;
    private String         bookingToken;
    /**
     * Null unless the intent carried "bankCard"; this choice decides which card fragment the
     * handler shows.
     */
    private BankCard       bankCard;
    private Details    bookingDetails;
    private int            seatNumber;
    private String         cardWarning;
    private Handler        handler;

    /**
     * Handles message 1 by committing the fragment transaction on a later Handler pass rather than
     * inside the loader callback; returns false for any other message.
     */
    private Handler.Callback messageCallback = new Handler.Callback()
    {
        @Override public boolean handleMessage(Message msg)
        {
            boolean handled = false;
            if (msg.what == 1)
            {
                if (bankCard != null)
                {
                    // Combines the user token from AccountStore with the payment token and amount
                    // from the create response, plus the saved card and booking details.
                    PayRequest request = new PayRequest(AccountStore.getInstance().getUserToken(), createResponse.getPaymentToken(),
                                                        createResponse.getAmount(), bankCard, bookingDetails, "https://tickets.example/checking/");
                    request.setBookingToken(createRequest.getToken());
                    getSupportFragmentManager().beginTransaction()
                                               .replace(R.id.container, SavedCardFragment.newInstance(request, createResponse.getAmount()), "savedCard")
                                               .addToBackStack("toCardSideTwo").commit();
                } else
                {
                    getSupportFragmentManager().beginTransaction()
                                               .replace(R.id.container, CardSideOneFragment.newInstance(createResponse, bookingDetails, createRequest.getToken(),
                                                                                              cardWarning)).addToBackStack("CardSideOneFragment")
                                               .commit();
                }
                handled = true;
            }
            return handled;
        }
    };

    @Override public void onLoadFinished(Loader<Pair<BookingResult, Exception>> loader, Pair<BookingResult, Exception> data)
    {
        onLoadResult(loader, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        handler = new Handler(messageCallback);
        FrameLayout rlCreate = (FrameLayout) findViewById(R.id.container);
        ProgressBar pBar = new ProgressBar(this);
        pBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                              ViewGroup.LayoutParams.MATCH_PARENT);
        progressOverlay = new RelativeLayout(this);
        progressOverlay.setGravity(Gravity.CENTER);
        progressOverlay.addView(pBar);
        // The overlay is added over the container's contents, so it must be hidden explicitly on
        // every path.
        rlCreate.addView(progressOverlay, lparams);
        readIntentExtras();
        // Built after readIntentExtras so it carries the token and seat read from the intent;
        // BookingLoader needs it in onCreateLoader.
        createRequest = new CreateRequest(bookingToken, seatNumber);
        // A fragment already in the container means the activity is being recreated after that
        // fragment was shown, so no new load starts and the overlay is simply hidden.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null)
        {
            progressOverlay.setVisibility(View.GONE);
        }
        else
        {
            getSupportLoaderManager().initLoader(1, null, this);
            // initLoader alone does not start this loader, so forceLoad triggers the request.
            getSupportLoaderManager().getLoader(1).forceLoad();
        }
    }

    @Override protected void onDestroy()
    {
        // Drops a pending message 1 so no fragment transaction runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        messageCallback = null;
        handler = null;
        super.onDestroy();
    }

    /**
     * Each extra is read only if present; missing ones leave the field at null or 0.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();

        if (intent.hasExtra("bookingToken"))
        {
            bookingToken = intent.getStringExtra("bookingToken");
        }

        if (intent.hasExtra("bookingUserDetails"))
        {
            bookingDetails = (Details) intent.getSerializableExtra("bookingUserDetails");
        }

        if (intent.hasExtra("choosedSeat"))
        {
            seatNumber = intent.getIntExtra("choosedSeat", 30);
        }

        if (intent.hasExtra("bankCard"))
        {
            bankCard = (BankCard) intent.getSerializableExtra("bankCard");
        }

        if (intent.hasExtra("cardWarning"))
        {
            cardWarning = intent.getStringExtra("cardWarning");
        }
    }

    @Override public Loader<Pair<BookingResult, Exception>> onCreateLoader(int id, Bundle args)
    {
        Loader<Pair<BookingResult, Exception>> loader = null;

        if (id == 1)
        {
            loader = new BookingLoader(this, createRequest);
        }

        return loader;
    }

    /**
     * Hides the overlay first. On error it shows the fatal dialog and leaves the loader alive. On
     * success it stores the response, posts message 1 and destroys the loader so it does not
     * deliver again.
     */
    public void onLoadResult(Loader<Pair<BookingResult, Exception>> loader, Pair<BookingResult, Exception> resultPair)
    {
        progressOverlay.setVisibility(View.GONE);

        if (resultPair.second != null)
        {
            showFatalErrorDialog();
        }
        else
        {
            if (loader.getId() == 1)
            {
                // The result is cast to CreateResponse, which assumes loader 1 yields that
                // subtype.
                createResponse = (CreateResponse) resultPair.first;
                handler.sendEmptyMessage(1);
            }
            getSupportLoaderManager().destroyLoader(loader.getId());
        }
    }

    /**
     * A CardSideOneFragment or the "savedCard" SavedCardFragment is the first screen, so back
     * finishes the activity. A differently tagged SavedCardFragment pops one step.
     * ProcessingFragment ignores back. Anything else, including an empty container, pops the back
     * stack.
     */
    @Override public void onBackPressed()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);

        if (fragment instanceof CardSideOneFragment)
        {
            finish();
        }
        else if (fragment instanceof SavedCardFragment)
        {
            if (fragment.getTag() != null && fragment.getTag().equals("savedCard"))
            {
                finish();
            }
            else
            {
                fragmentManager.popBackStack();
            }
        }
        else if (!(fragment instanceof ProcessingFragment))
        {
            fragmentManager.popBackStack();
        }
    }

    @Override public void onLoaderReset(Loader<Pair<BookingResult, Exception>> loader)
    {
        loader.cancelLoad();
    }

    private void showFatalErrorDialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(OblavoPaymentActivity.this);
        // Not cancelable, so the OK button is the only way out.
        dialogBuilder.setTitle(getResources().getString(R.string.title_booking_fatal_error)).setCancelable(false)
                     .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                     {
                         @Override public void onClick(DialogInterface dialog, int which)
                         {
                             dialog.dismiss();
                             // NEW_TASK with CLEAR_TASK removes the whole current task, this
                             // activity included, and starts MainActivity fresh.
                             Intent intent = new Intent(OblavoPaymentActivity.this, MainActivity.class);
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                             startActivity(intent);
                         }
                     });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Buttons exist only after show(), so the restyling must come after it; the null check
        // guards a missing button.
        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        if (nbutton != null)
        {
            nbutton.setTextColor(getResources().getColor(R.color.primary));
            nbutton.setBackgroundDrawable(getResources().getDrawable(R.drawable.adapter_ripple_drawable));
        }
    }

}
