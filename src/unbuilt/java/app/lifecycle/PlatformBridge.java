/*
 * Gathers small platform helpers. Static methods create a MediaCodec inside a trace section and
 * fetch the WebView CookieManager, skipping root and system uids. The instance behaviour depends
 * on kind: getFlag reads one measurement flag and asInterface wraps a binder into an overlay or
 * native-ad-view creator. openCodec creates, configures and starts a codec, and releases it if any
 * step fails. execute drains the shared EventQueue and either reschedules itself or marks the
 * queue idle. Several methods just return fixed values and are not final, so a subclass can
 * override them.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import settings.SettingsHolder;

import app.tracking.ServiceMarker;
import app.tracking.FlagRegistry;

import com.google.android.gms.internal.ads.cq_2;
import com.google.android.gms.internal.ads.dq_2;
import com.google.android.gms.internal.ads.eq_2;
import com.google.android.gms.internal.ads.mj_2;
import com.google.android.gms.internal.ads.nj_2;
import com.google.android.gms.internal.ads.oj_2;
import com.google.android.gms.internal.measurement.a8_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.i9_2;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.j8_2;
import com.google.android.gms.internal.measurement.k9_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.sa_2;
import com.google.android.gms.internal.measurement.ua_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.y8_2;
import com.google.android.gms.internal.measurement.z7_2;

import java.io.IOException;
import java.util.List;

import app.support.TraceLog;
import globals.AppGlobals;
import app.removal.AppLogger;
import events.EventQueue;
import tasks.ExecutableTask;
import tasks.TaskQueue;
import codec.CodecFactory;
import codec.CodecConfig;
import codec.CodecWrapper;
import codec.CodecSession;
import service.ServiceInterface;
import loader.ProviderInterface;
import loader.LoaderContext;

public class PlatformBridge implements ListenerRegistry, ExecutableTask, CodecFactory, ServiceInterface, ProviderInterface, ServiceMarker {
  /**
   * Creates the codec named in the configuration inside a trace section.
   */
  public static MediaCodec createCodec(CodecConfig config) throws IOException {
    // The codec name is part of the section label, so each trace shows which codec was created.
    String section = "createCodec:" + config.codecInfo.name;
    TraceLog.beginSection(section);
    MediaCodec codec = MediaCodec.createByCodecName(config.codecInfo.name);
    TraceLog.endSection();
    return codec;
  }

  public static CookieManager getCookieManager() {
    SettingsHolder settings = AppGlobals.instance.settingsHolder;
    // myUid is the uid of this process, and the check below compares it with the root (0) and
    // system (1000) uids.
    int callingUid = Process.myUid();
    boolean isSystemUid = callingUid == 0 || callingUid == 1000;
    // Root and system UIDs get no CookieManager.
    if (isSystemUid) {
      return null;
    }
    // Any Throwable from getInstance, Errors included, is logged, reported under the
    // ApiLevelUtil.getCookieManager tag, and turned into null. Callers must handle null on this
    // path as well as for system uids.
    try {
      return CookieManager.getInstance();
    } catch (Throwable e) {
      AppLogger.error("Failed to obtain CookieManager.", e);
      AppGlobals.instance.errorReporter.report("ApiLevelUtil.getCookieManager", e);
      return null;
    }
  }

  /**
   * Picks the branch in getFlag and asInterface. Kind 6, the no-arg default, hits the default
   * branch in both.
   */
  public final int kind;

  public PlatformBridge() {
    this.kind = 6;
  }

  public PlatformBridge(int kind) {
    this.kind = kind;
  }

  /**
   * The steps must run in order: create, configure, then start. Passing 0 as the configure flags
   * leaves the encoder flag unset. If createCodec itself throws, codec is still null and nothing
   * is released. A failure during configure or start releases the codec before the same exception
   * is rethrown, so no partly set up codec is left open.
   */
  @Override
  public final CodecSession openCodec(CodecConfig codecInfo) throws IOException {
    MediaCodec codec = null;
    try {
      codec = createCodec(codecInfo);
      TraceLog.beginSection("configureCodec");
      codec.configure(codecInfo.mediaFormat, codecInfo.surface, codecInfo.crypto, 0);
      TraceLog.endSection();
      TraceLog.beginSection("startCodec");
      codec.start();
      TraceLog.endSection();
      return new CodecWrapper(codec);
    } catch (IOException | RuntimeException e) {
      if (codec != null) {
        codec.release();
      }
      throw e;
    }
  }

  /**
   * Kinds 10 to 28 each read one flag, and any other kind reads oa_2.i. Case 11 is the only branch
   * that does not read FlagRegistry.flags before calling get(). Long flags that come back as int
   * are narrowed, which drops their high 32 bits.
   */
  @Override
  public final Object getFlag() {
    switch(this.kind) {
      case 10: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Long) z7_2.a.a()).longValue();
      }
      case 11: {
        sa_2.c.get();
        return ((Boolean) ua_2.a.a()).booleanValue();
      }
      case 12: {
        List flags = FlagRegistry.flags;
        ma_2.c.get();
        return ((Boolean) oa_2.b.a()).booleanValue();
      }
      case 13: {
        List flags = FlagRegistry.flags;
        y7_2.c.get();
        return ((Boolean) a8_2.a.a()).booleanValue();
      }
      case 14: {
        List flags = FlagRegistry.flags;
        j8_2.c.get();
        return ((Boolean) l8_2.a.a()).booleanValue();
      }
      case 15: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (int) ((Long) z7_2.Q.a()).longValue();
      }
      case 16: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Long) z7_2.b0.a()).longValue();
      }
      case 17: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Long) z7_2.v.a()).longValue();
      }
      case 18: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (int) ((Long) z7_2.Y.a()).longValue();
      }
      case 19: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (int) ((Long) z7_2.r.a()).longValue();
      }
      case 20: {
        List flags = FlagRegistry.flags;
        ga_2.c.get();
        return (int) ((Long) ia.d.a()).longValue();
      }
      case 21: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (int) ((Long) z7_2.o.a()).longValue();
      }
      case 22: {
        List flags = FlagRegistry.flags;
        e8_2.c.get();
        return ((Boolean) g8_2.b.a()).booleanValue();
      }
      case 23: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (String) z7_2.y.a();
      }
      case 24: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Boolean) z7_2.c.a()).booleanValue();
      }
      case 25: {
        List flags = FlagRegistry.flags;
        c9_2.c.get();
        return ((Boolean) e9_2.c.a()).booleanValue();
      }
      case 26: {
        List flags = FlagRegistry.flags;
        w8_2.c.get();
        return ((Boolean) y8_2.a.a()).booleanValue();
      }
      case 27: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (String) z7_2.C.a();
      }
      case 28: {
        List flags = FlagRegistry.flags;
        i9_2.c.get();
        return ((Boolean) k9_2.a.a()).booleanValue();
      }
      default: {
        List flags = FlagRegistry.flags;
        ma_2.c.get();
        return ((Boolean) oa_2.i.a()).booleanValue();
      }
    }
  }

  /**
   * A null binder yields null. Otherwise a local interface of the expected type (eq_2 or oj_2) is
   * returned as is, and any other result gets a new binder wrapper (cq_2 or mj_2). Kind 4 picks
   * the ad overlay creator, and every other kind picks the native ad view delegate creator.
   */
  @Override
  public final Object asInterface(Object iBinder) {
    switch(this.kind) {
      case 4: {
        IBinder binder = (IBinder) iBinder;
        int marker = dq_2.b;
        if (binder == null) {
          return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
        return localInterface instanceof eq_2 ? (eq_2) localInterface : new cq_2(binder);
      }
      default: {
        IBinder binder = (IBinder) iBinder;
        int marker = nj_2.b;
        if (binder == null) {
          return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        return localInterface instanceof oj_2 ? (oj_2) localInterface : new mj_2(binder);
      }
    }
  }

  /**
   * Starts the listener at once instead of storing it. Because removeListener is empty, listeners
   * added here never get onStop or onDestroy from this registry.
   */
  @Override
  public final void addListener(LifecycleListener listener) {
    listener.onStart();
  }

  /**
   * Asks only for the remote version, passing false, and leaves a unset. c becomes 1 when any
   * remote version exists and 0 otherwise. For example, remote 4 gives 1 and remote 0 gives 0.
   */
  @Override
  public final com.google.android.gms.internal.ads.l_2 loadAd(Context context, String str, LoaderContext loaderVar) {
    com.google.android.gms.internal.ads.l_2 result = new com.google.android.gms.internal.ads.l_2(2);
    int remoteVersion = result.b = loaderVar.getRemoteVersion(context, str, false);
    result.c = remoteVersion != 0 ? 1 : 0;
    return result;
  }

  /**
   * Returns 3 no matter what context or manager is passed.
   */
  public int getSignalType(Context context, TelephonyManager manager) {
    return 3;
  }

  public boolean isSupported(Context context) {
    return false;
  }

  public void attach(Activity activity) {
  }

  /**
   * Opens the system notification settings screen for the calling app, identified by the
   * activity's package name and uid.
   */
  public Intent getNotificationSettingsIntent(Activity activity) {
    Intent intent = new Intent();
    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
    intent.putExtra("app_package", activity.getPackageName());
    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
    return intent;
  }

  public void prepare(Context context) {
  }

  public int getNetworkType2(Context context) {
    // "phone" is the key for the telephony service, so the cast to TelephonyManager holds.
    return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
  }

  public int getAudioMode(AudioManager audioManager) {
    return 0;
  }

  /**
   * Processes queued events, passing "" and true. If the queue reports more work, EventQueue.task
   * is scheduled again. Otherwise running is cleared, so the queue counts as idle.
   */
  @Override
  public final void execute() {
    EventQueue.process("", true);
    EventQueue eventQueue = EventQueue.instance;
    if (eventQueue.hasMore) {
      TaskQueue.schedule(EventQueue.task);
    } else {
      eventQueue.running = false;
    }
  }

  @Override
  public final void removeListener(LifecycleListener listener) {

  }

  /**
   * The name this task is known by.
   */
  @Override
  public final String getName() {
    return "processEventQueue";
  }

}
