/*
 * Settings screen with three rows, of which theme opens ThemeActivity and change reopens the
 * shortcut screen with its add control shown. The toolbar's back icon simply calls onBackPressed.
 * The views are bound by ButterKnife in onCreate, so bind must run before title and backIm are
 * used.
 */
package com.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kalimat.android.R;

public class ParmetersActivity extends AppCompatActivity {

    @BindView(R.id.back_im)
    ImageView backIm;
    @BindView(cn.hjf.downloader.R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.options)
    ImageView options;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.theme)
    LinearLayout theme;
    @BindView(R.id.change)
    LinearLayout change;
    @BindView(R.id.new_sticker)
    LinearLayout newSticker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parmeters);
        ButterKnife.bind(this);
        title.setText("Parmeters");
        backIm.setImageResource(R.drawable.ic_icon_back);
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * ButterKnife routes clicks on the three bound rows here once bind has run in onCreate.
     */
    @OnClick({R.id.theme, R.id.change, R.id.new_sticker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.theme:
                Intent i = new Intent(this, ThemeActivity.class);
                startActivity(i);
                break;
            case R.id.change:
                Intent i1 = new Intent(this, NavigationDrawerActivity.class);
                // Sending "2" rather than "1" makes NavigationDrawerActivity show its add control
                // and pass "2" to its grid adapter.
                i1.putExtra("check", "2");
                startActivity(i1);
                // finishAffinity closes this activity and the ones below it in the same task,
                // leaving the newly started shortcut screen.
                finishAffinity();
                break;
            // The new_sticker row is bound for clicks but takes no action.
            case R.id.new_sticker:
                break;
        }
    }
}
