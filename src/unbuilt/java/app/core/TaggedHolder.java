/*
 * A two-slot holder whose kind number, set by each constructor, decides what first and second
 * contain and which methods apply. Its roles include a cross-process file lock, a caption-track
 * builder, an analytics event router, a parcel-writing service call, a cached version resolver, a
 * string-resource lookup, a rule runner over two TreeMaps, a reflective constructor, task
 * continuations and a name=value list printer. Each method casts first and second to the types
 * that one particular constructor stored. Calling a method on a holder built for another role
 * therefore fails with ClassCastException or acts on the wrong data. Only kind 10 has its own
 * toString format.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import analytics.AnalyticsEventListener;

import api.Request;
import api.ServiceClient;

import async.BaseModule;
import async.ObjectPreviewCoroutine;

import availability.Resolver;

import app.billing.BundleFactory;

import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.ic_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.r_2;
import com.mirator.galnorio.R;

import common.Observer;

import config.Settings;

import extractor.DelayedTask;
import extractor.ExtractorOutput;
import extractor.TrackOutput;

import iid.MessengerCompat;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import app.removal.AppLogger;

import media.FormatBuilder;
import media.ObjectViewModel;

import parcel.ParcelUtils;

import ranges.Range;

import reports.TaskHolder;

import support.Preconditions;
import app.support.TraceLog;

import app.tracking.MainThreadModule;

import tracks.AdUtils;

import transport.Callback;
import transport.Payload;
import transport.ServiceProxy;
import transport.TransportCall;

public final class TaggedHolder implements c8_2, AnalyticsEventListener, com.google.android.gms.common.api.internal.k_2, Continuation, SuccessContinuation, Observer {
    // Selects the role this holder plays; set by each constructor.
    public int kind;
    /**
     * First payload slot. It stays null for kinds whose constructor never sets it, such as 18 and
     * 21, and for the IMessengerCompat case of kind 8.
     */
    public Object first;
    public Object second;

    public TaggedHolder(int kind, Object unused) {
        this.kind = kind;
    }

    /**
     * Opens or creates generatefid.lock in the app files directory and blocks in FileChannel.lock
     * until an exclusive lock is held. It then returns a kind-27 holder with the channel in first
     * and the lock in second, the layout release2 expects. On an IOException, an Error or an
     * overlapping lock, it cleans up and returns null, so callers must check for null.
     */
    public static TaggedHolder acquireLock(Context appContext) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(appContext.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new TaggedHolder(fileChannel, 27, fileLock);
        } catch (Error | IOException | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // The lock is released before the channel is closed, and each step swallows its own
            // IOException so the other still runs.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException unused) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException unused) {
                }
            }
            return null;
        }
    }

    /**
     * Asks which package owns a known Play services string resource. If that resource is missing,
     * it falls back to context.getPackageName().
     */
    public static String getResourcePackageName2(Context context) {
        String resourcePackageName;
        try {
            resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
            return resourcePackageName;
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

    /**
     * Failure callback for kind 6. It logs the URL held in first together with the error text,
     * then completes the ObjectPreviewCoroutine in second with null so anything awaiting it
     * resumes.
     */
    @Override // com.google.android.gms.internal.ads.c8_2
    public final void a(e8_2 error) {
        String message = error.toString();
        AppLogger.log("Failed to load URL: " + ((String) this.first) + "\n" + message);
        ((ObjectPreviewCoroutine) this.second).complete(null);
    }

    /**
     * Builds an entry from name, "=" and String.valueOf(value) through a_2.y and appends it to the
     * list in first. String.valueOf turns a null value into the text null. toString of a kind-10
     * holder joins these entries.
     */
    public final void addKeyValue(Object value, String name) {
        String str = com.mbridge.msdk.activity.a_2.y(name, "=", String.valueOf(value));
        ((List) this.first).add(str);
    }

    /**
     * Kind 1: first is the list of caption formats and second an output array of the same length.
     * For each index, the method asks adUtils for a new id and opens track type 3 on the extractor
     * output. It checks the MIME type is CEA-608 or CEA-708, then gives the track a copy of the
     * format fields and stores the track at that same index.
     */
    public final void createCaptionTracks(ExtractorOutput extractorOutput, AdUtils adUtils) {
        for (int index = 0; index < ((TrackOutput[]) this.second).length; index++) {
            adUtils.generateNewId();
            adUtils.checkInitialized();
            TrackOutput track = extractorOutput.track(adUtils.trackId, 3);
            ObjectViewModel objectViewModel = (ObjectViewModel) ((List) this.first).get(index);
            String str = objectViewModel.sampleMimeType;
            TraceLog.checkArgument("application/cea-608".equals(str) || "application/cea-708".equals(str),
                    "Invalid closed caption MIME type provided: " + str);
            String str2 = objectViewModel.id;
            // A format without its own id takes adUtils.formatId, read after checkInitialized.
            if (str2 == null) {
                adUtils.checkInitialized();
                str2 = adUtils.formatId;
            }
            FormatBuilder formatBuilder = new FormatBuilder();
            formatBuilder.id = str2;
            formatBuilder.sampleMimeType = str;
            formatBuilder.selectionFlags = objectViewModel.selectionFlags;
            formatBuilder.language = objectViewModel.language;
            formatBuilder.accessibilityChannel = objectViewModel.accessibilityChannel;
            formatBuilder.initializationData = objectViewModel.initializationData;
            track.format(new ObjectViewModel(formatBuilder));
            ((TrackOutput[]) this.second)[index] = track;
        }
    }

    /**
     * Logs at verbose level only when the FirebaseCrashlytics tag allows it, and drops events that
     * have no name. The params bundle, or an empty bundle if absent, goes to the listener in first
     * when its _o value is clx, and to the listener in second otherwise. If the chosen listener is
     * null, the event is dropped.
     */
    public final void onAnalyticsEvent(int id, Bundle bundle) {
        Object[] args = {Integer.valueOf(id), bundle};
        String str = "FirebaseCrashlytics";
        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", args);
        if (Log.isLoggable(str, 2)) {
            Log.v(str, message, null);
        }
        String string = bundle.getString("name");
        if (string == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        events.EventListener eventListener = "clx".equals(params.getString("_o")) ? (events.EventListener) this.first : (events.EventListener) this.second;
        if (eventListener != null) {
            eventListener.onEvent(params, string);
        }
    }

    /**
     * Wraps the TaskCompletionSource in a Callback, then writes a Parcel in this order: the
     * proxy's interface token, the callback binder, a 0 or 1 presence flag, the Payload from
     * second when present, and a null interface. It passes the parcel to the proxy's G with 2. The
     * receiving side reads fields in write order, so reordering these writes changes the call.
     */
    @Override // com.google.android.gms.common.api.internal.k_2
    public final void f(Request request, Object source) {
        ServiceClient serviceClient = (TransportCall) request;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) source;
        Callback apiCallback = new Callback(taskCompletionSource);
        ic_2 serviceProxy = (ServiceProxy) serviceClient.getService();
        Payload payload = (Payload) this.second;
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(serviceProxy.d);
        ParcelUtils.writeInterface(parcel, apiCallback);
        if (payload == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            payload.writeToParcel(parcel, 0);
        }
        ParcelUtils.writeInterface(parcel, null);
        serviceProxy.G(parcel, 2);
    }

    /**
     * Undoes acquireLock by releasing the lock in second and then closing the channel in first. An
     * IOException is logged, not thrown.
     */
    public final void release2() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Kind 11 keeps a cache in first keyed by minimum APK version. A cached value is returned
     * directly. On a miss, it scans cached keys in ascending order and answers 0 if a larger
     * version already resolved to 0. Only otherwise does it ask the Resolver in second, and either
     * answer is cached. Example: with a cache of {20:0}, a request for 15 finds key 20 above it
     * with value 0 and returns 0 without calling the resolver. A request for 25 finds no larger
     * key and calls the resolver.
     */
    public final int resolveVersion(Context context, Request request) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(request);
        int packageVersionCode = request.getMinApkVersion();
        SparseIntArray sparseIntArray = (SparseIntArray) this.first;
        // -1 marks a cache miss. A resolver answer of -1 is stored but still reads as a miss, so
        // it is looked up again on every call.
        int packageOrDefault = sparseIntArray.get(packageVersionCode, -1);
        if (packageOrDefault != -1) {
            return packageOrDefault;
        }
        int resolved = 0;
        int index = 0;
        while (true) {
            SparseIntArray sparseIntArray2 = (SparseIntArray) this.first;
            if (index >= sparseIntArray2.size()) {
                resolved = -1;
                break;
            }
            int key = sparseIntArray2.keyAt(index);
            if (key > packageVersionCode && ((SparseIntArray) this.first).get(key) == 0) {
                break;
            }
            index++;
        }
        if (resolved == -1) {
            resolved = ((Resolver) this.second).checkAvailability(context, packageVersionCode);
        }
        ((SparseIntArray) this.first).put(packageVersionCode, resolved);
        return resolved;
    }

    /**
     * Kind 17: looks the name up as a string resource in the package held in second. getIdentifier
     * returns 0 for an unknown name, and both that and a NotFoundException give null instead of an
     * exception.
     */
    public final String getStringResource(String name) {
        int identifier = ((Resources) this.first).getIdentifier(name, "string", (String) this.second);
        if (identifier == 0) {
            return null;
        }
        try {
            return ((Resources) this.first).getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    /**
     * Kind 13 runs every rule in first, then every rule in second, each map in ascending key
     * order, against messaging with the delayed task wrapped as the single argument. Each
     * first-map rule runs after a clone of the task's event is saved, and the check below may
     * write that clone back. Second-map results pass through p4_2.o, but their outcome is
     * discarded.
     */
    public final void applyAllRules(r_2 messaging, DelayedTask delayedTask) {
        g7_2 wrapper = new g7_2(delayedTask);
        for (Integer num : (Set<Integer>) ((TreeMap) this.first).keySet()) {
            c_2 snapshot = (c_2) ((c_2) delayedTask.event).clone();
            n_2 result = ((o_2) ((TreeMap) this.first).get(num)).a(messaging, Collections.singletonList(wrapper));
            int status;
            if (result instanceof g_2) {
                status = p4_2.o(result.j());
            } else {
                status = -1;
            }
            // The snapshot is restored only for status 2 or when no status was returned.
            if (status != 2 && status != -1) {
                continue;
            }
            delayedTask.event = snapshot;
        }
        for (Integer num2 : (Set<Integer>) ((TreeMap) this.second).keySet()) {
            n_2 result2 = ((o_2) ((TreeMap) this.second).get(num2)).a(messaging, Collections.singletonList(wrapper));
            if (result2 instanceof g_2) {
                p4_2.o(result2.j());
            }
        }
    }

    /**
     * Calls the no-argument Constructor held in first; the null passed as the argument array means
     * no arguments. InstantiationException, and the target of an InvocationTargetException, are
     * rethrown inside a RuntimeException naming the constructor. IllegalAccessException becomes an
     * AssertionError.
     */
    @Override
    public final Object newInstance2() {
        try {
            return ((Constructor) this.first).newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + ((Constructor) this.first) + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + ((Constructor) this.first) + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ignores the finished task and returns whatever the Callable in first produces. An exception
     * from the Callable fails the continuation's resulting task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return ((Callable) this.first).call();
    }

    /**
     * For kind 10, prints the simple class name of the object in second, followed by the entries
     * added by addKeyValue inside braces. For example, entries x and y on a Foo give Foo{x, y}.
     * Every other kind uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 10:
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.second.getClass().getSimpleName() + '{');
                int size = ((List) this.first).size();
                int index = 0;
                while (index < size) {
                    builder.append((String) ((List) this.first).get(index));
                    index++;
                    // The index is advanced before this check so no separator follows the last
                    // entry.
                    if (index < size) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            default:
                return super.toString();
        }
    }

    /**
     * Takes its arguments as (first, kind, second), unlike the (second, first, kind) constructor
     * below. Mixing the two up stores values in the wrong slots without any error.
     */
    public TaggedHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Casts the task result to Boolean and submits a BaseModule, built from this holder, that flag
     * and 7, to the worker of the TaskHolder in second. It returns the task that submission
     * produces.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        Boolean bool = (Boolean) obj;
        TaskHolder workerErrorContinuation = (TaskHolder) this.second;
        return workerErrorContinuation.worker.submitTask(new BaseModule(this, bool, 7));
    }

    public TaggedHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 6: first is the URL that a logs, and second is the coroutine that a completes.
     */
    public TaggedHolder(String str, ObjectPreviewCoroutine objectPreviewCoroutine) {
        this.kind = 6;
        this.first = str;
        this.second = objectPreviewCoroutine;
    }

    /**
     * Kind 8 accepts a binder whose descriptor is android.os.IMessenger, stored as a Messenger in
     * first, or the IMessengerCompat descriptor, stored in second. The other slot is set to null,
     * so exactly one of them is used. Any other descriptor, or a RemoteException while reading it,
     * is rethrown unchecked through sneakyThrow.
     */
    public TaggedHolder(IBinder iBinder) {
        this.kind = 8;
        try {
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
                this.first = new Messenger(iBinder);
                this.second = null;
            } else {
                if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                    Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                    // Thrown here so the unknown-descriptor case leaves through the same catch as
                    // a failed descriptor read.
                    throw new RemoteException();
                }
                this.second = new MessengerCompat(iBinder);
                this.first = null;
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    public TaggedHolder(MainThreadModule mainThreadModule) {
        this.kind = 18;
        this.second = mainThreadModule;
    }

    /**
     * Kind 10: the object in second is checked with Preconditions.checkNotNull and later named by
     * toString. first starts as an empty list for addKeyValue.
     */
    public TaggedHolder(Object obj) {
        this.kind = 10;
        Preconditions.checkNotNull(obj);
        this.second = obj;
        this.first = new ArrayList();
    }

    /**
     * Kind 11 starts with an empty version cache for resolveVersion.
     */
    public TaggedHolder(Resolver resolver) {
        this.kind = 11;
        this.first = new SparseIntArray();
        Preconditions.checkNotNull(resolver);
        this.second = resolver;
    }

    /**
     * Kind 17: a null or empty package name falls back to getResourcePackageName2.
     */
    public TaggedHolder(Context context, String str) {
        this.kind = 17;
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.first = resources;
        if (!TextUtils.isEmpty(str)) {
            this.second = str;
        } else {
            this.second = getResourcePackageName2(context);
        }
    }

    /**
     * Kind 4 gets a HashMap and an ArrayList, kind 13 gets two TreeMaps for applyAllRules, and
     * kind 26 gets two AtomicIntegers. Kind 21 leaves both slots null. Any other kind gets a
     * ByteArrayOutputStream with initial size 512 in first and a DataOutputStream writing into it
     * in second.
     */
    public TaggedHolder(int kind, int unused) {
        this.kind = kind;
        if (kind != 4) {
            if (kind == 13) {
                this.first = new TreeMap();
                this.second = new TreeMap();
                return;
            } else if (kind != 21) {
                if (kind != 26) {
                    this.first = new ByteArrayOutputStream(512);
                    this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
                    return;
                } else {
                    this.first = new AtomicInteger();
                    this.second = new AtomicInteger();
                    return;
                }
            } else {
                return;
            }
        }
        this.first = new HashMap();
        this.second = new ArrayList();
    }

    /**
     * Kind 1: the output array is sized from the list now, so createCaptionTracks can fill it
     * index for index.
     */
    public TaggedHolder(List list) {
        this.kind = 1;
        this.first = list;
        this.second = new TrackOutput[list.size()];
    }

    public TaggedHolder(Settings settings) {
        this.kind = 28;
        this.second = BundleFactory.create();
        this.first = settings;
    }

    /**
     * Delegates with kind 3, putting the message in first and the map in second.
     */
    public TaggedHolder(String message, Map map) {
        this(message, 3, map);
    }

    /**
     * Kind 19: the getClass calls throw NullPointerException for a null range before anything is
     * stored.
     */
    public TaggedHolder(Range range, Range range2) {
        this.kind = 19;
        range.getClass();
        range2.getClass();
        if (0.0f > 0.0f) {
            throw new IllegalArgumentException();
        }
        this.first = range;
        this.second = range2;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original checked exception leaves as
        // is. The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
