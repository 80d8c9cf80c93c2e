/*
 * Lists the server's sticker sets in a vertical RecyclerView. onCreate sets the static path and
 * wires the list to an adapter over an empty list. Only when MyApplication reports a connection
 * does it show a progress bar and request the sets. The callback appends the sets to the same list
 * the adapter holds and notifies it; without a connection the list stays empty and a toast
 * appears.
 */
package com.android.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.adpter.StickerSetAdpter;
import com.android.apiInterface.ApiClient;
import com.android.apiInterface.ApiInterface;
import com.android.extra.ProgressBarHandler;
import com.android.model.GetStickerSet;
import com.android.realm.MyApplication;
import com.kalimat.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's sticker sets; a tap opens one in StickerImageActivity.
 */
public class StickerActivity extends AppCompatActivity {
    /**
     * Folder of the WhatsApp files of each set (path/<sticker_id>/): its 512x512 webp stickers and
     * its tray icon under try/. It lies in the app's files dir, apart from the stickers_asset
     * folder the downloads go to.
     */
    public static String path;

    RecyclerView sticker_list;
    TextView title;
    ImageView backIm;
    ProgressBarHandler progressBarHandler;
    /**
     * Shared by reference with the adapter, so adding to it and calling notifyDataSetChanged
     * updates the rows.
     */
    List<GetStickerSet.ResponseBean.DataBean> sticker_sets = new ArrayList<>();
    StickerSetAdpter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // Set in each onCreate; being a static field, it reads as null to any code that runs
        // before this line in the process.
        path = getFilesDir().getAbsolutePath() + "/whatsapp_stickers";

        title = (TextView) findViewById(R.id.title);
        backIm = (ImageView) findViewById(R.id.back_im);
        sticker_list = (RecyclerView) findViewById(R.id.sticker_list);
        progressBarHandler = new ProgressBarHandler(this);

        title.setText("Sticker Sets");
        backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sticker_list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list instance, so later additions show up in it.
        adapter = new StickerSetAdpter(this, sticker_sets);
        sticker_list.setAdapter(adapter);

        // Only this check guards the request. With no connection nothing is fetched, and the list
        // stays empty until the screen is created again.
        if (MyApplication.getInstance().isConnected()) {
            progressBarHandler.show();
            getStickerSets();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Available. Please check it", Toast.LENGTH_SHORT).show();
        }
    }

    private void getStickerSets() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The string argument names the server action to run.
        Call<GetStickerSet> call = apiService.getStickerSet("getStickerSet");
        call.enqueue(new Callback<GetStickerSet>() {
            @Override
            public void onResponse(Call<GetStickerSet> call, Response<GetStickerSet> response) {
                // Hidden before the body is checked, so the bar goes away on both branches.
                progressBarHandler.hide();
                if (response.body() != null && response.body().getResponse().getStatus().equals("1")) {
                    // Sets are appended, not replaced. The request is made only from onCreate, so
                    // one screen instance fills the list once.
                    sticker_sets.addAll(response.body().getResponse().getData());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(StickerActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStickerSet> call, Throwable t) {
                // The empty-string prefix keeps Log.d from getting a null message when the
                // throwable has none.
                Log.d("Exception", "" + t.getMessage());
                progressBarHandler.hide();
                // onFailure covers network errors and responses that cannot be converted.
                Toast.makeText(StickerActivity.this, "Server Down. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
