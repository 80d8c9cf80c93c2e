/*
 * Guides the user through turning on this app's input method. isInputEnabled answers whether any
 * enabled input method id contains this package name. check() uses that answer to restyle the two
 * step panels. A click on the first panel shows an information dialog and then opens the system
 * input settings; a click on the second opens the keyboard picker. Returning from settings
 * triggers onActivityResult, which re-runs check() so the panels reflect any change made there.
 * Views are bound in onCreate before check() first reads them.
 */
package com.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kalimat.android.R;

import java.util.List;

public class EnableKeyboard extends AppCompatActivity {

    @BindView(R.id.enable_settings_textView)
    TextView enableSettingsTextView;
    @BindView(R.id.layout_EnableSetting)
    LinearLayout layoutEnableSetting;
    @BindView(R.id.choose_input_textView)
    TextView chooseInputTextView;
    @BindView(R.id.layout_ChooseInput)
    LinearLayout layoutChooseInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_keyboard);
        ButterKnife.bind(this);

        check();

    }


    /**
     * The two panels swap backgrounds, text colours and enabled state, so only the step the user
     * still needs is active. While the keyboard is off, the enable panel is enabled and the choose
     * panel is disabled; once it is on, the reverse holds.
     */
    private void check() {
        if (isInputEnabled()) {
            layoutEnableSetting.setBackground(getResources().getDrawable(R.drawable.shap2));
            layoutChooseInput.setBackground(getResources().getDrawable(R.drawable.shape));

            enableSettingsTextView.setTextColor(Color.parseColor("#c0d32c"));
            chooseInputTextView.setTextColor(Color.parseColor("#ffffff"));

            // A disabled view does not fire its click listener, so after enabling the keyboard the
            // settings step can no longer be tapped.
            layoutEnableSetting.setEnabled(false);
            layoutChooseInput.setEnabled(true);

        } else {
            layoutEnableSetting.setBackground(getResources().getDrawable(R.drawable.shape));
            layoutChooseInput.setBackground(getResources().getDrawable(R.drawable.shap2));

            enableSettingsTextView.setTextColor(Color.parseColor("#ffffff"));
            chooseInputTextView.setTextColor(Color.parseColor("#c0d32c"));

            layoutEnableSetting.setEnabled(true);
            layoutChooseInput.setEnabled(false);

        }

    }

    /**
     * Both panels route to this handler, and the clicked view's id selects the action.
     */
    @OnClick({R.id.layout_EnableSetting, R.id.layout_ChooseInput})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_EnableSetting:
                new android.app.AlertDialog.Builder(this)
                        .setTitle("Information!")
                        .setMessage("Kalimat Keyboard does not collect any information from your device. It simply detect the shortcuts to transfer them to the corresponding Arabic word. No data is sent out no kept by Kalimat.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Request code 0 is never checked. onActivityResult re-runs
                                // check() whatever the request or result was.
                                startActivityForResult(new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS), 0);

                            }
                        }).create().show();
                break;
            case R.id.layout_ChooseInput:
                // Checked again at click time, since the keyboard state may have changed after
                // check() last ran.
                if (isInputEnabled()) {
                    InputMethodManager imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imeManager.showInputMethodPicker();
                } else {
                    Toast.makeText(this, "Please enable keyboard first.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public boolean isInputEnabled() {

        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Get all input methods enabled
        boolean enable = false;
        List<InputMethodInfo> mInputMethodProperties = mInputMethodManager.getEnabledInputMethodList();
        int N = mInputMethodProperties.size();
        for (int i = 0; i < N; i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            Log.d("INPUT ID", String.valueOf(imi.getId()));

            // The match is a substring test on the input method id, which joins a package name and
            // a service class name. Any enabled method whose id contains this package name counts,
            // and the loop keeps scanning after a match.
            if (imi.getId().contains(getPackageName())) {
                enable = true;
            }
        }
        return enable;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any result this activity receives, including the return from the settings
        // screen. The codes and data are ignored, and the panels are restyled from the current
        // state.
        check();
    }
}
