/*
 * Runs one of two background jobs for an ErrorReporter, chosen by the integer type given at
 * construction. Type 2 builds a DeviceInfo from the reporter's context and a Boolean and stores it
 * on the reporter. Type 3 turns a Throwable into a JSON report and hands it to
 * ErrorReporter.sendReport. The reporter's device details go into that report only when its
 * deviceInfo is non-null at that moment, for example after a type 2 task has finished. Any other
 * type makes run() return without doing anything.
 */
package app.tracking2;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;


public final class BackgroundTask implements Runnable {

    /**
     * Picks the job in run(): 2 fills in device info, 3 sends an error report, and any other value
     * does nothing.
     */
    public final int type;
    /**
     * For both jobs run() casts this to ErrorReporter; second is a Boolean for type 2 and a
     * possibly null Throwable for type 3.
     */
    public final Object first;
    public final Object second;

    public BackgroundTask(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        switch (type) {
            case 2:

                // A failure while building DeviceInfo is swallowed, so the reporter's deviceInfo
                // keeps whatever value it had.
                try {
                    ((ErrorReporter) first).deviceInfo = new DeviceInfo(((ErrorReporter) first).context, (Boolean) second);
                } catch (Throwable ignored) {
                }
                break;

            case 3:

                try {
                    JSONObject retVal = new JSONObject();
                    // A null throwable still produces a report, but one that holds only an error
                    // field.
                    if (((Throwable) second) != null) {
                        retVal.put("name", ((Throwable) second).getClass().getSimpleName());
                        retVal.put("message", ((Throwable) second).getMessage());
                        retVal.put("stack_trace", Log.getStackTraceString((Throwable) second));

                        // Device details are added only when deviceInfo has already been set;
                        // otherwise the report carries just name, message and stack_trace.
                        if (((ErrorReporter) first).deviceInfo != null) {
                            JSONObject deviceJson = new JSONObject();

                            deviceJson.put("aifa", ((ErrorReporter) first).deviceInfo.advertisingId);
                            deviceJson.put("appName", ((ErrorReporter) first).deviceInfo.appName);
                            deviceJson.put("appVersion", ((ErrorReporter) first).deviceInfo.appVersion);
                            deviceJson.put("deviceModel", ((ErrorReporter) first).deviceInfo.deviceModel);
                            deviceJson.put("deviceBrand", ((ErrorReporter) first).deviceInfo.deviceBrand);
                            deviceJson.put("deviceManufacturer", ((ErrorReporter) first).deviceInfo.deviceManufacturer);
                            deviceJson.put("osVersion", ((ErrorReporter) first).deviceInfo.osVersion);
                            deviceJson.put("sdkVersion", ((ErrorReporter) first).deviceInfo.sdkVersion);
                            deviceJson.put("isGooglePlayServicesAvailable", ((ErrorReporter) first).deviceInfo.googlePlayServicesAvailable);

                            retVal.put("device_info", deviceJson);
                        }

                    } else {
                        retVal.put("error", "Throwable is null!");
                    }
                    // The report is sent even in the null-throwable case; any exception from
                    // building or sending it is ignored.
                    ErrorReporter.sendReport((ErrorReporter) first, retVal);
                } catch (Throwable ignored) {
                }

                break;

        }
    }
}
