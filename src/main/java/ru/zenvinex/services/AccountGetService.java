/*
 * Runs account work on the IntentService worker thread: a sign-in intent calls the sign-in client,
 * stores the credentials and token in AccountStore, and then queues a get-account intent with that
 * token. The get-account intent fetches the account, caches its raw response, forwards the result
 * to AccountStore through the handler callback, and then downloads booking details for orders not
 * yet in OrderCache. Each result travels as a Pair holding either a response or the exception that
 * stopped it, and the what codes 1 and 2 tie each message to its AccountStore callback.
 */
package ru.zenvinex.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.zenvinex.account.api.AccountGetClient;
import ru.zenvinex.account.api.BookingGetClient;
import ru.zenvinex.account.api.SigninClient;
import ru.zenvinex.account.model.account_get.AccountGetRequest;
import ru.zenvinex.account.model.account_get.AccountGetResponse;
import ru.zenvinex.account.model.account_get.Order;
import ru.zenvinex.account.model.booking_get.BookingGetRequest;
import ru.zenvinex.account.model.booking_get.BookingGetResponse;
import ru.zenvinex.account.model.signin.SigninRequest;
import ru.zenvinex.account.model.signin.SigninResponse;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.cache.OrderCache;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class AccountGetService extends IntentService {
    private static final String ACTION_SIGNIN_ACCOUNT = "ru.zenvinex.services.action.signInAccount";
    private static final String ACTION_GET_ACCOUNT = "ru.zenvinex.services.action.getAccount";

    private static final String EXTRA_PARAM_ACC_SIGN_IN_REQUEST = "ru.zenvinex.services.extra.AccountSignInRequest";
    private static final String EXTRA_PARAM_ACC_GET_REQUEST = "ru.zenvinex.services.extra.AccountGetRequest";
    private static final String EXTRA_PARAM_ACC_BOOKING_GET_REQUEST = "ru.zenvinex.services.extra.AccountBookingGetRequest";

    // passes sign-in errors and account results to AccountStore
    private Handler handler;
    /**
     * Order tokens still to fetch in the current get-account pass; rebuilt on each successful pass
     * and emptied one token at a time as bookings are fetched.
     */
    private List<String> pendingTokens;

    /**
     * Dispatches by what code: 1 carries a sign-in Pair, 2 an account Pair; any other code returns
     * false, so the message is left unhandled.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = false;
            switch (msg.what) {
                case 1:
                    Pair<SigninResponse, Exception> signInResult =
                            (Pair<SigninResponse, Exception>) msg.obj;
                    AccountStore.getInstance().onSignInResult(
                            signInResult,
                            AccountGetService.this.getApplicationContext()
                    );
                    result = true;
                    break;
                case 2:
                    Pair<AccountGetResponse, Exception> accountGetResult =
                            (Pair<AccountGetResponse, Exception>) msg.obj;
                    AccountStore.getInstance().onAccountGetResult(
                            accountGetResult,
                            AccountGetService.this.getApplicationContext()
                    );
                    result = true;
                    break;
            }
            return result;
        }
    };

    public AccountGetService() {
        super("AccountGetService");
        // Created in the constructor, so the handler is bound to the looper of the thread that
        // constructs the service; messages posted from onHandleIntent are delivered through the
        // callback above.
        handler = new Handler(callback);

    }

    /**
     * Starts this service to sign in with the given request. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */

    public void startSignIn(Context context, SigninRequest accSignInRequest) {
        // The request is read back with getSerializableExtra and cast to SigninRequest, so it must
        // go in as a Serializable extra.
        Intent intent = new Intent(context, AccountGetService.class);
        intent.setAction(ACTION_SIGNIN_ACCOUNT);
        intent.putExtra(EXTRA_PARAM_ACC_SIGN_IN_REQUEST, accSignInRequest);
        context.startService(intent);
    }

    /**
     * Starts this service to load the account with the given request. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public void startGetAccount(Context context, AccountGetRequest request) {
        Intent intent = new Intent(context, AccountGetService.class);
        intent.setAction(ACTION_GET_ACCOUNT);
        intent.putExtra(EXTRA_PARAM_ACC_GET_REQUEST, request);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Switching on a String throws NullPointerException when the intent has no action; an
            // unknown action matches no case and does nothing.
            switch (action) {
                case ACTION_SIGNIN_ACCOUNT:
                    final SigninRequest signinRequest = (SigninRequest) intent.getSerializableExtra(EXTRA_PARAM_ACC_SIGN_IN_REQUEST);
                    Pair<SigninResponse, Exception> resultSignin = signIn(signinRequest);
                    // Only a failure is posted with code 1: an exception, no response, or a
                    // response without data. A successful sign-in posts no message of its own and
                    // is reported through the later account result.
                    if (resultSignin.second != null || resultSignin.first == null || resultSignin.first.getData() == null) {
                        Message msg = Message.obtain();
                        msg.obj = resultSignin;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        SigninResponse response = resultSignin.first;
                        if (response.getData() != null) {
                            AccountStore.getInstance().savePassword(getSharedPreferences("sharedPrefs", MODE_PRIVATE), signinRequest.getPassword());
                            AccountStore.getInstance().saveEmail(getSharedPreferences("sharedPrefs", MODE_PRIVATE), signinRequest.getEmail());
                            getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                            AccountStore.getInstance().setAuthToken(response.getData().getAuthToken());
                            // Queues a get-account intent behind this one, so the account fetch
                            // runs after this handler returns, using the token just stored.
                            startGetAccount(this, new AccountGetRequest(response.getData().getAuthToken()));
                        }
                    }
                    break;
                case ACTION_GET_ACCOUNT:
                    Pair<AccountGetResponse, Exception> accountGetResponseExceptionPair = null;
                    final AccountGetRequest getAccountRequest = (AccountGetRequest) intent.getSerializableExtra(EXTRA_PARAM_ACC_GET_REQUEST);
                    accountGetResponseExceptionPair = fetchAccount(getAccountRequest);
                    // fetchAccount sets an exception whenever the status is not success, so a null
                    // second means first is a successful response.
                    if (accountGetResponseExceptionPair.second == null) {
                        AccountStore.getInstance().setAccountResponse(accountGetResponseExceptionPair.first);
                        String string = accountGetResponseExceptionPair.first.getAccount().getProfile().getPhoneNumber();
                        AccountStore.getInstance().savePhoneNumber(getSharedPreferences("sharedPrefs", MODE_PRIVATE), string);
                    }
                    Message message = Message.obtain();
                    message.obj = accountGetResponseExceptionPair;
                    message.what = 2;
                    // Posted with code 2 on success and on failure alike, so AccountStore hears
                    // the outcome of every account fetch that gets this far.
                    handler.sendMessage(message);

                    // Opened before the success check and closed after the booking loop, whether
                    // or not any orders were fetched.
                    OrderCache orderCache = new OrderCache(getApplicationContext());
                    //запрашиваем заказы, только если получили валидный ответ от сервера

                    if (accountGetResponseExceptionPair.second == null) {
                        pendingTokens = new ArrayList<>();
                        ArrayList<Order> ordersReverted = new ArrayList<>();
                        ordersReverted.addAll(accountGetResponseExceptionPair.first.getAccount().getOrders());
                        // The order list is walked from its last entry back, and the first order
                        // already in the cache ends the walk, so only orders after the newest
                        // cached one are fetched. For example, orders A, B, C with B cached are
                        // walked as C, B, leaving only C pending.
                        Collections.reverse(ordersReverted);
                        for (Order order: ordersReverted){
                            //если данные ордера есть в кэше, прекращаем заполнять pendingTokens и переходим к дозаполнению кэша
                            if (orderCache.hasOrder(order.getToken())){
                                break;
                            }

                            //completed ордера ставим в начало очереди, остальные - в конец
                            if (order.getStatus().equals("completed")) {
                                // Completed orders go to the front and others to the back, so
                                // completed ones are fetched first. Walking X (not completed),
                                // then Y and Z (both completed) builds [X], [Y, X], [Z, Y, X],
                                // giving fetch order Z, Y, X.
                                pendingTokens.add(0, order.getToken());
                            } else {
                                pendingTokens.add(order.getToken());
                            }
                        }


                        while (pendingTokens.size() != 0) {
                            //пока есть хотя бы 1 неизвестный токен берем 1 на начале массива
                            Pair<BookingGetResponse, Exception> pair = fetchBooking(new BookingGetRequest(AccountStore.getInstance().getAuthToken(), pendingTokens.get(0)));


                            //если заказ получен успешно - сохраняем его в кэш
                            if (pair.second == null && pair.first != null) {
                                orderCache.saveOrder(pair.first.getToken(), pair.first.getResponseRaw());
                            }
                            // The head token is removed whether or not its fetch succeeded, so a
                            // failed booking is not retried in this pass and the loop makes
                            // exactly one request per pending token.
                            pendingTokens.remove(0);
                        }
                    }

                    orderCache.close();
                    break;
            }
        }
    }



    /**
     * Wraps the client call so no exception escapes: the Pair holds the response, or a null
     * response and the caught exception.
     */
    private Pair<SigninResponse, Exception> signIn(SigninRequest request) {
        SigninClient client;
        SigninResponse resp = null;
        Exception exception = null;
        try {
            client = new SigninClient(request);
            resp = client.execute();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }
        return new Pair<SigninResponse, Exception>(resp, exception);
    }

    private Pair<AccountGetResponse, Exception> fetchAccount(AccountGetRequest request) {
        AccountGetClient client;
        AccountGetResponse resp = null;
        Exception exception = null;
        try {
            client = new AccountGetClient(request);
            resp = client.execute();
            // Only a non-null response with status success is written to OrderCache, keyed by the
            // request token. A null or unsuccessful response gets a generic exception, while a
            // non-null one is still returned in first.
            if (resp != null && resp.getStatus().equals("success")) {

                OrderCache cache = new OrderCache(getApplicationContext());
                cache.saveAccount(resp.getResponseRaw(), request.getToken());
                cache.close();
            } else {
                exception = new Exception("Account request failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }


        return new Pair<AccountGetResponse, Exception>(resp, exception);
    }


    /**
     * Same wrapping as signIn, with no status check; the caller requires a non-null response and
     * no exception before caching the booking.
     */
    private Pair<BookingGetResponse, Exception> fetchBooking(BookingGetRequest request) {
        BookingGetClient client;
        BookingGetResponse resp = null;
        Exception exception = null;
        try {
            client = new BookingGetClient(request);
            resp = client.execute();
        } catch (Exception e) {
            e.printStackTrace();
            exception = e;
        }
        return new Pair<BookingGetResponse, Exception>(resp, exception);
    }
}
