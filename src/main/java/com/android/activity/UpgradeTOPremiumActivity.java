/*
 * Runs the premium purchase on one screen. It asks the server for the user's payment state, sets
 * up Google Play billing through IabHelper, and fetches the yearly SKU's details to show its
 * price. On a tap it launches the subscription flow, but only when a user id is stored. A finished
 * purchase is sent to the server with its order id, token and price, and a successful save
 * triggers a fresh status check. mHelper is nulled in onDestroy, and every billing callback checks
 * it, so results that arrive after the screen is gone are ignored.
 */
package com.android.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.apiInterface.ApiClient;
import com.android.apiInterface.ApiInterface;
import com.android.billingclient.api.SkuDetails;
import com.android.extra.Global;
import com.android.in_app_purchase.util.Constants;
import com.android.in_app_purchase.util.IabHelper;
import com.android.in_app_purchase.util.IabResult;
import com.android.in_app_purchase.util.Inventory;
import com.android.in_app_purchase.util.Purchase;
import com.android.model.CheckPaymentStatus;
import com.android.model.PaymentDetailAPI;
import com.kalimat.android.R;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Premium: shows whether the server has a payment for the logged-in user, offers the yearly
 * subscription, buys it through IabHelper and records the payment on the server.
 */
public class UpgradeTOPremiumActivity extends AppCompatActivity {

    static final String TAG = "Upgrade";
    ImageView backIm;
    TextView title;
    TextView paymentStatusView;
    TextView offerView;
    Button subscribe;
    SharedPreferences sh;
    /**
     * Created in onCreate and set to null in onDestroy; null means the screen is gone.
     */
    IabHelper mHelper;
    /**
     * Filled by the inventory query. It stays null if setup or the query fails, and savePayment
     * then sends empty price fields.
     */
    SkuDetails mYearlyDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_to_premium);
        sh = getSharedPreferences(Global.PREF_NAME, 0);
        backIm = (ImageView) findViewById(R.id.back_im);
        title = (TextView) findViewById(R.id.title);
        paymentStatusView = (TextView) findViewById(R.id.payment_status_view);
        offerView = (TextView) findViewById(R.id.offer_view);
        subscribe = (Button) findViewById(R.id.subscribe);

        title.setText("Upgrade to Premium");
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shows the offer without a price at first; the price is added once the inventory query
        // returns.
        offerView.setText("Yearly subscription (" + Constants.SKU_DELAROY_YEARLY + ")");
        // Runs alongside the billing setup below; neither waits for the other.
        checkPaymentStatus();

        mHelper = new IabHelper(this, Constants.base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        // Setup is asynchronous, and the inventory query may start only after it succeeds, which
        // is why the query sits in this callback.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // mHelper is null here if the screen was destroyed before setup finished.
                if (result.isFailure() || mHelper == null) {
                    Log.e(TAG, "Problem setting up in-app billing: " + result);
                    return;
                }
                try {
                    // IabHelper runs one async operation at a time. If another is running, this
                    // throws and the price is not shown.
                    mHelper.queryInventoryAsync(Collections.singletonList(Constants.SKU_DELAROY_YEARLY), mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Log.e(TAG, "Error querying inventory. Another async operation in progress.");
                }
            }
        });

        subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored user id the purchase could not be tied to a server user, so the
                // flow is not started.
                if (!sh.contains(Global.user_id)) {
                    Toast.makeText(UpgradeTOPremiumActivity.this, "Please Login First.Go to App Settings and click on the Login with google", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The outcome arrives in mPurchaseFinishedListener.
                    mHelper.launchSubscriptionPurchaseFlow(UpgradeTOPremiumActivity.this, Constants.SKU_DELAROY_YEARLY, mPurchaseFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    Toast.makeText(UpgradeTOPremiumActivity.this, "Please wait: another billing operation is in progress", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (mHelper == null || result.isFailure()) {
                Log.e(TAG, "Failed to query inventory: " + result);
                return;
            }
            // getSkuDetails returns null when the store did not send that SKU; the label then
            // keeps showing no price.
            mYearlyDetails = inventory.getSkuDetails(Constants.SKU_DELAROY_YEARLY);
            if (mYearlyDetails != null) {
                offerView.setText("Yearly subscription (" + Constants.SKU_DELAROY_YEARLY + "): " + mYearlyDetails.getPrice());
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // Ignores a result that arrives after onDestroy.
            if (mHelper == null) return;
            // A cancelled or failed purchase ends here, and nothing is sent to the server.
            if (result.isFailure()) {
                Toast.makeText(UpgradeTOPremiumActivity.this, "Purchase not completed", Toast.LENGTH_SHORT).show();
                return;
            }
            savePayment(purchase);
        }
    };

    private void savePayment(Purchase purchase) {
        // The store's details give the price; without them amount and currency go empty.
        String currency = mYearlyDetails == null ? "" : mYearlyDetails.getPriceCurrencyCode();
        // Micros are millionths of the currency unit, so 4990000 micros gives "4.99".
        String amount = mYearlyDetails == null ? "" : String.valueOf(mYearlyDetails.getPriceAmountMicros() / 1000000.0);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The arguments go in this order: user id, currency, order id, amount, purchase token,
        // email. Both preference reads fall back to an empty string.
        Call<PaymentDetailAPI> call = apiService.paymentApi(sh.getString(Global.user_id, ""), currency, purchase.getOrderId(),
                amount, purchase.getToken(), sh.getString(Global.Linked_email, ""));
        call.enqueue(new Callback<PaymentDetailAPI>() {
            @Override
            public void onResponse(Call<PaymentDetailAPI> call, Response<PaymentDetailAPI> response) {
                if (response.body() != null && "1".equals(response.body().getResponse().getStatus())) {
                    Toast.makeText(UpgradeTOPremiumActivity.this, "Purchase successful. You are now Premium", Toast.LENGTH_SHORT).show();
                    // Refreshes the status line so the new order shows up.
                    checkPaymentStatus();
                } else {
                    Toast.makeText(UpgradeTOPremiumActivity.this, "Payment not recorded. Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentDetailAPI> call, Throwable t) {
                Toast.makeText(UpgradeTOPremiumActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkPaymentStatus() {
        if (!sh.contains(Global.user_id)) {
            paymentStatusView.setText("Not logged in: no premium");
            return;
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<CheckPaymentStatus> call = apiService.checkPaymentStatus(sh.getString(Global.user_id, ""));
        call.enqueue(new Callback<CheckPaymentStatus>() {
            @Override
            public void onResponse(Call<CheckPaymentStatus> call, Response<CheckPaymentStatus> response) {
                // A null body or any status other than "1" is treated as a server fault.
                if (response.body() == null || !"1".equals(response.body().getResponse().getStatus())) {
                    Toast.makeText(UpgradeTOPremiumActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
                } else if (response.body().getResponse().getData().isEmpty()) {
                    paymentStatusView.setText("Premium: not purchased");
                } else {
                    // When there are several entries, only the first one's order id is shown.
                    paymentStatusView.setText("Premium: active (order " + response.body().getResponse().getData().get(0).getOrder_id() + ")");
                }
            }

            @Override
            public void onFailure(Call<CheckPaymentStatus> call, Throwable t) {
                Toast.makeText(UpgradeTOPremiumActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposeWhenFinished lets a running billing operation end before the helper is released.
        // Nulling mHelper makes the listeners above return early.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
    }
}
