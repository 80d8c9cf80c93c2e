/*
 * Builds one ColorSelection per file in assets/background, sorted by name and carrying its index
 * as position. The list is shown in a three-column grid through ThemeColorAdpter.
 */
package com.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adpter.ThemeColorAdpter;
import com.android.model.ColorSelection;
import com.kalimat.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keyboard theme screen: a grid of the backgrounds in assets/background/; a tap saves one.
 */
public class ThemeActivity extends AppCompatActivity {

    ImageView backIm;
    TextView title;
    RecyclerView themeRecycler;
    ArrayList<ColorSelection> theme_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        backIm = (ImageView) findViewById(R.id.back_im);
        title = (TextView) findViewById(R.id.title);
        themeRecycler = (RecyclerView) findViewById(R.id.theme_list);
        title.setText("Theme");
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // list returns bare file names, not paths. An IOException leaves the list empty and
            // the grid blank.
            String[] names = getAssets().list("background");
            // Sorting fixes the order, because AssetManager.list promises none. The position then
            // follows the sorted index: names {"b.png", "a.png"} become a.png at "0" and b.png at
            // "1".
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                ColorSelection colorSelection = new ColorSelection();
                colorSelection.setColorName(names[i]);
                // The position is stored as a string, not an int.
                colorSelection.setColorPostion("" + i);
                theme_list.add(colorSelection);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter is set after the loop, so it starts with the full list.
        themeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        themeRecycler.setAdapter(new ThemeColorAdpter(this, theme_list));
    }
}
