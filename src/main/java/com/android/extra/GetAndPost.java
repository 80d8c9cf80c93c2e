package com.android.extra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts form fields to the app's server and returns its answer.
 */
public class GetAndPost {

    /**
     * Posts device_token=token as a form to url and returns the answer's text.
     */
    public String postMethod(String url, String token) throws IOException {
        // The connection is released in the finally block even when writing or reading throws.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // Encoding the token keeps an '&' or '=' in it from splitting the form into extra
            // fields.
            out.write(("device_token=" + URLEncoder.encode(token, "UTF-8")).getBytes("UTF-8"));
            // Closing the body ends the request before the answer is read.
            out.close();
            // getInputStream throws an IOException when the server answers with an error code.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at end of stream, so answers longer than the 4096-byte
            // buffer arrive whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
