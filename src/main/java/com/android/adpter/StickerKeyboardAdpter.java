/*
 * Shows stickers from local URIs in a list, each with a checkbox whose state is kept in a parallel
 * list of stickerSelection objects. Both lists are read at the same position, and the count comes
 * from sticker_list, so uri_list needs at least as many entries. Binding sets the image, restores
 * the saved checked state, then attaches a listener that writes later changes back into
 * sticker_list.
 */
package com.android.adpter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.android.model.stickerSelection;
import com.kalimat.android.R;

import java.util.ArrayList;
import java.util.List;

public class StickerKeyboardAdpter extends RecyclerView.Adapter<StickerKeyboardAdpter.ViewHolder> {
    View itemView;
    ViewHolder viewHolder;
    Context context;
    List<String> items;
    ArrayList<stickerSelection> sticker_list;
    ArrayList<Uri> uri_list;
    int layoutMode;

    public StickerKeyboardAdpter(Context context, ArrayList<Uri> uri_list, ArrayList<stickerSelection> sticker_list) {
        this.context = context;
        this.sticker_list = sticker_list;
        this.uri_list = uri_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // layoutMode is a field that defaults to 0, so sticker_layout is used unless something
        // sets it to another value.
        if (layoutMode == 0) {
            itemView = LayoutInflater.from(context).inflate(R.layout.sticker_layout, parent, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.sticker_layout1, parent, false);
        }

        viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sticker_image;
        CheckBox checkbox;

        public ViewHolder(View v) {
            super(v);
            sticker_image = (ImageView) v.findViewById(R.id.sticker_image);
            checkbox = (CheckBox) v.findViewById(cn.hjf.downloader.R.id.checkbox);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // setImageURI loads the image directly from the URI given for this position.
        holder.sticker_image.setImageURI(uri_list.get(position));
        Log.e("uri", "pos=" + position + "  " + uri_list.get(position));

        // Removing the listener before setChecked matters for recycled cells, whose old listener
        // refers to the position they were last bound to; otherwise restoring the state would
        // overwrite that earlier item's selection.
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(sticker_list.get(position).isSelected());

        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured when the cell is bound, so each toggle updates only the
                // stickerSelection for that row.
                sticker_list.get(position).setSelected(isChecked);

            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count comes from sticker_list, not uri_list.
        return sticker_list.size();
    }

}
