/*
 * Declares the steps of one HTTP exchange for an implementation to supply: writing request
 * headers, creating a request body for a content length, and flushing and finishing the request.
 * It also covers reading response headers, reporting body length, opening the body, cancelling and
 * returning the connection.
 */
package http;

import app.buffer.c0_2;
import app.buffer.e0_2;

import app.dispatch.k_2;

import java.io.IOException;

import pq.g0_2;
import pq.h0_2;

import tq.j_2;

public interface HttpCodec {
    void writeRequestHeaders(k_2 request) throws IOException;

    c0_2 createRequestBody(k_2 request, long contentLength);

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    g0_2 readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(h0_2 response);

    e0_2 openResponseBody(h0_2 response);

    void cancel();

    j_2 connection();
}
