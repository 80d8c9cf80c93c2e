/*
 * Shows a fixed list of drawer entries and opens the matching screen on a tap. names and screens
 * are parallel arrays: the label at index i opens the activity at index i. Adding or reordering an
 * entry therefore means changing both arrays in step, and the row count comes from names alone.
 */
package com.android.adpter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.activity.AboutApp;
import com.android.activity.EnableKeyboard;
import com.android.activity.LanguageSelectActivity;
import com.android.activity.ParmetersActivity;
import com.android.activity.SettingActivity;
import com.android.activity.StickerActivity;
import com.android.activity.UpgradeTOPremiumActivity;
import com.kalimat.android.R;

/**
 * The drawer's rows; a tap opens the row's screen.
 */
public class NavigaiationAdpter extends RecyclerView.Adapter<NavigaiationAdpter.ViewHolder> {
    /**
     * Must keep the same length and order as screens. For example, index 4, "Settings", opens
     * SettingActivity.
     */
    String[] names = {"Sticker sets", "Parameters", "Language", "Enable keyboard", "Settings", "Upgrade to premium", "About"};
    Class<?>[] screens = {StickerActivity.class, ParmetersActivity.class, LanguageSelectActivity.class, EnableKeyboard.class,
            SettingActivity.class, UpgradeTOPremiumActivity.class, AboutApp.class};
    /**
     * Held as an Activity, so startActivity needs no new-task flag.
     */
    Activity context;

    public NavigaiationAdpter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.nav_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nav_text.setText(names[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound; the arrays never change, so it stays
                // valid.
                context.startActivity(new Intent(context, screens[position]));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is taken from names, so screens must be at least as long.
        return names.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nav_text;

        public ViewHolder(View v) {
            super(v);
            nav_text = (TextView) v.findViewById(R.id.nav_text);
        }
    }
}
