/*
 * Combines a static intent-launching helper with one class that implements many small provider
 * interfaces. launch turns IntentData into an Intent, either a preset one or a VIEW intent built
 * from its fields. It then passes that Intent to startIntent, which starts it through
 * SettingsHolder.openUri or SettingsHolder.launch and reports to the optional callbacks. The other
 * methods each return a fixed or looked-up value: a service tag, a binder wrapper, a new list, a
 * module version comparison or a flag chosen by type. The only instance state is the immutable
 * type.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import app.intents.ActionCallback;
import app.intents.IntentData;
import app.intents.ResultCallback;

import app.adutil.SettingsHolder;

import app.tracking.FlagRegistry;
import app.tracking.ServiceMarker;

import app.imageutils.FlagInterface;
import app.imageutils.MainHandler;
import app.removal.AppLogger;
import app.removal.Checks;

import app.adconfig.AdConfig;
import app.factories.ListFactory;
import app.functions.ValueProvider;
import app.integrity.ServiceTag;
import app.integrity.ValueSource;
import app.modules.LoaderContext;
import app.modules.ProviderInterface;
import app.rewards.ServiceInterface;

import app.ads.AppGlobals;

import com.google.android.gms.internal.ads.ch_2;
import com.google.android.gms.internal.ads.tt;
import com.google.android.gms.internal.ads.ut;
import com.google.android.gms.internal.ads.vg_2;
import com.google.android.gms.internal.ads.vt;
import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.ab_2;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.bb_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.ja_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.pa_2;
import com.google.android.gms.internal.measurement.q9_2;
import com.google.android.gms.internal.measurement.r9_2;
import com.google.android.gms.internal.measurement.sa_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.u7_2;
import com.google.android.gms.internal.measurement.ua_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.measurement.va_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.wa_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.xa_2;
import com.google.android.gms.internal.measurement.ya_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.android.gms.internal.measurement.za_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The type chosen at construction affects only get(); every other method ignores it, and
 * RequestManagerRetriever uses type 0 for its do-nothing onActivity.
 */
public final class IntentLauncher implements ActivityCallback, ValueProvider, ListFactory, ServiceInterface, ProviderInterface, FlagInterface, ServiceMarker, ValueSource {
    public final int type;

    public IntentLauncher(int i) {
        this.type = i;
    }

    /**
     * Starts an already built intent and reports to whichever callbacks are non-null. With viaUri
     * the data URI goes to SettingsHolder.openUri, the status reaches onResult, and true comes
     * back only for status 5; a status of 3 still calls onDone but returns false. Otherwise the
     * intent is launched directly and onFinished receives the same value that is returned. In both
     * paths onDone runs only when no ActivityNotFoundException was thrown, and other exceptions
     * are not caught.
     */
    public static final boolean startIntent(Context context, Intent intent, ActionCallback actionCallback, ResultCallback resultCallback, boolean viaUri) {
        if (viaUri) {
            Uri uriData = intent.getData();
            int result;
            try {
                // Dereferencing the settings holder makes a missing AppGlobals setup fail here
                // with a NullPointerException before openUri is reached.
                AppGlobals.instance.settings.getClass();
                int status = SettingsHolder.openUri(context, uriData);
                if (actionCallback != null) {
                    actionCallback.onDone();
                }
                result = status;
            } catch (ActivityNotFoundException e) {
                AppLogger.error(e.getMessage());
                // 6 is reported when no activity can handle the URI
                result = 6;
            }
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
            // Only status 5 counts as success; the not-found value 6 and any other status return
            // false after the callback has seen them.
            return result == 5;
        }
        try {
            AppLogger.info("Launching an intent: " + intent.toURI());
            SettingsHolder settings = AppGlobals.instance.settings;
            SettingsHolder.launch(context, intent);
            if (actionCallback != null) {
                actionCallback.onDone();
            }
            if (resultCallback != null) {
                resultCallback.onFinished(true);
            }
            return true;
        } catch (ActivityNotFoundException e2) {
            AppLogger.error(e2.getMessage());
            if (resultCallback != null) {
                resultCallback.onFinished(false);
            }
            return false;
        }
    }

    /**
     * Builds or reuses an Intent from IntentData and hands it to startIntent. Each early return
     * (null data, empty URL, a component without a slash) happens before any callback runs, so the
     * caller gets false with no onResult or onFinished.
     */
    public static final boolean launch(Context context, IntentData data, ActionCallback actionCallback, ResultCallback resultCallback) {
        int flags = 0;
        if (data == null) {
            AppLogger.error("No intent data for launcher overlay.");
            return false;
        }
        ch_2.a(context);
        boolean openViaUri = data.openViaUri;
        Intent presetIntent = data.intent;
        // A preset intent wins outright: url, mimeType, package, component and flags are ignored,
        // and neither config flag below is applied to it.
        if (presetIntent != null) {
            return startIntent(context, presetIntent, actionCallback, resultCallback, openViaUri);
        }
        Intent intent = new Intent();
        String url = data.url;
        // TextUtils.isEmpty treats null and zero-length alike, so both abort the launch.
        if (TextUtils.isEmpty(url)) {
            AppLogger.error("Open GMSG did not contain a URL.");
            return false;
        }
        String mimeType = data.mimeType;
        // setDataAndType is used only when a type is given; otherwise setData alone is called,
        // which clears any type.
        if (!TextUtils.isEmpty(mimeType)) {
            intent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            intent.setData(Uri.parse(url));
        }
        intent.setAction("android.intent.action.VIEW");
        String packageName = data.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        String component = data.component;
        if (!TextUtils.isEmpty(component)) {
            // The limit of 2 makes only the first slash split package from class:
            // "com.example/com.example.Main" yields package "com.example" and class
            // "com.example.Main", while a value without a slash yields one part and aborts.
            String[] parts = component.split("/", 2);
            if (parts.length < 2) {
                AppLogger.error("Could not parse component name from open GMSG: ".concat(component));
                return false;
            }
            intent.setClassName(parts[0], parts[1]);
        }
        String flagText = data.flags;
        if (!TextUtils.isEmpty(flagText)) {
            // A non-numeric value such as "abc" is logged and leaves flags at 0, so addFlags adds
            // nothing rather than failing the launch.
            try {
                flags = Integer.parseInt(flagText);
            } catch (NumberFormatException e) {
                AppLogger.error("Could not parse intent flags.");
            }
            intent.addFlags(flags);
        }
        vg_2 optOutFlag = ch_2.j4;
        AdConfig config = AdConfig.instance;
        // The two config flags are exclusive here: when the opt-out flag is on, the prepare step
        // is skipped even if its own flag is also on.
        if ((Boolean) config.flags.get(optOutFlag)) {
            // FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(268435456);
            intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            vg_2 prepareFlag = ch_2.i4;
            if ((Boolean) config.flags.get(prepareFlag)) {
                SettingsHolder settings = AppGlobals.instance.settings;
                SettingsHolder.prepareIntent(context, intent);
            }
        }
        return startIntent(context, intent, actionCallback, resultCallback, openViaUri);
    }

    /**
     * Each call creates a new ServiceTag; nothing is cached.
     */
    @Override
    public final Object newInstance() {
        return new ServiceTag("IntegrityService");
    }

    /**
     * Turns a binder into the creator interface: null yields null, an in-process object
     * implementing vt is returned as is, and any other binder is wrapped in a new tt.
     */
    @Override
    public final Object apply(Object obj) {
        IBinder binder = (IBinder) obj;
        int i = ut.b;
        vt creator = null;
        if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
            if (local instanceof vt) {
                creator = (vt) local;
            } else {
                creator = new tt(binder);
            }
        }
        return creator;
    }

    /**
     * Does nothing, which lets this class act as the fallback ActivityCallback in
     * RequestManagerRetriever.
     */
    @Override
    public final void onActivity(Activity activity) {
    }

    @Override
    public final int getAmount() {
        return 1;
    }

    /**
     * Selects a value by type: 8 returns the main handler after a non-null check, 10 to 27 each
     * read one flag from a holder and unbox it, and every other type, including 0, 9 and
     * negatives, takes the default branch. Branches that call intValue on a Long keep only its low
     * 32 bits, so 4294967297 would come back as 1. Each result is autoboxed into Object.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 8:
                Handler handler = MainHandler.instance;
                Checks.checkNotNull(handler);
                return handler;
            case 10:
                List list = FlagRegistry.flags;
                ((oa_2) ((pa_2) ma_2.c.get())).getClass();
                return ((Boolean) oa_2.e.a()).booleanValue();
            case 11:
                ((ua_2) ((va_2) sa_2.c.get())).getClass();
                return ((Boolean) ua_2.b.a()).booleanValue();
            case 12:
                List list2 = FlagRegistry.flags;
                ((q9_2) ((r9_2) o9_2.c.get())).getClass();
                return ((Boolean) q9_2.b.a()).booleanValue();
            case 13:
                List list3 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.T.a()).intValue();
            case 14:
                List list4 = FlagRegistry.flags;
                ((u7_2) ((v7_2) t7_2.c.get())).getClass();
                return ((Boolean) u7_2.a.a()).booleanValue();
            case 15:
                List list5 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.p.a()).intValue();
            case 16:
                List list6 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.N.a()).longValue();
            case 17:
                List list7 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.D.a()).longValue();
            case 18:
                List list8 = FlagRegistry.flags;
                ((d9_2) ((a9_2) b9_2.c.get())).getClass();
                return ((Boolean) d9_2.a.a()).booleanValue();
            case 19:
                List list9 = FlagRegistry.flags;
                ((ia) ((ja_2) ga_2.c.get())).getClass();
                return ((Boolean) ia.a.a()).booleanValue();
            case 20:
                List list10 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.e.a()).longValue();
            case 21:
                List list11 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.J.a()).longValue();
            case 22:
                List list12 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return (String) z7_2.g.a();
            case 23:
                List list13 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return (String) z7_2.j.a();
            case 24:
                List list14 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return (String) z7_2.f.a();
            case 25:
                List list15 = FlagRegistry.flags;
                ((ab_2) ((bb_2) ya_2.c.get())).getClass();
                return ((Boolean) ab_2.a.a()).booleanValue();
            case 26:
                List list16 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.P.a()).intValue();
            case 27:
                List list17 = FlagRegistry.flags;
                ((za_2) ((wa_2) xa_2.c.get())).getClass();
                return ((Boolean) za_2.a.a()).booleanValue();
            // Type 0, as built by RequestManagerRetriever, also lands here, as does any unlisted
            // type.
            default:
                List list18 = FlagRegistry.flags;
                ((z7_2) ((w7_2) x7_2.c.get())).getClass();
                return ((Long) z7_2.X.a()).intValue();
        }
    }

    @Override
    public final String getType() {
        return "";
    }

    @Override
    public final Object newList() {
        return new ArrayList();
    }

    /**
     * Records the module's local version in a, the remote version in b and a selection in c. The
     * remote lookup is called with true only when the local version is 0.
     */
    @Override
    public final com.google.android.gms.internal.ads.l_2 selectModule(Context context, String str, LoaderContext loaderContext) {
        com.google.android.gms.internal.ads.l_2 result = new com.google.android.gms.internal.ads.l_2(2);
        int localVersion = loaderContext.getLocalVersion(context, str);
        result.a = localVersion;
        int remoteVersion = localVersion != 0 ? loaderContext.getRemoteVersion(context, str, false) : loaderContext.getRemoteVersion(context, str, true);
        result.b = remoteVersion;
        int version = result.a;
        int selection = 1;
        // Both zero short-circuits to 0. Otherwise local 3 with remote 5 gives 1, local 0 with
        // remote 2 gives 1, and local 5 with remote 5 or local 6 with remote 5 gives -1.
        if (version == 0 && remoteVersion == 0) {
            result.c = 0;
            return result;
        }
        if (version >= remoteVersion) {
            selection = -1;
        }
        result.c = selection;
        return result;
    }
}
