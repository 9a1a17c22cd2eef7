package com.tapsdk.friends.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP GET of a JSON answer, run on a thread of its own; the listeners are called on that
 * thread. A non-2xx answer gives its HTTP status, an I/O failure or a body that is no JSON object
 * gives NETWORK_ERROR.
 */
public class JsonWithHeadRequest {
    public static final int NETWORK_ERROR = -1;

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(int code, String msg);
    }

    private final String url;
    private final Listener<JSONObject> listener;
    private final ErrorListener errorListener;

    public JsonWithHeadRequest(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                perform();
            }
        }, "JsonWithHeadRequest").start();
    }

    private void perform() {
        JSONObject body;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            try {
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    errorListener.onErrorResponse(status, connection.getResponseMessage());
                    return;
                }
                body = new JSONObject(read(connection.getInputStream()));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            errorListener.onErrorResponse(NETWORK_ERROR, e.toString());
            return;
        }
        listener.onResponse(body);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
