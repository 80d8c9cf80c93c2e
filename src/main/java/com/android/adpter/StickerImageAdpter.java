/*
 * Shows a list of sticker images fetched over the network, one per bean in the supplied list, with
 * each cell's checkbox hidden. onCreateViewHolder inflates a cell and onBindViewHolder builds each
 * image URL from Global.Image_URL plus the bean's category name, then hands it to Glide.
 */
package com.android.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.android.extra.Global;
import com.android.model.StickerList;
import com.bumptech.glide.Glide;
import com.kalimat.android.R;

import java.util.ArrayList;
import java.util.List;

public class StickerImageAdpter extends RecyclerView.Adapter<StickerImageAdpter.ViewHolder> {
    View itemView;
    ViewHolder viewHolder;
    Context context;
    List<String> items;
    List<StickerList.ResponseBean.DataBean.StickerImageBean> sticker_image_list;
    String sticker_name;
    int layoutMode;
    Button download;
    ArrayList<String> urls = new ArrayList<String>();

    public StickerImageAdpter(Context context, List<StickerList.ResponseBean.DataBean.StickerImageBean> sticker_image_list, String sticker_name, Button download) {
        this.context = context;
        this.sticker_image_list = sticker_image_list;
        this.sticker_name = sticker_name;
        this.download = download;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every cell uses sticker_layout1, and the itemView and viewHolder fields are overwritten
        // on each call, so they only ever refer to the most recently created cell.
        itemView = LayoutInflater.from(context).inflate(R.layout.sticker_layout1, parent, false);
        viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sticker_image;
        CheckBox checkbox;

        public ViewHolder(View v) {
            super(v);
            sticker_image = (ImageView) v.findViewById(R.id.sticker_image);
            // The checkbox id comes from the downloader library's R class, so sticker_layout1 must
            // contain a view with that id or checkbox stays null and the bind step fails.
            checkbox = (CheckBox) v.findViewById(cn.hjf.downloader.R.id.checkbox);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The checkbox is hidden on every bind because these cells only display images.
        holder.checkbox.setVisibility(View.GONE);
        // For position 2 this loads Global.Image_URL followed by the third bean's category name,
        // with Glide fetching it into the cell's ImageView.
        Glide.with(context).load(Global.Image_URL + sticker_image_list.get(position).getStickerCategory_name()).into(holder.sticker_image);
    }

    @Override
    public int getItemCount() {
        // The count follows the list's size, so changes to that list must be followed by a notify
        // call.
        return sticker_image_list.size();
    }

}
