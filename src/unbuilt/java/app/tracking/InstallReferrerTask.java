/*
 * Runnable whose type picks one of three jobs. Type 0 passes the value to a callback. Type 1
 * reports a timeout for the value to the core's scheduler and clears the holder's pending entry.
 * Any other type gathers install referrers for a ClientHandle. It first reads two sources
 * synchronously, a referrer content provider and privileged preinstall providers, and hands each
 * result to a ReferrerCallback. It then starts two asynchronous sources that share a two-count
 * latch, waits at most three seconds, and calls ClientHandle.complete with the value.
 */
package app.tracking;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.android.installreferrer.api.InstallReferrerClient;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import completion.CompletionCallback;
import referrer.InstallReferrerListener;
import referrer.ReferrerReader;
import referrer.SamsungReferrerProxy;
import retry.BackoffPolicy;
import support.ReflectionUtils;
import app.tracking2.ApiClient;
import app.tracking2.ClientHandle;
import app.tracking2.CommonUtils;
import app.tracking2.ReferrerCallback;
import app.tracking2.ReferrerLatchCallback;

public final class InstallReferrerTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or anything else for referrer collection.
     */
    public final int type;
    /**
     * Passed through unchanged, to the callback, to the scheduler timeout, or to
     * ClientHandle.complete.
     */
    public final long value;
    /**
     * Cast according to type: a Callback for 0, a CallbackHolder for 1, a ClientHandle otherwise.
     * A mismatched pairing throws ClassCastException in run.
     */
    public final Object target;

    /**
     * Arguments arrive as target, value, type, so callers pass the type last, e.g. new
     * InstallReferrerTask(handle, id, 2) for referrer collection.
     */
    public InstallReferrerTask(Object obj, long j, int i) {
        this.type = i;
        this.value = j;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((Callback) this.target).handle(this.value);
                return;
            case 1:
                CallbackHolder holder = (CallbackHolder) this.target;
                ((AnalyticsCore) holder.core).getScheduler().onTimeout(this.value);
                // Cleared only after the scheduler has been told, leaving the holder with no
                // pending entry.
                holder.pending = null;
                return;
            default:
                ClientHandle current = ClientHandle.instance;
                // With no live ClientHandle instance nothing is collected and complete is never
                // called for this value.
                if (current != null) {
                    ClientHandle handle = (ClientHandle) this.target;
                    // When referrers are disabled every source is skipped and completion is
                    // signalled straight away with the same value.
                    if (handle.referrersEnabled) {
                        // Facebook / Instagram install referrer
                        ReferrerCallback facebookCallback = new ReferrerCallback(handle, 0);
                        Context context = handle.context;
                        if (context == null) {
                            facebookCallback.onResult(null);
                        } else if (CommonUtils.isEmpty(null)) {
                            facebookCallback.onResult(null);
                        } else {
                            Cursor cursor = null;
                            try {
                                String[] strArr = {"install_referrer", "is_ct", "actual_timestamp"};
                                Uri uri = null;
                                // The first authority that resolves is used. The second is tried
                                // only if the first is absent. With neither, the callback gets
                                // null and no query runs.
                                if (context.getPackageManager().resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider", 0) != null) {
                                    uri = Uri.parse(String.format("content://%s/%s", "com.facebook.katana.provider.InstallReferrerProvider", null));
                                } else if (context.getPackageManager().resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider", 0) != null) {
                                    uri = Uri.parse(String.format("content://%s/%s", "com.instagram.contentprovider.InstallReferrerProvider", null));
                                } else {
                                    facebookCallback.onResult(null);
                                }
                                if (uri != null) {
                                    // A null cursor means the provider returned nothing, and an
                                    // empty cursor is closed and reported as null.
                                    cursor = context.getContentResolver().query(uri, strArr, null, null, null);
                                    if (cursor == null) {
                                        facebookCallback.onResult(null);
                                    } else if (cursor.moveToFirst()) {
                                        int columnIndex = cursor.getColumnIndex("install_referrer");
                                        int columnIndex2 = cursor.getColumnIndex("actual_timestamp");
                                        int columnIndex3 = cursor.getColumnIndex("is_ct");
                                        // Each column is read only if it exists and holds a string
                                        // (Cursor type 3). Otherwise the referrer stays null and
                                        // the numbers stay -1. E.g. is_ct "1" gives 1, while a
                                        // missing actual_timestamp gives -1.
                                        String string = columnIndex != -1 && cursor.getType(columnIndex) == 3 ? cursor.getString(columnIndex) : null;
                                        // A non-numeric string makes parseInt throw, and the catch
                                        // below then reports null instead of a partial map.
                                        int parseInt = columnIndex2 != -1 && cursor.getType(columnIndex2) == 3 ? Integer.parseInt(cursor.getString(columnIndex2)) : -1;
                                        int parseInt2 = (columnIndex3 == -1 || cursor.getType(columnIndex3) != 3) ? -1 : Integer.parseInt(cursor.getString(columnIndex3));
                                        HashMap hashMap2 = new HashMap();
                                        hashMap2.put("facebook_install_referrer", string);
                                        hashMap2.put("facebook_actual_timestamp", Integer.valueOf(parseInt));
                                        hashMap2.put("facebook_is_ct", Integer.valueOf(parseInt2));
                                        facebookCallback.onResult(hashMap2);
                                    } else {
                                        cursor.close();
                                        facebookCallback.onResult(null);
                                    }
                                }
                            } catch (Exception unused) {
                                // Any failure, including a bad number or a security error from the
                                // resolver, is reported as null.
                                facebookCallback.onResult(null);
                            } finally {
                                // Closes the cursor on every path that opened one, including after
                                // an exception.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }

                        // Preinstall referrer from privileged content providers
                        ReferrerCallback preinstallCallback = new ReferrerCallback(handle, 1);
                        // With no context the preinstall source reports null without querying
                        // anything.
                        if (context == null) {
                            preinstallCallback.onResult(null);
                        } else {
                            HashMap hashMap = new HashMap();
                            String referrer;
                            try {
                                // API level 33 and up pass the flags in a different argument form.
                                // Both branches list content providers that answer the preinstall
                                // intent.
                                List<ResolveInfo> queryIntentContentProviders = Build.VERSION.SDK_INT >= 33 ? context.getPackageManager().queryIntentContentProviders(new Intent("com.singular.preinstall.READ_PERMISSION_SINGULAR"), androidx.activity.o_2.d()) : context.getPackageManager().queryIntentContentProviders(new Intent("com.singular.preinstall.READ_PERMISSION_SINGULAR"), 131072);
                                ArrayList arrayList = new ArrayList();
                                for (ResolveInfo info : queryIntentContentProviders) {
                                    // Only providers whose package holds INSTALL_PACKAGES are read
                                    // (checkPermission returns 0 when granted). Others are skipped
                                    // silently.
                                    boolean granted = context.getPackageManager().checkPermission("android.permission.INSTALL_PACKAGES", info.providerInfo.packageName) == 0;
                                    if (granted) {
                                        String authority = info.providerInfo.authority;
                                        String tracker;
                                        if (!CommonUtils.isEmpty(authority)) {
                                            ContentProviderClient client = null;
                                            try {
                                                // An unstable client is acquired per authority and
                                                // released in finally even if reading throws. A
                                                // throw just means no tracker from that provider.
                                                client = context.getContentResolver().acquireUnstableContentProviderClient(authority);
                                                tracker = ReferrerReader.readReferrer(context, String.format("content://%s/%s", authority, "trackers"), client);
                                            } catch (Throwable unused) {
                                                tracker = null;
                                            } finally {
                                                if (client != null) {
                                                    client.release();
                                                }
                                            }
                                        } else {
                                            tracker = null;
                                        }
                                        // Null or empty trackers are dropped so they never count
                                        // as a result.
                                        if (!CommonUtils.isEmpty(tracker)) {
                                            arrayList.add(tracker);
                                        }
                                    }
                                }
                                if (arrayList.isEmpty()) {
                                    referrer = null;
                                } else {
                                    arrayList.toString();
                                    // Only the first tracker found is used, in the order the query
                                    // returned providers. E.g. granted providers yielding "x" then
                                    // "y" give dt_referrer "x".
                                    referrer = (String) arrayList.get(0);
                                }
                            } catch (Throwable unused) {
                                // A failure anywhere in the query or loop discards every tracker
                                // gathered so far and reports null.
                                referrer = null;
                            }
                            if (referrer != null) {
                                hashMap.put("dt_referrer", referrer);
                                preinstallCallback.onResult(hashMap);
                            } else {
                                preinstallCallback.onResult(null);
                            }
                        }

                        // Play and Samsung install referrers, each counts the latch down once
                        long currentTimeMillis = System.currentTimeMillis();
                        // Sized 2 to match the two asynchronous sources below. The start time is
                        // handed to latchCallback along with the latch.
                        CountDownLatch countDownLatch = new CountDownLatch(2);
                        ReferrerLatchCallback latchCallback = new ReferrerLatchCallback(handle, countDownLatch, currentTimeMillis);
                        try {
                            InstallReferrerClient build = InstallReferrerClient.newBuilder(context).build();
                            // If building or connecting throws, the failure is ignored. The wait
                            // below is bounded, so a count that never arrives cannot block past
                            // three seconds.
                            build.startConnection(new InstallReferrerListener(build, latchCallback, context));
                        } catch (Throwable unused) {
                            // Play install referrer not available
                        }
                        BackoffPolicy backoff = new BackoffPolicy(7);
                        ApiClient apiClient = new ApiClient(handle, countDownLatch);
                        // Wraps the backoff policy and the latch-holding apiClient. Every failure
                        // path below calls this completion with null.
                        CompletionCallback completion = new CompletionCallback(backoff, apiClient, 0);
                        SamsungReferrerProxy samsungProxy = new SamsungReferrerProxy(context, completion);
                        if (context == null) {
                            completion.onResult(null);
                        } else {
                            Object samsungClient;
                            try {
                                // Builds the client by reflection, calling static
                                // newBuilder(Context) and then build(). Any throwable, such as the
                                // class being absent, leaves it null.
                                samsungClient = ReflectionUtils.invoke(ReflectionUtils.invokeStatic(null, Class.forName("com.samsung.android.sdk.sinstallreferrer.api" + ".InstallReferrerClient"), "newBuilder", new Class[]{Context.class}, new Object[]{context}), "build", new Object[0], null);
                            } catch (Throwable e) {
                                e.getMessage();
                                samsungClient = null;
                            }
                            // Stored on the proxy handler before connecting, and startConnection
                            // below is invoked on this stored field.
                            samsungProxy.client = samsungClient;
                            // Each following step stops at its first failure and calls completion
                            // with null once for that path.
                            if (samsungClient == null) {
                                completion.onResult(null);
                            } else {
                                Class cls;
                                try {
                                    cls = Class.forName("com.samsung.android.sdk.sinstallreferrer.api" + ".InstallReferrerStateListener");
                                } catch (Exception e) {
                                    e.getMessage();
                                    cls = null;
                                }
                                if (cls == null) {
                                    completion.onResult(null);
                                } else {
                                    Object listener;
                                    try {
                                        // A dynamic Proxy implements the listener interface and
                                        // routes every call on it to samsungProxy, which serves as
                                        // its InvocationHandler.
                                        listener = Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, samsungProxy);
                                    } catch (Exception e) {
                                        e.getMessage();
                                        listener = null;
                                    }
                                    if (listener == null) {
                                        completion.onResult(null);
                                    } else {
                                        try {
                                            // Passes the listener interface as the parameter type
                                            // together with the proxy instance. A throw here is
                                            // reported as a null result.
                                            ReflectionUtils.invoke(samsungProxy.client, "startConnection", new Object[]{listener}, new Class[]{cls});
                                        } catch (Exception e) {
                                            e.getMessage();
                                            completion.onResult(null);
                                        }
                                    }
                                }
                            }
                        }
                        try {
                            // Waits at most three seconds for both counts. On timeout or
                            // interruption it proceeds anyway, and a caught interrupt leaves the
                            // thread's interrupted flag cleared.
                            countDownLatch.await(3L, TimeUnit.SECONDS);
                        } catch (InterruptedException unused) {
                        }
                        // Signals completion with the task's value once both asynchronous sources
                        // have counted down or the wait has run out.
                        ClientHandle.complete(this.value);
                    } else {
                        ClientHandle.complete(this.value);
                    }
                }
                return;
        }
    }
}
