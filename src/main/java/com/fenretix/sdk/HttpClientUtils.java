/*
 * Sends one JSON object as a UTF-8 POST body and returns the response body as text. The body is
 * read as UTF-8 whatever charset the response declares.
 */
package com.fenretix.sdk;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpClientUtils {

    /**
     * POSTs json as an application/json body and returns the response body.
     */
    public static String post3(String url, JSONObject json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // HttpURLConnection refuses getOutputStream unless output was enabled first.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for HTTP error statuses, so such answers reach the
        // caller as exceptions rather than as a body.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return IOUtils.readAll(in);
        }
    }
}
