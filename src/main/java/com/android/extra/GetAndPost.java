package com.android.extra;

import java.io.IOException;

public class GetAndPost {
    public String postMethod(String url, String body) throws IOException {
        throw new IOException("not yet");
    }
}
