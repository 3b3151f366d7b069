// Stand-in for the push SDK's downloader (cn.jpush.android.util.HttpUtils), on HttpURLConnection.
package cn.jpush.android.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {
    /** Fetches url, trying up to tries times with retryDelayMs between; timeoutSeconds bounds each connect and read. */
    public static byte[] downloadBytes(String url, int tries, long retryDelayMs, int timeoutSeconds) {
        for (int i = 0; i < tries; i++) {
            try {
                return fetch(url, timeoutSeconds * 1000);
            } catch (IOException e) {
                Logger.logWarn();
            }
            try {
                Thread.sleep(retryDelayMs);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    /** Downloads url into path on a background thread and tells the listener the outcome and the path. */
    public static void downloadFile(final String url, final String path, final ResultListener listener) {
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                try (FileOutputStream out = new FileOutputStream(new File(path))) {
                    out.write(fetch(url, 30000));
                    ok = true;
                } catch (IOException e) {
                    Logger.logException();
                }
                listener.onResult(ok, path);
            }
        }).start();
    }

    private static byte[] fetch(String url, int timeoutMs) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
