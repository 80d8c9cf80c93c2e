/*
 * Binds stored shortcut entries, read through a Realm-backed wrapper, into list rows that show the
 * English shortcut and its Arabic text. The check string decides whether rows show an edit icon,
 * and mode 2 makes a row tap append the Arabic text to the keyboard through LatinIME. Tapping the
 * edit icon opens a dialog, prefilled with the row's values, that validates the input, rewrites
 * the matching Realm record in a transaction and redraws the list.
 */
package com.android.realm;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.android.model.StickerModel;
import com.kalimat.android.R;

import io.realm.Realm;

import java.util.ArrayList;

public class ShortCutsAdapter extends RealmRecyclerViewAdapter<StickerModel> {
    final Context context;
    String check;
    int mode;
    /**
     * Views of the edit dialog. Update reassigns them each time it opens a dialog, and the done
     * listener reads them, so they always point at the most recent dialog.
     */
    EditText arabic ;
    EditText shortCut;
    TextView title;
    ImageView back_im;
    Button done;
    ArrayList<StickerModel> list ;

    /**
     * check "1" hides the edit icon on each row; mode 2 makes a row tap append its Arabic
     * text to the keyboard.
     */
    public ShortCutsAdapter(Context context,String check) {
        this.context = context;
        this.check=check;
    }
    /**
     * The other constructors leave mode at 0, so only this one and the four-argument one can
     * enable tap-to-insert.
     */
    public ShortCutsAdapter(Context context,String check,int mode) {
        this.context = context;
        this.check=check;
        this.mode=mode;

    }

    /**
     * Logs the size and the first entry's Arabic text, so values must hold at least one entry.
     */
    public ShortCutsAdapter(Context c, String check, ArrayList<StickerModel> values) {
        this.context =c;
        this.check=check;
        list = values;

        Log.e("list",list.size()+"");
        Log.e("list",""+list.get(0).getArabic());
    }

    public ShortCutsAdapter(Context context, String check, int mode, ArrayList<StickerModel> list) {
        this.context =context;
        this.check=check;
        this.mode=mode;

    }
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shortcut_list, parent, false);


        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // getItem comes from the base adapter and reads from the wrapper attached through
        // setRealmAdapter.
        final StickerModel book = getItem(position);

        final CardViewHolder holder = (CardViewHolder) viewHolder;

        // Bind the value of your title to the Title text

        holder.textTitle.setText(book.getEnglish());
        holder.textAuthor.setText(book.getArabic());
        // check is compared with equals, so it must not be null, and any value other than 1 shows
        // the icon.
        if (check.equals("1")){
            holder.edit.setVisibility(View.GONE);

        }else {
            holder.edit.setVisibility(View.VISIBLE);
        }
        // The listener reads the row's text views at click time, so Update receives the values
        // this row currently shows.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Update(context, holder.textTitle.getText().toString(),holder.textAuthor.getText().toString());
            }
        });
        // No row listener is set for other modes, so a row tap does nothing there.
        if (mode==2){
            holder.list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LatinIME.appendText(book.getArabic());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a wrapper is attached, so the list stays empty before setRealmAdapter
        // runs.
        return getRealmAdapter() != null ? getRealmAdapter().getCount() : 0;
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


    /**
     * Walks by code point and accepts only the Unicode Arabic block U+0600–U+06FF and Arabic
     * Presentation Forms-B U+FE70–U+FEFF. "كلمة جديدة" passes once its space is removed, "كلمةa"
     * fails at the a, and an input of only spaces becomes empty and returns true.
     */
    private boolean isArabic(String s) {
        int ch;
        // The condition reassigns s on each pass, but trimming and stripping an already stripped
        // string changes nothing, so the bound stays fixed.
        for (int i = 0; i < (s = s.trim().replaceAll(" ", "")).length(); i += Character.charCount(ch)) {
            ch = s.codePointAt(i);
            if (!(ch >= 0x0600 && ch <= 0x06FF || ch >= 0xFE70 && ch <= 0xFEFF))
                return false;
        }
        return true;
    }


    /**
     * Opens a full-width, centred dialog with no title. shortcut_str is the English text as it was
     * before editing and is used to find the record to change.
     */
    private void Update(final Context c, final String shortcut_str, final String arabic_str) {

        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_edit_shortcuts_layout);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        arabic = (EditText) dialog.findViewById(R.id.arbic);
        shortCut = (EditText) dialog.findViewById(R.id.shortCut);
        arabic.setText(arabic_str);
        shortCut.setText(shortcut_str);

        title = (TextView) dialog.findViewById(cn.hjf.downloader.R.id.title);
        title.setText("Edit ShortCut");

        back_im = (ImageView) dialog.findViewById(R.id.back_im);

        back_im.setVisibility(View.GONE);

        done = (Button) dialog.findViewById(R.id.done);

       done.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Checks run in order: empty shortcut, empty Arabic, then isArabic. Each failure
               // shows a toast and leaves the dialog open.
               if (shortCut.getText().toString().equals("")){
                   Toast.makeText(c,"Please enter the shortcut",Toast.LENGTH_SHORT).show();
               }else{
                   if (arabic.getText().toString().equals("")){
                       Toast.makeText(c,"Please enter the Arabic word",Toast.LENGTH_SHORT).show();

                   }else {
                       if (isArabic(arabic.getText().toString())) {
                           // The context passed to Update must be an AppCompatActivity for this
                           // cast.
                           Realm realm = RealmController.with((AppCompatActivity) c).getRealm();

                           // Looks up the record by the original English text, so the first record
                           // with that value is rewritten even when the shortcut itself was
                           // edited.
                           StickerModel shortcutModel = realm.where(StickerModel.class).equalTo("english", shortcut_str).findFirst();


                           // Realm only allows writes to managed objects inside a transaction, so
                           // both setters sit between begin and commit.
                           realm.beginTransaction();

                           shortcutModel.setEnglish(shortCut.getText().toString());
                           shortcutModel.setArabic(arabic.getText().toString());


                           realm.commitTransaction();

                           dialog.dismiss();
                           // Redraws every row so the edited values appear.
                           notifyDataSetChanged();

                       } else {

                           Toast.makeText(c, "This word is not Arabic", Toast.LENGTH_SHORT).show();
                       }
                   }
               }
           }
       });

        dialog.show();

    }


}
