/*
 * Lets the user pick one of three languages and saves the choice in shared preferences. onCreate
 * reads any stored value and checks the matching radio button. The group listener keeps Lang_type
 * in step with the checked button. Done writes Lang_type under Global.LANG_TYPE and closes the
 * screen. Nothing is saved unless Done is pressed, so leaving through back keeps the old value.
 */
package com.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.extra.Global;
import com.kalimat.android.R;

public class LanguageSelectActivity extends AppCompatActivity {

    @BindView(R.id.back_im)
    ImageView backIm;
    @BindView(cn.hjf.downloader.R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    RadioGroup radio_group;
    AppCompatRadioButton radio_french,radio_english,radio_arbaic;
    AppCompatButton done;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor ed;


    /**
     * Holds the value saved on Done: "english", "french" or "Arabic", with exactly that
     * capitalisation, so anything reading the preference must compare against the same strings.
     */
    String Lang_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_select);
        ButterKnife.bind(this);
        title.setText("Language selection");
        backIm.setImageResource(R.drawable.ic_icon_back);
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        radio_group=(RadioGroup)findViewById(R.id.radio_group);
        radio_french=(AppCompatRadioButton)findViewById(R.id.radio_french);
        radio_english=(AppCompatRadioButton)findViewById(R.id.radio_english);
        radio_arbaic=(AppCompatRadioButton)findViewById(R.id.radio_arbaic);
        done=(AppCompatButton)findViewById(R.id.done);

        sharedpreferences=getSharedPreferences(Global.PREF_NAME, Context.MODE_PRIVATE);
        // The editor is created once here and reused later by the Done handler.
        ed=sharedpreferences.edit();

        // Any stored value other than english or french, including an empty string, falls to the
        // Arabic branch. For example, a saved "arabic" checks the Arabic button and becomes
        // "Arabic" in Lang_type.
        if (sharedpreferences.contains(Global.LANG_TYPE)) {
            Lang_type = sharedpreferences.getString(Global.LANG_TYPE, "");
            if(Lang_type.equals("english")){
                radio_english.setChecked(true);
                Lang_type="english";
            }
            else if(Lang_type.equals("french")){
                radio_french.setChecked(true);
                Lang_type="french";
            }
            else {
                radio_arbaic.setChecked(true);
                Lang_type="Arabic";
            }

        }
        else {
            // With no saved choice, English is checked and is the value Done will save.
            radio_english.setChecked(true);
            Lang_type="english";
        }

      // The listener is attached after the initial setChecked calls, so restoring the saved choice
      // does not trigger it; Lang_type already holds that value from the branches above.
      radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
              if(checkedId==R.id.radio_french){
                    Lang_type="french";
              }
              else if(checkedId==R.id.radio_english){
                  Lang_type="english";
              }
              else{
                  Lang_type="Arabic";
              }
          }
      });
      done.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              ed.putString(Global.LANG_TYPE,Lang_type);
              // commit writes synchronously before finish, so a screen that reads the preference
              // next sees the new value.
              ed.commit();
              finish();
          }
      });
    }
}
