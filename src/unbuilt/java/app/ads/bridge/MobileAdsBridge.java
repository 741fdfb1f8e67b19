/*
 * Adapts one object to several unrelated callback interfaces: an ad overlay launcher, a binder
 * helper, media codec queries, a byte-copying buffer decoder, a local/remote version check, a
 * session-ending task and a value supplier. Only get() reads the kind field set by a constructor.
 * It returns a validated ResultWrapper for kind 9, one boxed static value for each kind from 10 to
 * 28, and the default branch for every other kind. The remaining methods behave the same for every
 * instance and work through static helpers and global singletons such as AppGlobals, SessionState,
 * EventQueue and TaskQueue rather than instance state.
 */
package app.ads.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import app.ads.overlay.AdConfig;
import app.ads.overlay.AdTracker;

import app.ads.util.SettingsHolder;

import app.tracking.FlagRegistry;
import app.tracking.ServiceMarker;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.l_2;
import com.google.android.gms.internal.ads.s70;
import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.ca_2;
import com.google.android.gms.internal.measurement.da;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.fa_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.ha;
import com.google.android.gms.internal.measurement.m9_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.n9_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.pa_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.internal.measurement.wa_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.xa_2;
import com.google.android.gms.internal.measurement.y8_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.android.gms.internal.measurement.z8_2;
import com.google.android.gms.internal.measurement.za_2;

import app.ads.remote.ServiceInterface;

import app.modules.LoaderContext;
import app.modules.ProviderInterface;

import app.lifecycle.IntentLauncher;

import app.parcel2.AdClickListener;
import app.parcel2.SettingManagerStub;

import app.image.buffer.BufferCache;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.image.decoder.NativeBuffer;

import app.image.options.DecodeOptions;

import app.analytics.config.Defaults;

import app.media.codec.CodecProvider;

import app.image.engine.RemoverViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.events.Category;
import app.analytics.events.ErrorType;
import app.analytics.events.Event;
import app.analytics.events.EventQueue;

import app.analytics.metrics.MetricsRecorder;

import app.analytics.logging.Logger;

import app.analytics.session.SessionState;

import app.analytics.tasks.ExecutableTask;
import app.analytics.tasks.TaskQueue;

import app.imageutils.FlagInterface;
import app.results.ResultHolder;
import app.results.ResultKeys;
import app.results.ResultWrapper;

import app.image.bytes.ByteArrayData;

import app.image.drawable.BufferHolder;

import app.validation.Validator;

import app.ads.globals.AppGlobals;

public final class MobileAdsBridge implements BufferDecoder, ExecutableTask, CodecProvider, ServiceInterface, ProviderInterface, FlagInterface, ServiceMarker {

    /**
     * Selects which branch get() takes; it is public and mutable, so reassigning it changes later
     * results from the same instance, and no other method looks at it.
     */
    public int kind;

    /**
     * There is no range check: kinds outside 9 to 28 all land in get()'s default branch.
     */
    public MobileAdsBridge(int kind) {
        this.kind = kind;
    }

    /**
     * Opens an ad overlay along one of two paths, either in-process through
     * IntentLauncher.openOverlay or through an explicit Intent carrying the whole parcel; each
     * path ends the method, so one launch is attempted per call, and shouldCallOnOverlayOpened is
     * only forwarded on the Intent path.
     */
    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened) {
        // The in-process route needs field m equal to 4 and field d null; before opening, the
        // click listener and the object in field w are each notified only if present.
        if (adOverlayInfoParcel.m == 4 && adOverlayInfoParcel.d == null) {
            AdClickListener adClickListener = adOverlayInfoParcel.c;
            if (adClickListener != null) {
                adClickListener.onAdClicked();
            }
            s70 s70Var = adOverlayInfoParcel.w;
            if (s70Var != null) {
                s70Var.s();
            }
            // The parcel's activity replaces the caller's context only when a config exists, sets
            // useActivity and an activity is actually returned; otherwise the given context is
            // kept.
            Activity activity = adOverlayInfoParcel.f.E1();
            AdConfig adConfig = adOverlayInfoParcel.b;
            if (adConfig != null && adConfig.useActivity && activity != null) {
                context = activity;
            }
            IntentLauncher intentLauncher = AppGlobals.INSTANCE.intentLauncher;
            AdTracker tracker = adConfig != null ? adConfig.tracker : null;
            // With no config, both the config and tracker arguments are null, while field k of the
            // parcel is passed through unchanged.
            IntentLauncher.openOverlay(context, adConfig, adOverlayInfoParcel.k, tracker);
            return;
        }
        // Fallback path: an explicit Intent naming the ads activity in the package of the given
        // context.
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.o.f);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        // The parcel is put into a one-entry Bundle under a key, and that Bundle is stored on the
        // Intent under the same key, so the receiver must use this exact string at both levels.
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK; starting an activity from a non-Activity
        // context such as a Service or Application needs it, or the platform can reject the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(0x10000000);
        }
        SettingsHolder settingsHolder = AppGlobals.INSTANCE.settingsHolder;
        SettingsHolder.startActivity(context, intent);
    }

    /**
     * A null binder yields null, so callers must handle a null result.
     */
    @Override
    public Object asInterface(Object iBinder) {
        IBinder binder = (IBinder) iBinder;
        SettingManagerStub settingManagerStub = null;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator");
            // queryLocalInterface returns an object only when the binder lives in this process and
            // was attached under that descriptor; a SettingManagerStub found there is used
            // directly, and anything else, null included, is wrapped in a new SettingManagerStub
            // proxy.
            settingManagerStub = (localInterface instanceof SettingManagerStub) ? (SettingManagerStub) localInterface : new SettingManagerStub(binder);
        }
        return settingManagerStub;
    }

    /**
     * True only for the feature name secure-playback together with MIME type video/avc; the
     * capabilities argument is ignored.
     */
    @Override
    public boolean isSecureAvcSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(name) && "video/avc".equals(mimeType);
    }

    /**
     * Produces a ByteArrayData holding the NativeBuffer's bytes reached through source, reading
     * only through read-only views so the original buffer's position and limit are left as they
     * were.
     */
    @Override
    public RemoverViewModel decodeBuffer(RemoverViewModel source, DecodeOptions decodeOptions) {
        // source.get() must be a BufferHolder whose loader's decoder is a NativeBuffer, or a
        // ClassCastException is thrown here; asReadOnlyBuffer shares content but has its own
        // position and limit.
        ByteBuffer readOnlyBuffer = ((NativeBuffer) ((BufferHolder) source.get()).state.frameLoader.decoder).data.asReadOnlyBuffer();
        AtomicReference bufferRef = BufferCache.BUFFER_REF;
        j3_2 safeArray;
        // A wrapper around the backing array is built only for a writable, array-backed buffer; in
        // all other cases safeArray stays null.
        if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
            safeArray = new j3_2(readOnlyBuffer.array(), readOnlyBuffer.arrayOffset(), readOnlyBuffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // With no wrapper, or when its fields do not match the full backing array, bytes from
        // index 0 up to the limit are copied into a fresh array; a limit of 100 gives a new
        // 100-byte array whatever the capacity or current position.
        if (safeArray == null || safeArray.b != 0 || safeArray.c != safeArray.a.length) {
            // A second view is taken so that resetting its position does not touch readOnlyBuffer.
            ByteBuffer duplicate = readOnlyBuffer.asReadOnlyBuffer();
            byte[] bArr = new byte[duplicate.limit()];
            ((Buffer) duplicate).position(0);
            // The bulk get starts at the position reset to 0 and fills bArr exactly, because bArr
            // was sized to the limit.
            duplicate.get(bArr);
            bytes = bArr;
        } else {
            bytes = readOnlyBuffer.array();
        }
        return new ByteArrayData(bytes);
    }

    /**
     * Reports no tunneled playback support for any name or capability set.
     */
    @Override
    public boolean isTunneledPlaybackSupported(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    /**
     * Delegates to the platform; valid indexes for getCodecInfoAt run from 0 to this count minus
     * one.
     */
    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * An index outside 0 to getCodecCount() - 1 makes the platform throw IllegalArgumentException.
     */
    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    /**
     * Looks up the local version first and asks for the remote one only when the local one is 0.
     * Field a always gets the local version; a nonzero local version sets c to -1, otherwise b
     * gets the remote version and c becomes 1 if that is nonzero, and when both are 0 c keeps its
     * constructed value.
     */
    @Override
    public l_2 resolveAvailability(Context context, String str, LoaderContext versions) {
        l_2 result = new l_2(2);
        int localVersion = versions.getLocalVersion(context, str);
        result.a = localVersion;
        if (localVersion != 0) {
            result.c = -1;
        } else {
            // Example: local 0 and remote 7 give a = 0, b = 7, c = 1; local 3 gives a = 3, c = -1,
            // and b is never written.
            int remoteVersion = versions.getRemoteVersion(context, str, true);
            result.b = remoteVersion;
            if (remoteVersion != 0) {
                result.c = 1;
            }
        }
        return result;
    }

    /**
     * Once a session has started, every call increments the static sessionCount, even when nothing
     * ends; the ending work runs only if endPending is set and SessionState reports an active
     * session.
     */
    @Override
    public void execute() {
        SessionState eventsFile = SessionState.INSTANCE;
        if (eventsFile.started) {
            SessionState.sessionCount++;
            Logger.info("End session: " + SessionState.sessionCount);
            if (eventsFile.endPending && SessionState.isSessionActive()) {
                Logger.info("Ending session.");
                // Event queueing is switched off before any end event is built, whether or not
                // trackEnd is set.
                EventQueue.INSTANCE.enabled = false;
                if (eventsFile.trackEnd) {
                    int defaultValue = Defaults.VALUE;
                }
                if (eventsFile.trackEnd) {
                    // endCount is incremented before the check, so the error is logged once it
                    // exceeds maxEndCount, yet the end event is still built afterwards.
                    int i = EventQueue.endCount + 1;
                    EventQueue.endCount = i;
                    if (i > EventQueue.maxEndCount) {
                        Logger.error("Invalid pairs of user/end session events:" + EventQueue.maxEndCount + "-" + EventQueue.endCount);
                    }
                    long startTime = eventsFile.startTime;
                    // With startTime 1000 and a current time of 4000 the length is 3000; a clock
                    // that moved backwards gives a negative value, which is clamped to 0 below.
                    long currentTime = SessionState.currentTime() - startTime;
                    if (currentTime < 0) {
                        Logger.warn("Session length was calculated to be less then 0. Should not be possible. Resetting to 0.");
                        currentTime = 0;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("category", "session_end");
                        jsonObject.put("length", currentTime);
                    } catch (JSONException e) {
                        Logger.error("addSessionEndEvent: error creating json");
                        e.printStackTrace();
                        MetricsRecorder metricsBuffer = MetricsRecorder.INSTANCE;
                        Category category = Category.Json;
                        Event event = Event.SessionEnd;
                        ErrorType errorType = ErrorType.JsonError;
                        String error = e.toString();
                        SessionState eventsFile2 = SessionState.INSTANCE;
                        metricsBuffer.record(category, event, errorType, error, eventsFile2.extraA, eventsFile2.extraB);
                    }
                    // Common fields, a session id from the hashed userId, and device info are
                    // added in this order before send is called.
                    EventQueue.addCommonFields(jsonObject);
                    EventQueue.addSessionId(jsonObject, SessionState.hashUser(SessionState.INSTANCE.userId));
                    EventQueue.addDeviceInfo(jsonObject);
                    Logger.info("Add SESSION END event.");
                    EventQueue.send("", false);
                }
                // startTime is cleared for every session that ends here, whether or not an end
                // event was tracked.
                SessionState.INSTANCE.startTime = 0;
                TaskQueue taskQueue2 = TaskQueue.INSTANCE;
                // The task is checked before the lock is taken, then cancelled and set to null
                // while holding TaskQueue's monitor; after that, later calls skip this step unless
                // a new task is assigned.
                if (taskQueue2.task != null) {
                    synchronized (taskQueue2) {
                        taskQueue2.task.cancel();
                        taskQueue2.task = null;
                    }
                }
            }
        }
    }

    /**
     * Each case from 10 to 28 returns one statically held value boxed as Boolean, Integer, Long or
     * String, and the kind decides which value is read.
     */
    @Override
    public Object get() {
        switch (kind) {
            // Validator.validate runs on every call with kind 9, and each call wraps the key in a
            // new ResultWrapper.
            case 9: {
                ResultKeys key = ResultHolder.RESULT;
                Validator.validate(key);
                return new ResultWrapper(key);
            }
            case 10: {
                List flags = FlagRegistry.FLAGS;
                ((oa_2) (pa_2) ma_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) oa_2.c.a()).booleanValue());
            }
            // The Integer cases read a Long and narrow it with an int cast that keeps only the low
            // 32 bits: 4294967301 becomes 5, and 3000000000 becomes -1294967296.
            case 11: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Integer.valueOf((int) ((Long) z7_2.O.a()).longValue());
            }
            case 12: {
                List flags = FlagRegistry.FLAGS;
                ((q9_2) (r9_2) o9_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) q9_2.a.a()).booleanValue());
            }
            case 13: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Integer.valueOf((int) ((Long) z7_2.S.a()).longValue());
            }
            case 14: {
                List flags = FlagRegistry.FLAGS;
                ((p9_2) (m9_2) n9_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) p9_2.a.a()).booleanValue());
            }
            case 15: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Integer.valueOf((int) ((Long) z7_2.W.a()).longValue());
            }
            // The Long cases 16 to 19 return the value without narrowing.
            case 16: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Long.valueOf(((Long) z7_2.b.a()).longValue());
            }
            case 17: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Long.valueOf(((Long) z7_2.u.a()).longValue());
            }
            case 18: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Long.valueOf(((Long) z7_2.w.a()).longValue());
            }
            case 19: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Long.valueOf(((Long) z7_2.B.a()).longValue());
            }
            case 20: {
                List flags = FlagRegistry.FLAGS;
                ((g8_2) (h8_2) e8_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) g8_2.a.a()).booleanValue());
            }
            case 21: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Integer.valueOf((int) ((Long) z7_2.d.a()).longValue());
            }
            // Cases 22 and 23 cast the stored value to String, so a value of any other type throws
            // ClassCastException here.
            case 22: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return (String) z7_2.I.a();
            }
            case 23: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return (String) z7_2.c0.a();
            }
            case 24: {
                List flags = FlagRegistry.FLAGS;
                ((z7_2) (w7_2) x7_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) z7_2.x.a()).booleanValue());
            }
            case 25: {
                List flags = FlagRegistry.FLAGS;
                ((ha) (ea_2) fa_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) ha.a.a()).booleanValue());
            }
            case 26: {
                List flags = FlagRegistry.FLAGS;
                ((y8_2) (z8_2) w8_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) y8_2.b.a()).booleanValue());
            }
            case 27: {
                List flags = FlagRegistry.FLAGS;
                ((za_2) (wa_2) xa_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) za_2.d.a()).booleanValue());
            }
            case 28: {
                List flags = FlagRegistry.FLAGS;
                ((ca_2) (da) aa_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) ca_2.a.a()).booleanValue());
            }
            // Reached by kinds below 9 or above 28, including the 3 set by the no-argument
            // constructor.
            default: {
                List flags = FlagRegistry.FLAGS;
                ((oa_2) (pa_2) ma_2.c.get()).getClass();
                return Boolean.valueOf(((Boolean) oa_2.h.a()).booleanValue());
            }
        }
    }

    /**
     * Returns the same name for every kind.
     */
    @Override
    public String getName() {
        return "onStop";
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    /**
     * The argument is ignored; kind is fixed at 9, so get() returns a ResultWrapper.
     */
    public MobileAdsBridge(Object ignored) {
        kind = 9;
    }

    /**
     * Delegates with kind 3, which matches no case in get() and so gives the default branch's
     * Boolean.
     */
    public MobileAdsBridge() {
        this(3);
    }
}
