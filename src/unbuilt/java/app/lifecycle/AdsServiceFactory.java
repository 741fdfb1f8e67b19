/*
 * Builds ads and measurement helper objects, with the int kind fixed at construction deciding what
 * each method returns. loadAd compares the local and remote versions that the LoaderContext
 * reports and records which one wins. asInterface turns a raw IBinder into one of two creator
 * proxies, picked by kind. getFlag returns either a new AdsFlagsBuilder or one typed value from a
 * measurement flag holder, also picked by kind. reset does nothing.
 */
package app.lifecycle;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import app.tracking.ServiceMarker;
import app.tracking.FlagRegistry;

import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.ba_2;
import com.google.android.gms.internal.measurement.ca_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.db_2;
import com.google.android.gms.internal.measurement.eb_2;
import com.google.android.gms.internal.measurement.ga_2;
import com.google.android.gms.internal.measurement.h9_2;
import com.google.android.gms.internal.measurement.ia;
import com.google.android.gms.internal.measurement.j9_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.na_2;
import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.ra_2;
import com.google.android.gms.internal.measurement.ta_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.android.gms.internal.measurement.x7_2;
import com.google.android.gms.internal.measurement.x8_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.android.gms.internal.measurement.z9_2;

import java.util.List;

import config.ConfigInterface;
import service.ServiceInterface;
import loader.ProviderInterface;
import loader.LoaderContext;

import app.imageutils.FlagInterface;
import app.imageutils.AdsFlagsBuilder;

import app.parcel2.AdManagerProxy;
import app.parcel2.OutOfContextTesterProxy;

public final class AdsServiceFactory implements ConfigInterface, ServiceInterface, ProviderInterface, FlagInterface, ServiceMarker {

  /**
   * Chooses the branch taken in asInterface and getFlag. It is final, so each instance keeps one
   * behaviour for its whole life.
   */
  public final int kind;

  /**
   * Kind 6 has no case of its own in either switch, so a no-arg instance takes both default
   * branches: the IAdManagerCreator proxy and the ca_2.b flag.
   */
  public AdsServiceFactory() {
    this.kind = 6;
  }

  public AdsServiceFactory(int kind) {
    this.kind = kind;
  }

  /**
   * Stores the local version in a and the remote version in b, then sets c. The both-zero test
   * runs first, so 0/0 gives 0 and not -1. Any other pair gives -1 when local >= remote and 1 only
   * when remote is strictly newer. For example, local 3 and remote 5 give 1, while local 5 and
   * remote 5 give -1.
   */
  @Override
  public final com.google.android.gms.internal.ads.l_2 loadAd(Context context, String str, LoaderContext loaderVar) {
    com.google.android.gms.internal.ads.l_2 result = new com.google.android.gms.internal.ads.l_2(2);
    int localVersion = result.a = loaderVar.getLocalVersion(context, str);
    int remoteVersion = result.b = loaderVar.getRemoteVersion(context, str, true);
    int i = 1;
    if (localVersion == 0 && remoteVersion == 0) {
      i = 0;
    } else if (localVersion >= remoteVersion) {
      i = -1;
    }
    result.c = i;
    return result;
  }


  /**
   * A null binder yields null. Otherwise queryLocalInterface returns the in-process implementation
   * when the binder lives in this process, and that object is reused if it is already the proxy
   * type. Any other result, including null for a remote binder, is wrapped in a new proxy.
   */
  @Override
  public final Object asInterface(Object iBinder) {
    switch(this.kind) {
      // Kind 4 is the only kind that asks for the out-of-context tester creator. Every other kind
      // falls to the ad manager creator below.
      case 4: {
        IBinder binder = (IBinder) iBinder;
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator");
          return localInterface instanceof OutOfContextTesterProxy ? (OutOfContextTesterProxy) localInterface : new OutOfContextTesterProxy(binder);
        } else {
          return null;
        }
      }
      default: {
        IBinder binder = (IBinder) iBinder;
        if (binder != null) {
          IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
          return localInterface instanceof AdManagerProxy ? (AdManagerProxy) localInterface : new AdManagerProxy(binder);
        } else {
          return null;
        }
      }
    }
  }

  /**
   * Each typed case reads FlagRegistry.flags and calls get() on a holder's c field before reading
   * the value with a(). That value is cast to its boxed type and unboxed, so a stored value of
   * another type throws ClassCastException. The Object return type then boxes it again.
   */
  @Override
  public final Object getFlag() {
    switch(this.kind) {
      // The only case that returns a new object instead of a flag value.
      case 8:
        return new AdsFlagsBuilder();
      case 10: {
        List flags = FlagRegistry.flags;
        ma_2.c.get();
        return ((Boolean) oa_2.f.a()).booleanValue();
      }
      case 11: {
        List flags = FlagRegistry.flags;
        v8_2.c.get();
        return ((Boolean) x8_2.b.a()).booleanValue();
      }
      case 12: {
        List flags = FlagRegistry.flags;
        z9_2.c.get();
        return ((Boolean) ba_2.a.a()).booleanValue();
      }
      case 13: {
        List flags = FlagRegistry.flags;
        k8_2.c.get();
        return ((Boolean) m8_2.b.a()).booleanValue();
      }
      case 14: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        // The Long is narrowed to int by dropping its high 32 bits. For example, 4294967297L
        // becomes 1.
        return (int) ((Long) z7_2.R.a()).longValue();
      }
      case 15: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (String) z7_2.a0.a();
      }
      case 16: {
        List flags = FlagRegistry.flags;
        b9_2.c.get();
        return ((Boolean) d9_2.b.a()).booleanValue();
      }
      case 17: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Long) z7_2.A.a()).longValue();
      }
      case 18: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Long) z7_2.V.a()).longValue();
      }
      case 19: {
        List flags = FlagRegistry.flags;
        ga_2.c.get();
        return (String) ia.f.a();
      }
      case 20: {
        List flags = FlagRegistry.flags;
        ga_2.c.get();
        return ((Double) ia.c.a()).doubleValue();
      }
      case 21: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return ((Long) z7_2.K.a()).longValue();
      }
      case 22: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (String) z7_2.E.a();
      }
      case 23: {
        List flags = FlagRegistry.flags;
        x7_2.c.get();
        return (String) z7_2.H.a();
      }
      case 24: {
        List flags = FlagRegistry.flags;
        la_2.c.get();
        return ((Boolean) na_2.a.a()).booleanValue();
      }
      case 25: {
        List flags = FlagRegistry.flags;
        db_2.c.get();
        return ((Boolean) eb_2.a.a()).booleanValue();
      }
      case 26: {
        List flags = FlagRegistry.flags;
        ra_2.c.get();
        return ((Boolean) ta_2.a.a()).booleanValue();
      }
      case 27: {
        List flags = FlagRegistry.flags;
        h9_2.c.get();
        return ((Boolean) j9_2.a.a()).booleanValue();
      }
      // Covers kind 6 and every kind without a case, such as 4 or 9.
      default: {
        List flags = FlagRegistry.flags;
        aa_2.c.get();
        return ((Boolean) ca_2.b.a()).booleanValue();
      }
    }
  }

  @Override
  public final void reset(Object obj) {

  }
}
