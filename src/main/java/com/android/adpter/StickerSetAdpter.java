/*
 * Renders each server sticker set as a row with its name, "Premium" or "Free", and its tray icon,
 * which Glide loads from Global.TRAYICON_BASEURL. A tap starts StickerImageActivity with the set's
 * id, name, status and tray icon as separate extras, plus a StickerPack built from the id and
 * name. The list is the caller's own instance, so the caller adds items and then notifies the
 * adapter.
 */
package com.android.adpter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.StickerPack;
import com.android.activity.StickerImageActivity;
import com.android.extra.Global;
import com.android.model.GetStickerSet;
import com.bumptech.glide.Glide;
import com.kalimat.android.R;

import java.util.List;

/**
 * The sticker sets, one row each (tray icon, name, free or premium); a tap opens the set.
 */
public class StickerSetAdpter extends RecyclerView.Adapter<StickerSetAdpter.ViewHolder> {
    Activity context;
    /**
     * The same list object StickerActivity fills; changes show after notifyDataSetChanged.
     */
    List<GetStickerSet.ResponseBean.DataBean> sticker_sets;

    public StickerSetAdpter(Activity context, List<GetStickerSet.ResponseBean.DataBean> sticker_sets) {
        this.context = context;
        this.sticker_sets = sticker_sets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sticker_set_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener captures this row's set rather than a position that
        // may later point elsewhere.
        final GetStickerSet.ResponseBean.DataBean set = sticker_sets.get(position);
        holder.sticker_name.setText(set.getSticker_name());
        // Only the status "1" reads as Premium; any other value shows Free.
        holder.sticker_status.setText(set.getSticker_status().equals("1") ? "Premium" : "Free");
        // The tray icon field holds a name relative to the base URL. Glide loads it in the
        // background into the recycled view, replacing any earlier load for that view.
        Glide.with(context).load(Global.TRAYICON_BASEURL + set.getTray_icon()).into(holder.tray_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, StickerImageActivity.class);
                // The receiving screen must read these extras under the same key strings.
                i.putExtra("sticker_id", set.getId());
                i.putExtra("sticker_name", set.getSticker_name());
                i.putExtra("sticker_status", set.getSticker_status());
                i.putExtra("tray_icon", set.getTray_icon());
                // The set's id also serves as the StickerPack's identifier.
                i.putExtra(StickerImageActivity.EXTRA_STICKER_PACK_DATA, new StickerPack(set.getId(), set.getSticker_name()));
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sticker_sets.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView tray_icon;
        TextView sticker_name;
        TextView sticker_status;

        public ViewHolder(View v) {
            super(v);
            tray_icon = (ImageView) v.findViewById(R.id.tray_icon);
            sticker_name = (TextView) v.findViewById(R.id.sticker_name);
            sticker_status = (TextView) v.findViewById(R.id.sticker_status);
        }
    }
}
