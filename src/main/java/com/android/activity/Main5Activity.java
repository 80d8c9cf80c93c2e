/*
 * Runs several device and billing queries from one screen. It scans the device accounts for the
 * last name shaped like an email address and shows it in a view and a toast. A button opens
 * UpgradeTOPremiumActivity. A Play billing client is built with a purchase listener that logs each
 * purchase and toasts it. After starting the billing connection, it requests the in-app purchase
 * history and the details of one SKU, logging or toasting what comes back. Two helpers copy a
 * stream or a bundled asset to a file in 1 KB chunks.
 */
package com.android.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.kalimat.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import download.FileUtils;

public class Main5Activity extends AppCompatActivity {
    Button ravinder;
    BillingClient mBillingClient;
    String GOOGLE_CLIENT_MAIL="service-account@sample-project.example";
    File file;

    List<String> s=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);



        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        // gmail is overwritten on every match, so the last account whose name fits the email
        // pattern wins. With no match it stays null, and the view reads "Email From Device: null".
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        String gmail=null;
        AccountManager accountManager = AccountManager.get(this); //this is Activity
        Account[] accounts = accountManager.getAccounts();
        for (Account account : accounts) {
            if (pattern.matcher(account.name).matches()) {
                gmail = account.name;
            }
        }

        TextView emailAddressView = (TextView) findViewById(R.id.email_address_view);
        emailAddressView.setText("Email From Device: " + gmail);
        Toast.makeText(this, "Android Device Registered Email Address: " + gmail, Toast.LENGTH_LONG).show();


        // The button starts the upgrade screen as a new activity on top of this one.
        ravinder=(Button)findViewById(R.id.ravinder);
        ravinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Main5Activity.this,UpgradeTOPremiumActivity.class);
                startActivity(i);
            }
        });

        // Receives purchases from flows run through this client. Each one is logged with its order
        // id, SKU, renewal flag and purchase time, and shown as a short toast.
        mBillingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                // purchases is null when the flow was cancelled or failed
                if (purchases == null) {
                    return;
                }

                for (Purchase purchase : purchases) {
                    Log.e("histor8y",purchase.getOrderId()+"  "+purchase.getSku());
                    Log.e("8",purchase.isAutoRenewing()+"  "+purchase.getPurchaseTime()+" ");
                    Toast.makeText(Main5Activity.this,purchase.getOrderId()+"  "+purchase.getSku(),Toast.LENGTH_SHORT).show();

                }

            }
        }).build();

            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });

        // History is logged only when the response is OK and the list is non-null; any other
        // response is dropped without notice.
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                if (responseCode == BillingClient.BillingResponse.OK
                        && purchasesList != null) {
                    for (Purchase purchase : purchasesList) {
                        Log.e("history",purchase.getOrderId()+"  "+purchase.getSku());
                        Log.e("history2",purchase.isAutoRenewing()+"  "+purchase.getPurchaseTime()+" ");


                    }

                }
            }
        });


        // The details query asks for this single SKU, with type INAPP.
        List<String> skuList = new ArrayList<> ();
        skuList.add("kalimat_yearly_test");
    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
    params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
    mBillingClient.querySkuDetailsAsync(params.build(),
            new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(int responseCode,
                                         List<SkuDetails> skuDetailsList) {
            // Process the result.
            if (responseCode == BillingClient.BillingResponse.OK
                    && skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    String sku = skuDetails.getSku();
                    skuDetails.getPrice();
                    // Only SKUs equal to product_1 or product_2 raise a toast. Any other returned
                    // SKU, including the one requested above, is read and then ignored.
                    if ("product_1".equals(sku)) {
                        Toast.makeText(Main5Activity.this, "Product 1", Toast.LENGTH_SHORT).show();
                    } else if ("product_2".equals(sku)) {
                        Toast.makeText(Main5Activity.this, "Product 2", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    });

    }

    /**
     * Copies the stream in 1 KB chunks to a relative file path and closes both streams. On
     * IOException it logs the error, closes both streams and returns null.
     */
    private File createFileFromInputStream(InputStream inputStream) {

        OutputStream outputStream = null;
        try{
            File f = new File("xyz");
            outputStream = new FileOutputStream(f);
            byte buffer[] = new byte[1024];
            int length = 0;

            // read returns -1 at end of stream, and the test also stops on 0. For example, a
            // 2500-byte stream is written as 1024, 1024 and 452 bytes.
            while((length=inputStream.read(buffer)) > 0) {
                outputStream.write(buffer,0,length);
            }

            outputStream.close();
            inputStream.close();

            return f;
        }catch (IOException e) {
            e.printStackTrace();
            FileUtils.close(outputStream);
            FileUtils.close(inputStream);
        }

        return null;
    }

    /**
     * Copies a bundled asset into the cache directory under the same name, overwriting any earlier
     * copy, and returns that file. Nested finally blocks close the output and then the input, even
     * when a read or write fails. Any IOException, from opening the asset or from copying, is
     * rethrown wrapped with the original as its cause.
     */
    public static File getRobotCacheFile(Context context) throws IOException {
        File cacheFile = new File(context.getCacheDir(), "Google Play Android Developer-9fd6f3e223d8.p12");
        try {
            InputStream inputStream = context.getAssets().open("Google Play Android Developer-9fd6f3e223d8.p12");
            try {
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                try {
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                } finally {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new IOException("Could not open robot png", e);
        }
        return cacheFile;
    }

}
