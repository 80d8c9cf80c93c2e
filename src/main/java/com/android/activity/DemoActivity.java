/*
 * Decodes one PNG from the app's assets and shows it in the layout's image view. If opening or
 * reading the asset throws, the stack trace is printed and the view keeps what the layout gave it.
 */
package com.android.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.kalimat.android.R;

import java.io.IOException;
import java.io.InputStream;

public class DemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);


        AssetManager assetManager = getAssets();
        InputStream istr;
        Bitmap bitmap;

        try {
            istr = assetManager.open("ic_icon_emoji1.png");
            // decodeStream returns null when the bytes cannot be decoded as an image, and the view
            // then receives a null bitmap.
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            ImageView img = (ImageView) findViewById(R.id.ImageView01);
            img.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


}
