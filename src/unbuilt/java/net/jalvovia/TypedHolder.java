/*
 * Serves many unrelated roles from one class: an integer kind picks the role, and a single untyped
 * delegate holds that role's object. Role methods cast delegate to the type they expect, so each
 * must be called only on an instance built for that role. Constructors set kind and delegate
 * together, and some pick an implementation by API level. The roles shown include a file cache
 * under lottie_network_cache, a consent-status map that is written to and read from a character
 * string, binder calls to two remote services, webview-initialization callbacks with bounded
 * retry, and bookkeeping of the last analytics event time.
 */
package net.jalvovia;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.z0_2;

import app.ContextHolder;

import measurement.AnalyticsCore;
import measurement.ConsentStatus;
import measurement.ConsentType;
import measurement.ConsentObserver;
import measurement.EventStore;
import app.tracking.FlagRegistry;
import measurement.MeasurementStore;
import measurement.SessionOwner;

import clients.ClientBridge;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.m61;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import events.EventListener;

import app.cipher.MultiTypeHolder;

import app.fragment.FragmentKt;

import text.Alphabet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import signals.AdSession;
import signals.ObjectPreviewCoroutine;

import viewmodels.RemoverViewModel;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import graphics.ViewDataBinding;

import adapters.ListenerAdapter;

import appset.ObjectLoadCoroutine;

import api.ParcelableHolder;
import api.Request;

import consent.ConsentFormHolder;

import registry.ListenerEntry;

import video.VideoAdHolder;

import viewcompat.CallbackHolder;
import viewcompat.AnalyticsListener;
import viewcompat.InsetsSetter;
import app.util2.ViewCompatCache;

import app.removal.AppLogger;

import common.EventLogger;
import app.support.TypeDispatcher;
import common.ConfigHolder;

import config.AdConfig;

public class TypedHolder
        implements AnalyticsListener,
        z0_2,
        MediaViewListener,
        c8_2,
        m61,
        k_2,
        UserMessagingPlatform.OnConsentFormLoadFailureListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        ConsentObserver {
    /**
     * Role selector. toString and f switch on it, and the constructors fix it, for example 27 for
     * consent maps and 7 for a flag that starts false.
     */
    public int kind;
    /**
     * Role object. Its runtime type must match the cast in whichever method is called, or a
     * ClassCastException follows.
     */
    public Object delegate;

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes this cast a no-op at runtime, so the original throwable propagates
        // unchanged while the compiler asks for no throws clause.
        throw (T) throwable;
    }

    /**
     * Stores any delegate under any kind without checks; the caller must pair them correctly.
     */
    public TypedHolder(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public TypedHolder(ConfigHolder holder) {
        this.kind = 4;
        this.delegate = holder;
    }

    public TypedHolder(InvocationHandler invocationHandler) {
        this.kind = 9;
        this.delegate = (WebMessagePortBoundaryInterface) FragmentKt.createProxy(WebMessagePortBoundaryInterface.class, invocationHandler);
    }

    public TypedHolder(options.Options options) {
        this(options, 18);
    }

    public TypedHolder(hashing.HashUtils utils) {
        this.kind = 14;
        // The delegate is a ListenerAdapter that is given this holder itself.
        this.delegate = new ListenerAdapter(this);
    }

    public TypedHolder() {
        this.kind = 7;
        this.delegate = new AtomicBoolean(false);
    }

    public TypedHolder(Object obj) {
        this.kind = 8;
        // Picks the API 28 variant on Android 9 and later, and the base variant otherwise.
        this.delegate = Build.VERSION.SDK_INT >= 28 ? new info.InfoApi28() : new info.InfoBase();
    }

    public TypedHolder(int i) {
        this.kind = i;
        // Kinds without their own case, including any unlisted value, get a ConcurrentLinkedQueue.
        // Kind 17 leaves delegate null.
        switch (i) {
            case 15:
                // Alphabet is read before the queue is created.
                char[] chars = Alphabet.CHARS;
                this.delegate = new ArrayDeque(0);
                return;
            case 17:
                return;
            case 19:
                this.delegate = new CopyOnWriteArrayList();
                return;
            case 27:
                // Kind 27 starts as an empty map keyed by ConsentType, which toString encodes.
                this.delegate = new EnumMap(ConsentType.class);
                return;
            default:
                this.delegate = new ConcurrentLinkedQueue();
                return;
        }
    }

    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 6;
        // API 25 and later get InfoApi25; older versions keep the three values in a
        // MultiTypeHolder tagged 6.
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new inputcontent.InfoApi25(uri, clipDescription, uri2);
        } else {
            this.delegate = new MultiTypeHolder(uri, clipDescription, uri2, 6);
        }
    }

    public TypedHolder(ClipData clipData, int i) {
        this.kind = 5;
        if (Build.VERSION.SDK_INT >= 31) {
            this.delegate = new viewcompat.InsetsApi31(clipData, i);
        } else {
            this.delegate = new viewcompat.InsetsBase(clipData, i);
        }
    }

    @Override
    public final void onEvent(Bundle bundle, String str, String str2) {
        // TextUtils.isEmpty also treats null as empty, so a missing origin is logged as an "auto"
        // event stamped with the current wall-clock time.
        if (TextUtils.isEmpty(str)) {
            SessionOwner owner = (SessionOwner) this.delegate;
            ((ClientBridge) owner.getClock()).getClass();
            owner.logEvent("auto", str2, bundle, true, true, System.currentTimeMillis());
            return;
        }
        ((AnalyticsCore) ((SessionOwner) this.delegate).core).verify();
        throw null;
    }

    @Override
    public final void a(e8_2 e8) {
        ((ou) this.delegate).c(e8);
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void c(Object obj) {
        // Runs after webview initialization succeeds. When the Z8 setting is true, it reports an
        // "sgs" event carrying the current retry count and marks the session initialized, which
        // stops n from retrying.
        ObjectPreviewCoroutine result = (ObjectPreviewCoroutine) obj;
        AppLogger.logInfo("Initialized webview successfully for SDKCore.");
        if (((Boolean) AdConfig.INSTANCE.flags.getValue(ch_2.Z8)).booleanValue()) {
            EventLogger.report(((AdSession) this.delegate).reporter, "sgs", new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(((AdSession) this.delegate).retryCount.get())));
            ((AdSession) this.delegate).initialized.set(true);
        }
    }

    @Override
    public final void d(int i) {
    }

    /**
     * Recomputes the top inset through the view model and builds a copy only when the top changes,
     * keeping the other three sides. For example, a top of 24 adjusted to 0 yields insets (left,
     * 0, right, bottom). The original or replaced insets are then passed to
     * ViewCompatCache.applyInsets.
     */
    @Override
    public final CallbackHolder onApplyInsets(View view, CallbackHolder windowInsets) {
        int top = windowInsets.getTop();

        int adjustedTop = ((RemoverViewModel) this.delegate).computeTopInset(windowInsets, null);
        if (top != adjustedTop) {
            int left = windowInsets.getLeft();
            int right = windowInsets.getRight();
            int bottom = windowInsets.getBottom();
            insets.InsetsBuilder builder = new insets.InsetsBuilder(windowInsets);
            ViewDataBinding adjusted = ViewDataBinding.of(left, adjustedTop, right, bottom);
            ((InsetsSetter) builder.impl).setInsets(adjusted);
            windowInsets = builder.build();
        }
        return ViewCompatCache.applyInsets(view, windowInsets);
    }

    /**
     * Makes one binder call whose target depends on kind. Kind 22 sends the held parcelable to the
     * service as a one-way call and completes the task at once. Every other kind sends an app-set
     * request with a callback binder built around the task source, then waits for the reply.
     */
    @Override
    public final void f(Request request, Object obj) {
        try {
            switch (kind) {
                case 22: {
                    service.ServiceRequest client = (service.ServiceRequest) request;
                    TaskCompletionSource source = (TaskCompletionSource) obj;
                    service.ServiceProxy proxy = (service.ServiceProxy) client.getService();
                    ParcelableHolder holder = (ParcelableHolder) this.delegate;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(proxy.d);
                    int code = parcels.Codes.CODE;
                    // A leading 1 or 0 tells the receiver whether a parcelable follows, the usual
                    // binder layout for a nullable argument.
                    if (holder == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        holder.writeToParcel(parcel, 0);
                    }
                    try {
                        // Flag 1 makes the transaction one-way, so no reply parcel is passed and
                        // the call does not wait for the remote side.
                        proxy.c.transact(1, parcel, null, 1);
                    } finally {
                        // Recycling in finally returns the parcel to the pool even when transact
                        // throws.
                        parcel.recycle();
                    }
                    source.setResult(null);
                    return;
                }
                default: {
                    appset.AppSetRequest client = (appset.AppSetRequest) request;
                    TaskCompletionSource source = (TaskCompletionSource) obj;
                    appset.AppSetStub stub = (appset.AppSetStub) client.getService();
                    Parcelable parcelable = new zza(null, null);
                    ObjectLoadCoroutine callback = new ObjectLoadCoroutine(source);
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    int code = appset.TransactionCodes.CODE;
                    parcel.writeInt(1);
                    parcelable.writeToParcel(parcel, 0);
                    // The callback binder travels with the request; here the task source is
                    // reachable only through that callback.
                    parcel.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        stub.remote.transact(1, parcel, reply, 0);
                        // readException rethrows any exception the remote side wrote into the
                        // reply, before the reply is recycled.
                        reply.readException();
                    } finally {
                        parcel.recycle();
                        reply.recycle();
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // f declares no checked exceptions, so a RemoteException or any other throwable leaves
            // through sneakyThrow unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void g(int i, float f) {
    }

    /**
     * Accepts only strings of the form "data:image...;base64,<payload>". The prefix, a comma, and
     * a ";base64" marker just before the first comma are checked in that order, and each failure
     * throws its own IllegalArgumentException. For "data:image/png;base64,AAAA", the header passes
     * and only "AAAA" is decoded with default flags. A malformed payload makes Base64.decode throw
     * IllegalArgumentException as well.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        } else {
            int commaIndex = dataUrl.indexOf(',');
            if (commaIndex == -1) {
                throw new IllegalArgumentException("Missing comma in data URL.");
            } else if (!dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                throw new IllegalArgumentException("Not a base64 image data URL.");
            } else {
                byte[] decodedBytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
                return new ByteArrayInputStream(decodedBytes);
            }
        }
    }

    /**
     * Builds the cache file name from the "lottie_cache_" prefix, the cleaned key and the
     * extension, passing ".temp" and the extension to a_2.x first when isTemp is set. The key may
     * use 255 minus the prefix's 13 characters minus the extension's length; with a 5-character
     * extension that is 237.
     */
    public static String buildCacheFileName(String key, Callback callback, boolean isTemp) {
        String extension = callback.extension;
        if (isTemp) {
            extension = com.mbridge.msdk.activity.a_2.x(".temp", extension);
        }

        String sanitizedKey = key.replaceAll("\\W+", "");
        int maxLength = 255 - "lottie_cache_".length() - extension.length();
        // An overlong key is replaced by its MD5 digest as 32 lowercase hex characters, because
        // %02x gives two digits for each of the 16 bytes. If MD5 is unavailable, the key is cut to
        // maxLength instead.
        if (sanitizedKey.length() > maxLength) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                byte[] digest = md.digest(sanitizedKey.getBytes());
                StringBuilder hash = new StringBuilder();
                for (byte b : digest) {
                    hash.append(String.format("%02x", b));
                }

                sanitizedKey = hash.toString();
            } catch (NoSuchAlgorithmException e) {
                sanitizedKey = sanitizedKey.substring(0, maxLength);
            }
        }

        return com.mbridge.msdk.activity.a_2.i("lottie_cache_", sanitizedKey, extension);
    }

    /**
     * Builds a font request for the provider's authority and package. The package's signatures are
     * turned into byte arrays and wrapped as one certificate set, and the query is fixed. The
     * declared NameNotFoundException propagates to the caller.
     */
    public final fonts.FontRequest createEmojiFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String str = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatureArr = ((TypeDispatcher) this.delegate).getSignatures(packageManager, packageName);
        ArrayList arrayList = new ArrayList();
        for (Signature byteArray : signatureArr) {
            arrayList.add(byteArray.toByteArray());
        }
        return new fonts.FontRequest(str, Collections.singletonList(arrayList), packageName, "emojicompat-emoji-font");
    }

    /**
     * Reads the layout written by toString: '1' followed by one status character per ConsentType,
     * in enum order. With n types the string needs at least n + 1 characters; a shorter string, or
     * one not starting with '1', yields an empty kind 27 holder. Characters matching no
     * ConsentStatus code become UNSET, and extra trailing characters are ignored.
     */
    public static TypedHolder fromConsentString(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str.length() < ConsentType.values().length + 1 || str.charAt(0) != '1') {
            return new TypedHolder(27);
        }
        int i = 1;
        for (ConsentType consentType : ConsentType.values()) {
            int i2 = i + 1;
            char charAt = str.charAt(i);
            ConsentStatus consentStatus = ConsentStatus.UNSET;
            ConsentStatus[] values = ConsentStatus.values();
            int length = values.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    break;
                }
                ConsentStatus consentStatus2 = values[i3];
                if (consentStatus2.code == charAt) {
                    consentStatus = consentStatus2;
                    break;
                }
                i3++;
            }
            enumMap.put(consentType, consentStatus);
            i = i2;
        }
        // The EnumMap overload is more specific than the Object one, so this builds a kind 27
        // holder holding a copy of the parsed map.
        return new TypedHolder(enumMap);
    }

    /**
     * Checks the JSON, ZIP and GZIP names for the key in that order and returns the first file
     * that exists, or null. Only non-temporary names are checked, so files still under a name
     * written by writeToCache are not found.
     */
    public final File findCachedFile(String str) {
        File file = new File(getCacheDirectory(), buildCacheFileName(str, Callback.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getCacheDirectory(), buildCacheFileName(str, Callback.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        file2 = new File(getCacheDirectory(), buildCacheFileName(str, Callback.GZIP, false));
        if (file2.exists()) {
            return file2;
        }
        return null;
    }

    /**
     * Each call resolves lottie_network_cache under the context's cache directory. It deletes a
     * plain file in the way and creates the directory when absent, so findCachedFile repeats this
     * up to three times.
     */
    public final File getCacheDirectory() {
        Context context = (Context) ((ContextHolder) this.delegate).context;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Matches by identity and marks each matching entry removed before dropping it. The
     * copy-on-write iterator walks a snapshot, so removing inside the loop is allowed and every
     * duplicate registration is removed.
     */
    public final void removeListener(EventListener listener) {
        Iterator it = ((CopyOnWriteArrayList) this.delegate).iterator();
        while (it.hasNext()) {
            ListenerEntry entry = (ListenerEntry) it.next();
            if (entry.listener == listener) {
                entry.removed = true;
                ((CopyOnWriteArrayList) this.delegate).remove(entry);
            }
        }
    }

    @Override
    public final void n(Throwable th) {
        String str = "sgi_rn";
        globals.AppGlobals.INSTANCE.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        EventLogger.report(((AdSession) this.delegate).reporter, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", Integer.toString(6)), new Pair("scar", "true"), new Pair(str, Integer.toString(((AdSession) this.delegate).retryCount.get())));
        AppLogger.logError("Failed to initialize webview for loading SDKCore. ", th);
        if (((Boolean) AdConfig.INSTANCE.flags.getValue(ch_2.Z8)).booleanValue() && !((AdSession) this.delegate).initialized.get()) {
            if (((AdSession) this.delegate).retryCount.getAndIncrement() < ((Integer) AdConfig.INSTANCE.flags.getValue(ch_2.a9)).intValue()) {
                ((AdSession) this.delegate).initializeWebView();
            }
        }
    }

    /**
     * Copies the stream into the temporary-named cache file in 1024-byte chunks and returns that
     * file. The input stream is closed on every path, even when the output file cannot be opened.
     */
    public final File writeToCache(String str, InputStream inputStream, Callback callback) throws IOException {
        String filename = buildCacheFileName(str, callback, true);
        File file = new File(getCacheDirectory(), filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fos.write(buffer, 0, read);
                    } else {
                        fos.flush();
                        return file;
                    }
                }
            } finally {
                fos.close();
            }
        } finally {
            inputStream.close();
        }
    }

    /**
     * Forwards completion only when an ad callback is set.
     */
    @Override
    public final void onComplete(MediaView view) {
        if (((VideoAdHolder) this.delegate).adCallback != null) {
            ((VideoAdHolder) this.delegate).adCallback.onVideoComplete();
        }
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        // A load failure goes to the dismissal listener, so both outcomes reach one handler.
        ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener = (ConsentForm.OnConsentFormDismissedListener) this.delegate;
        onConsentFormDismissedListener.onConsentFormDismissed(formError);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentFormHolder holder = (ConsentFormHolder) this.delegate;
        // Clears updating while holding the holder's lock.
        synchronized (holder.lock) {
            holder.updating = false;
        }
    }

    @Override
    public final void onEnterFullscreen(MediaView view) {
    }

    @Override
    public final void onExitFullscreen(MediaView view) {
    }

    @Override
    public final void onFullscreenBackground(MediaView view) {
    }

    @Override
    public final void onFullscreenForeground(MediaView view) {
    }

    @Override
    public final void onPause(MediaView view) {
    }

    @Override
    public final void onPlay(MediaView view) {
    }

    @Override
    public final void onVolumeChange(MediaView view, float f) {
    }

    /**
     * First calls requireActive and checkOnThread on the scheduler. Unless the core is suppressed,
     * a non-empty bundle becomes a URI whose path is the origin, or "auto" when blank, and whose
     * query holds each key with its string value. For example, origin "app" with {a: "1"} gives
     * "app?a=1". That URI and the current time are stored as the last event; an empty bundle
     * stores nothing.
     */
    public final void logConsentEvent(Bundle bundle, String str) {
        EventStore scheduler = ((AnalyticsCore) this.delegate).scheduler;
        AnalyticsCore.requireActive(scheduler);
        scheduler.checkOnThread();
        if (!((AnalyticsCore) this.delegate).isSuppressed()) {
            String str2 = null;
            if (!bundle.isEmpty()) {
                String lowerCase = "auto";
                if (str != null && !str.isEmpty()) {
                    lowerCase = str;
                }
                Uri.Builder builder = new Uri.Builder();
                builder.path(lowerCase);
                for (String str3 : bundle.keySet()) {
                    builder.appendQueryParameter(str3, bundle.getString(str3));
                }
                str2 = builder.build().toString();
            }
            if (!TextUtils.isEmpty(str2)) {
                MeasurementStore store = ((AnalyticsCore) this.delegate).store;
                AnalyticsCore.requireInitialized(store);
                store.lastEventUri.set(str2);
                MeasurementStore store2 = ((AnalyticsCore) this.delegate).store;
                AnalyticsCore.requireInitialized(store2);
                ((AnalyticsCore) this.delegate).clock.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                store2.lastEventTime.set(currentTimeMillis);
            }
        }
    }

    /**
     * Maps a numeric code to a status: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST and
     * 30 gives INITIALIZATION. Any other value, such as 10, stores UNSET.
     */
    public final void setConsentFromCode(ConsentType type, int i) {
        ConsentStatus consentStatus = ConsentStatus.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    consentStatus = ConsentStatus.MANIFEST;
                } else if (i != 0) {
                    if (i == 30) {
                        consentStatus = ConsentStatus.INITIALIZATION;
                    }
                } else consentStatus = ConsentStatus.API;
            } else consentStatus = ConsentStatus.API;
        } else consentStatus = ConsentStatus.TCF;
        setConsentStatus(type, consentStatus);
    }

    /**
     * Replaces any earlier status for the type; only valid while delegate is the kind 27 map.
     */
    public final void setConsentStatus(ConsentType type, ConsentStatus consentStatus) {
        ((EnumMap) this.delegate).put(type, consentStatus);
    }

    /**
     * Copies the entries into a fresh map, so later changes to the argument do not reach this
     * holder.
     */
    public TypedHolder(EnumMap enumMap) {
        this.kind = 27;
        this.delegate = new EnumMap(ConsentType.class);
        ((EnumMap) this.delegate).putAll(enumMap);
    }

    /**
     * True once a last-event time above zero has been stored, as logConsentEvent does.
     */
    public final boolean hasStoredTimestamp() {
        MeasurementStore store = ((AnalyticsCore) this.delegate).store;
        AnalyticsCore.requireInitialized(store);
        return store.lastEventTime.get() > 0;
    }

    @Override
    public final String toString() {
        // Kind 27 is written as '1' followed by one status code per ConsentType in enum order,
        // with missing entries written as UNSET's code. This is the layout fromConsentString
        // reads.
        switch (kind) {
            case 27:
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType type : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.delegate).get(type);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * False until a timestamp is stored. Otherwise it is true when more than the configured
     * REFRESH_INTERVAL milliseconds have passed since that time; with an interval of 60000, a time
     * stored 61000 ms ago is due.
     */
    public final boolean isRefreshDue() {
        if (!hasStoredTimestamp()) {
            return false;
        }
        ((AnalyticsCore) this.delegate).clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        MeasurementStore store = ((AnalyticsCore) this.delegate).store;
        AnalyticsCore.requireInitialized(store);
        return currentTimeMillis - store.lastEventTime.get() > ((AnalyticsCore) this.delegate).config.getLong(null, FlagRegistry.REFRESH_INTERVAL);
    }
}
