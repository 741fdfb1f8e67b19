/*
 * Posts a "/resolve" request that carries the given device info, but only while this requester has
 * no key yet.
 */
package app.tracking2;

import android.content.Context;

import logging.Logger;

public final class ResolveRequester {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        new Logger(ResolveRequester.class.getSimpleName());
    }

    public String key;

    public final void resolve(DeviceInfo deviceInfo, Context context) {
        // A non-empty key skips the request entirely.
        if (!CommonUtils.isEmpty(this.key)) {
            return;
        }

        ApiClient client = new ApiClient();
        ResolveRequest request = new ResolveRequest();

        request.addDeviceInfo(deviceInfo);
        // No extra map is passed; a second ApiClient, built from this requester and the context,
        // serves as the response callback.
        client.post("/resolve", request, null, new ApiClient(this, context));
    }
}
