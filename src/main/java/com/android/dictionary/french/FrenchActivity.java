package com.android.dictionary.french;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.kalimat.android.R;

import dictionary.Dictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * Seeds the word table from Dictionary.french_words while the table is empty, so repeated launches
 * add no duplicates.
 */
public class FrenchActivity extends AppCompatActivity {

    private DatabaseHelper db;
    private List<FrenchDatabaseHander> notesList = new ArrayList<>();
     ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_french);

        db = new DatabaseHelper(this);

        // If need to fill all words in db
        int count = db.getNotesCount();
        Log.e("coiunt", "count="+count);
        // Runs on a background thread so thousands of inserts do not block the UI thread.
        if (count == 0) {
            AsyncTaskRunner task=new AsyncTaskRunner(FrenchActivity.this);
            task.execute();
        }



    }

    @Override
    protected void onDestroy() {
        // Seeding goes on; only the dialog, which belongs to this window, is closed with it.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Inserting new note in db
     * and adding it to the list
     */
    private void createNote(String note) {
        // inserting note in db and getting
        // newly inserted note id
        long id = db.insertNote(note);

        // get the newly inserted note from db
        FrenchDatabaseHander n = db.getNote(id);

        if (n != null) {
            // adding new note to array list at 0 position
            notesList.add(0, n);

         }
    }



    /**
     * The passed Context is used only to build the progress dialog.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        Context c;

        public AsyncTaskRunner(Context c){
            this.c=c;

        }
        @Override
        protected String doInBackground(String... params) {

            // Each createNote inserts, then reads back the row, then prepends it to notesList,
            // which is not synchronized.
            for(int i=0;i< Dictionary.french_words.length;i++){
                createNote(Dictionary.french_words[i]);
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
           // Dismisses the dialog built in onPreExecute; the task must not finish before that ran.
           progressDialog.dismiss();

        }


        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(c);
            progressDialog.setMessage("Message");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            // Not cancelable, so the user waits until seeding completes.
            progressDialog.setCancelable(false);
        }


        @Override
        protected void onProgressUpdate(String... text) {
        }


    }
}
