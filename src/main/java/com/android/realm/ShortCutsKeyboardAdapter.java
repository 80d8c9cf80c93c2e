/*
 * Shows shortcut entries from a plain list as rows of English shortcut and Arabic text for use
 * inside the keyboard. Tapping a row appends that row's Arabic text to the input through LatinIME.
 * The edit icon is always hidden, and the list is read directly at bind time, so changes to it
 * appear only after the adapter is notified.
 */
package com.android.realm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.model.StickerModel;
import com.kalimat.android.R;

import java.util.List;

public class ShortCutsKeyboardAdapter extends RecyclerView.Adapter<ShortCutsKeyboardAdapter.CardViewHolder> {

    final Context context;
    String check;

    /**
     * Kept as the reference passed in. getItemCount and onBindViewHolder both read it, so it must
     * not be null.
     */
    List<StickerModel> list;

    /**
     * The check and mode arguments are not used by this adapter.
     */
    public ShortCutsKeyboardAdapter(Context context, String check, int mode, List<StickerModel> values) {
        this.context = context;
        this.check=check;
        this.list = values;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shortcut_list_key, parent, false);


        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder viewHolder, final int position) {

        viewHolder.textTitle.setText(list.get(position).getEnglish());
        viewHolder.textAuthor.setText(list.get(position).getArabic());
        // Each row's holder finds an edit icon, and this adapter hides it on every row.
        viewHolder.edit.setVisibility(View.GONE);

        viewHolder.list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the row's text view rather than indexing the list with position, so the
                // appended text is whatever this row currently shows, even after the holder is
                // reused.
                LatinIME.appendText(viewHolder.textAuthor.getText().toString());


            }
        });
    }

    @Override
    public int getItemCount() {
        return   list.size();
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView textTitle;
        public TextView textAuthor;
        public ImageView edit;
        public LinearLayout list;

        public CardViewHolder(View v) {
            super(v);

            textTitle = (TextView) v.findViewById(R.id.short_word);
            textAuthor = (TextView) v.findViewById(R.id.Arbaic);
            edit = (ImageView) v.findViewById(R.id.edit);

            list = (LinearLayout) v.findViewById(R.id.list);

        }
    }
}
