/*
 * Shows a grid of theme thumbnails decoded from files under the assets folder "background/", ticks
 * the selected one, and saves a new selection to SharedPreferences when a thumbnail is tapped. The
 * selected position is read again from preferences on every bind, and a tap writes it, then
 * rebinds all rows. As a result, the preferences file, not a field, holds the selection shared
 * between binds and clicks.
 */
package com.android.adpter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.extra.Global;
import com.android.model.ColorSelection;
import com.kalimat.android.R;

import java.io.InputStream;
import java.util.ArrayList;

public class ThemeColorAdpter extends RecyclerView.Adapter<ThemeColorAdpter.ViewHolder> {
    View itemView;
    ViewHolder viewHolder;
    Context context;
    ArrayList<ColorSelection> theme_list;
    /**
     * Holds the selected index read during the latest bind, and is reloaded before each use.
     */
    int pos;

    public ThemeColorAdpter(Context context, ArrayList<ColorSelection> theme_list) {
        this.context = context;
        this.theme_list = theme_list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(context).inflate(R.layout.theme_layout, parent, false);
        viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView theme_image;
        ImageView tick;

        public ViewHolder(View v) {
            super(v);
            theme_image = (ImageView) v.findViewById(R.id.sticker_image);
            tick = (ImageView) v.findViewById(R.id.tick);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SharedPreferences prefs = context.getSharedPreferences(Global.PREF_NAME, Context.MODE_PRIVATE);
        // The check tests theme_Name but parses theme_pos; this works because the click handler
        // writes both keys together. With no saved theme, the first row is ticked.
        if (prefs.contains(Global.theme_Name))
            pos = Integer.parseInt(prefs.getString(Global.theme_pos, ""));
        else
            pos = 0;
        AssetManager assets = context.getAssets();
        // If preferences hold "3", only the row at position 3 shows the tick, and all others hide
        // it.
        if (position == pos) {
            holder.tick.setVisibility(View.VISIBLE);

        } else {
            holder.tick.setVisibility(View.GONE);
        }
        InputStream istr = null;
        try {
            // The file name comes from the ColorSelection at this position, for example
            // "background/" plus getColorName().
            istr = assets.open("background/" + theme_list.get(position).getColorName());

            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            holder.theme_image.setImageBitmap(bitmap);
            istr.close();

        } catch (Exception e) {
            // If opening or decoding fails, the error is only logged and the ImageView keeps
            // whatever bitmap it last showed.
            e.printStackTrace();
        }


        holder.theme_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences prefs = context.getSharedPreferences(Global.PREF_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = prefs.edit();
                // The position is stored as a string under both theme_pos and inputView_value,
                // alongside the chosen file name.
                ed.putString(Global.theme_pos, String.valueOf(position));
                ed.putString(Global.theme_Name, theme_list.get(position).getColorName());
                ed.putString(Global.inputView_value, "" + position);
                // commit writes synchronously, so the rebind that follows already reads the new
                // position.
                ed.commit();
                // Rebinding every row hides the old tick and shows the new one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 13 regardless of theme_list's size, so the list must hold at least
        // 13 entries for every bind to find an item.
        return 13;
    }

}
