/*
 * Shows a static about screen. It inflates the layout, binds the toolbar views with ButterKnife,
 * sets the title text and wires the back icon to normal back navigation.
 */
package com.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kalimat.android.R;

public class AboutApp extends AppCompatActivity {


    @BindView(R.id.back_im)
    ImageView backIm;
    @BindView(cn.hjf.downloader.R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.card_view_right)
    CardView cardViewRight;
    @BindView(R.id.options)
    ImageView options;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Binding has to come after setContentView, because ButterKnife looks the annotated views
        // up in the inflated layout. Before inflation those lookups would find nothing.
        ButterKnife.bind(this);
        title.setText("About App");
        backIm.setImageResource(R.drawable.ic_icon_back);
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon behaves like the system back button, which by default finishes
                // this activity.
                onBackPressed();
            }
        });

    }
}
