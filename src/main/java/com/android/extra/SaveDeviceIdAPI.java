/*
 * Posts a device token to the saveDeviceToken action on a background thread and reads status and
 * message from the JSON reply. The caller's first execute argument goes to GetAndPost.postMethod
 * with the URL. Results are kept only in the status and message fields, and doInBackground returns
 * null to onPostExecute.
 */
package com.android.extra;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class SaveDeviceIdAPI extends AsyncTask<String, Void, String> {


    String message;
    int status;
    GetAndPost post = new GetAndPost();


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] must exist, so execute needs at least one argument, or indexing throws.
            String statusAdded = post.postMethod(Global.URL + "api.php?action=saveDeviceToken", params[0]);
            Log.e("add_more_card_payment", statusAdded);


            // getInt or getString throw if a key is missing or the reply is not JSON; the inner
            // catch prints the error, and any field not yet read keeps its previous value.
            try {
                JSONObject jobj = new JSONObject(statusAdded);
                status = jobj.getInt("status");
                if (status == 1) {
                    message = jobj.getString("message");
                }

                else {
                    message = jobj.getString("message");

                }

            } catch (Exception e1) {
                System.out.println(e1);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(final String result) {
    }

}
