package app.tracking2;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.DelayedTask;

/**
 * One Runnable for several jobs. The type value picks the job and decides how first and second are
 * cast, so a mismatched pair throws ClassCastException.
 */
public final class BackgroundTask implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    public BackgroundTask(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        SessionManager2 sessionManager;
        PendingRequest pendingRequest;
        int type = this.type;
        Object first = this.first;
        Object second = this.second;
        switch (type) {
            case 0:
                sessionManager = SessionManager2.instance;
                pendingRequest = (PendingRequest) second;

                pendingRequest.prepare();
                sessionManager = (SessionManager2) first;
                // An inactive manager or an invalid request means the request goes onto the
                // client's event queue instead of being sent.
                if (!sessionManager.active || !((PendingRequest) second).isValid()) {

                    ((PendingRequest) second).isValid();
                    ((ClientHandle) sessionManager.queueHandler.holder.second).eventQueue.add((PendingRequest) second);
                } else {
                    try {
                        SessionManager2.send((SessionManager2) first, (PendingRequest) second);
                    } catch (JSONException e) {
                        e.getMessage();
                        // If the send fails with a JSONException, the request is queued again
                        // unless discardFailed is set. In that case it is dropped.
                        if (!sessionManager.discardFailed) {
                            ((ClientHandle) sessionManager.queueHandler.holder.second).eventQueue.add((PendingRequest) second);
                        }
                    }
                }
                break;
            case 1:
                ConfigManager configManager;
                try {
                    // Reads the cached config from shared preferences. A missing value reports
                    // onError. Malformed JSON throws below and also ends in onError. A null second
                    // skips both callbacks.
                    String str = ((Scheduler) first).context.getSharedPreferences("singular-pref-config-manager", 0)
                            .getString("config_manager_config", null);

                    if (str == null) {
                        configManager = (ConfigManager) second;
                        if (configManager != null) {
                            configManager.onError();
                        }
                    } else {
                        RemoteConfig config = RemoteConfig.fromJson(new JSONObject(str));

                        configManager = (ConfigManager) second;
                        if (configManager != null) {
                            configManager.onSuccess(config);
                            return;
                        } else {
                            return;
                        }
                    }
                } catch (Throwable th) {
                    int marker = Scheduler.INIT_MARKER;
                    CommonUtils.logException(th);

                    configManager = (ConfigManager) second;
                    if (configManager != null) {
                        configManager.onError();
                    }
                }
                break;
            case 2:

                // Builds DeviceInfo with second as the limit-data-sharing flag. Any failure is
                // ignored and leaves the previous deviceInfo in place.
                try {
                    ((ErrorReporter) first).deviceInfo = new DeviceInfo(((ErrorReporter) first).context, (Boolean) second);
                } catch (Throwable ignored) {
                }
                break;

            case 3:

                try {
                    JSONObject retVal = new JSONObject();
                    // A null throwable still sends a report, but it carries only the error field.
                    if (((Throwable) second) != null) {
                        retVal.put("name", ((Throwable) second).getClass().getSimpleName());
                        retVal.put("message", ((Throwable) second).getMessage());
                        retVal.put("stack_trace", Log.getStackTraceString((Throwable) second));

                        // The device block is added only once deviceInfo has been built, for
                        // example by the type 2 job.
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
                    // Any failure while building or sending the report is swallowed, so this job
                    // never throws.
                    ErrorReporter.sendReport((ErrorReporter) first, retVal);
                } catch (Throwable ignored) {
                }

                break;

            default:
                ClientHandle clientHandle = (ClientHandle) first;

                ClientHandle clientHandle2 = (ClientHandle) second;

                // One-time client setup. The initialized flag is set only after every step
                // succeeds, so a throwing step leaves it false and a later run tries again.
                if (!clientHandle.initialized) {
                    try {

                        clientHandle.config.getClass();
                        boolean conditionValue = CommonUtils.isEmpty(null);

                        Context applicationContext = clientHandle.context;

                        if (!conditionValue) {
                            applicationContext.getSharedPreferences("singular-pref-session", 0).edit().putString("fcm_device_token_key", null).commit();
                        }

                        clientHandle.config.getClass();
                        Boolean bool = clientHandle.config.limitDataSharing;

                        DeviceInfo deviceInfo = new DeviceInfo(clientHandle2.context, bool);
                        clientHandle2.deviceInfo = deviceInfo;
                        deviceInfo.idFetcher.fetch(deviceInfo, clientHandle2.context);
                        Scheduler scheduler = new Scheduler(applicationContext);
                        ApiClient sessionCreateRequest = new ApiClient();

                        ResponseHandler responseHandler = new ResponseHandler(sessionCreateRequest);

                        ApiClient callback = new ApiClient(clientHandle, clientHandle2);

                        // The delayed config task is scheduled only while SdkState.instance is
                        // still null.
                        if (SdkState.instance == null) {
                            scheduler.schedule(new DelayedTask(28, scheduler, responseHandler, callback));
                        }

                        clientHandle2.sessionState = new SessionState(clientHandle2);

                        clientHandle.initialized = true;


                    } catch (Throwable ignored) {
                    }
                }
        }
    }
}
