/*
 * Lets the user sign in with the first Google account on the device and shows the sign-in state. A
 * tap on the login button reads the accounts and sends the first one's name as the email to the
 * server through Retrofit. On a status of "1" it stores the returned user id and the email in
 * shared preferences, then refreshes the status line. UpgradeTOPremiumActivity checks the same
 * Global.user_id key, so a stored user id is what counts as logged in.
 */
package com.android.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.apiInterface.ApiClient;
import com.android.apiInterface.ApiInterface;
import com.android.extra.Global;
import com.android.model.LoginModel;
import com.kalimat.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App settings: login with the device's Google account. The server's user id is kept under
 * Global.user_id, the email under Global.Linked_email.
 */
public class SettingActivity extends AppCompatActivity {

    ImageView backIm;
    TextView title;
    TextView loginStatus;
    Button loginGoogle;
    /**
     * The preferences file named by Global.PREF_NAME, which other screens open too.
     */
    SharedPreferences sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sh = getSharedPreferences(Global.PREF_NAME, MODE_PRIVATE);
        backIm = (ImageView) findViewById(R.id.back_im);
        title = (TextView) findViewById(R.id.title);
        loginStatus = (TextView) findViewById(R.id.login_status);
        loginGoogle = (Button) findViewById(R.id.login_google);

        title.setText("Settings");
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Called before any login, so the status line shows a login saved in an earlier session.
        showLogin();
        loginGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yields an empty array when there is no Google account, which the next check
                // handles. With several accounts, only the first is used.
                Account[] accounts = AccountManager.get(SettingActivity.this).getAccountsByType("com.google");
                if (accounts.length == 0) {
                    Toast.makeText(SettingActivity.this, "No Google account on this device. Please add one first", Toast.LENGTH_SHORT).show();
                } else {
                    login(accounts[0].name);
                }
            }
        });
    }

    private void showLogin() {
        // The presence of the user id key decides the state, not the email. The email shown falls
        // back to an empty string.
        if (sh.contains(Global.user_id)) {
            loginStatus.setText("Logged in as " + sh.getString(Global.Linked_email, ""));
        } else {
            loginStatus.setText("Not logged in");
        }
    }

    private void login(final String email) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The app keeps no push token, so device_token goes empty.
        Call<LoginModel> call = apiService.getLoginRespose(email, email, "android", "", email);
        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                // A null body, as on an HTTP error, or any status other than "1" counts as
                // failure. Writing "1".equals also copes with a null status.
                if (response.body() != null && "1".equals(response.body().getResponse().getStatus())) {
                    // Both keys are written in one edit, so showLogin below sees the user id and
                    // the email together.
                    sh.edit().putString(Global.user_id, response.body().getResponse().getData().getUser_id())
                            .putString(Global.Linked_email, email).commit();
                    showLogin();
                    Toast.makeText(SettingActivity.this, "Login successful", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SettingActivity.this, "Login failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // Reached on network errors or when the response cannot be converted.
                Toast.makeText(SettingActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
