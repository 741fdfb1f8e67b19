/*
 * Wraps an HttpURLConnection so a failed response can be turned into readable text and the
 * connection released. readErrorBody checks the status code first and returns null for any 2xx
 * status; otherwise it builds a message from the URL, the code and every line of the error stream.
 * close disconnects only when kind is 0, and the one constructor always sets 0.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.concurrent.atomic.AtomicReference;

public final class HttpResponseReader implements Closeable {
    /**
     * Selects what close does; the only constructor shown sets it to 0.
     */
    public final int kind;
    public final Object connection;

    public HttpResponseReader(HttpURLConnection httpURLConnection) {
        this.kind = 0;
        this.connection = httpURLConnection;
    }

    public final String readErrorBody() {
        boolean z = true;
        Object obj = this.connection;
        try {
            // Integer division by 100 gives the status class: 204/100 is 2, so the response is a
            // success, while 404/100 is 4 and falls through to the message.
            if (((HttpURLConnection) obj).getResponseCode() / 100 != 2) {
                z = false;
            }
        } catch (IOException e) {
            // A status that cannot be read counts as a failure, so the message is still built; a
            // second failure there is caught by the outer handler.
            z = false;
        }
        if (z) {
            return null;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to fetch ");
            stringBuilder.append(((HttpURLConnection) obj).getURL());
            stringBuilder.append(". Failed with ");
            stringBuilder.append(((HttpURLConnection) obj).getResponseCode());
            stringBuilder.append("\n");
            InputStream errorStream = ((HttpURLConnection) obj).getErrorStream();
            // With no error stream, the message ends after the status line.
            if (errorStream == null) {
                return stringBuilder.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            try {
                StringBuilder stringBuilder2 = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine strips line terminators, so a '\n' is added back after each line.
                    stringBuilder2.append(readLine);
                    stringBuilder2.append('\n');
                }
                try {
                    bufferedReader.close();
                } catch (Exception unused) {
                }
                stringBuilder.append(stringBuilder2.toString());
                return stringBuilder.toString();
            } catch (Throwable th) {
                try {
                    bufferedReader.close();
                } catch (Exception unused) {
                }
                throw th;
            }
        } catch (IOException e2) {
            // Any IOException while building the message is logged, and the exception's own
            // message is returned instead, which may be null.
            android.util.Log.e("HttpResponseReader", "get error failed ", e2);
            return e2.getMessage();
        }
    }

    @Override
    public final void close() {
        int i = this.kind;
        Object obj = this.connection;
        switch (i) {
            case 0:
                ((HttpURLConnection) obj).disconnect();
                return;
            default:
                return;
        }
    }
}
