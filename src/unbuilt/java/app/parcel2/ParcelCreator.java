package app.parcel2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;

import app.support.ParcelReader;
import app.support.ParcelWriter;
import app.request.ServiceRequest;
import app.request.MethodCallInfo;
import app.request.CallBatch;
import app.request.AccountRequest;
import app.request.AccountResponse;
import app.request.ServiceConfig;
import app.request.ConnectionDetails;
import app.request.ConnectionConfig;
import app.text.TextInfo;
import app.intent.IntentInfo;
import app.value.ValueInfo;
import app.version.VersionInfo;
import app.overlay.OverlayOptions;
import app.wrapper.IntentWrapper;
import app.wrapper.BinderWrapper;
import app.common.ResultDetails;
import app.common.ApiFeature;
import app.module.FeatureRequest;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int n) {
        this.type = n;
    }

    public static void writeToParcel(ServiceRequest request, Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, request.version);
        ParcelWriter.writeInt(parcel, 2, request.serviceId);
        ParcelWriter.writeInt(parcel, 3, request.clientVersion);
        ParcelWriter.writeString(parcel, 4, request.packageName);
        ParcelWriter.writeBinder(parcel, 5, request.accountBinder);
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, request.extras);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        ParcelWriter.writeTypedArray(parcel, 10, request.features, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.apiFeatures, flags);
        ParcelWriter.writeBoolean(parcel, 12, request.requestFlag);
        ParcelWriter.writeInt(parcel, 13, request.requestType);
        ParcelWriter.writeBoolean(parcel, 14, request.secondFlag);
        ParcelWriter.writeString(parcel, 15, request.attributionTag);
        ParcelWriter.finishHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = this.type;
        Bundle bundle = null;
        Account account = null;
        ParcelFileDescriptor descriptor = null;
        Intent intent = null;
        ArrayList list = null;
        String text = null;
        int number = 0;
        switch (type) {
            case 0:
                {
                    int end = ParcelReader.readHeader(parcel);
                    RequestParcel request = null;
                    int secondNumber = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        ParcelReader.skipField(parcel, readInt);
                                        continue;
                                    }
                                    secondNumber = ParcelReader.readInt(parcel, readInt);
                                    continue;
                                }
                                request = (RequestParcel) ParcelReader.createParcelable(parcel, readInt, RequestParcel.CREATOR);
                                continue;
                            }
                            number = ParcelReader.readInt(parcel, readInt);
                            continue;
                        }
                        text = ParcelReader.createString(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new RequestWrapper(text, number, request, secondNumber);
                }
            case 1:
                {
                    int end = ParcelReader.readHeader(parcel);
                    int secondNumber = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                            }
                            secondNumber = ParcelReader.readInt(parcel, readInt);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new IntPairParcel(number, secondNumber);
                }
            case 2:
                {
                    int end = ParcelReader.readHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        if ((char) readInt != '\u000f') {
                            ParcelReader.skipField(parcel, readInt);
                            continue;
                        }
                        text = ParcelReader.createString(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new StringParcel(text);
                }
            case 3:
                {
                    int end = ParcelReader.readHeader(parcel);
                    boolean secondFlag = false;
                    boolean thirdFlag = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    ParcelReader.skipField(parcel, readInt);
                                    continue;
                                }
                                thirdFlag = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            }
                            secondFlag = ParcelReader.readBoolean(parcel, readInt);
                            continue;
                        }
                        number = ParcelReader.readBoolean(parcel, readInt) ? 1 : 0;
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new FlagsParcel(number != 0, secondFlag, thirdFlag);
                }
            case 4:
                {
                    int end = ParcelReader.readHeader(parcel);
                    long timestamp = 0L;
                    long duration = 0L;
                    Bundle extras = null;
                    ArrayList keywords = null;
                    String source = null;
                    StringParcel label = null;
                    Location location = null;
                    String path = null;
                    Bundle networkExtras = null;
                    Bundle customExtras = null;
                    ArrayList categories = null;
                    String origin = null;
                    String target = null;
                    RequestOptionsParcel options = null;
                    String channel = null;
                    ArrayList tags = null;
                    String tag = null;
                    int version = 0;
                    int category = 0;
                    boolean enabled = false;
                    int mode = 0;
                    boolean restricted = false;
                    boolean testing = false;
                    int rating = 0;
                    int priority = 0;
                    int count = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0001':
                                version = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0002':
                                timestamp = ParcelReader.readLong(parcel, readInt);
                                continue;
                            case '\u0003':
                                extras = ParcelReader.createBundle(parcel, readInt);
                                continue;
                            case '\u0004':
                                category = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0005':
                                keywords = ParcelReader.createStringList(parcel, readInt);
                                continue;
                            case '\u0006':
                                enabled = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0007':
                                mode = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\b':
                                restricted = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\t':
                                source = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\n':
                                label = (StringParcel) ParcelReader.createParcelable(parcel, readInt, StringParcel.CREATOR);
                                continue;
                            case '\u000b':
                                location = (Location) ParcelReader.createParcelable(parcel, readInt, Location.CREATOR);
                                continue;
                            case '\f':
                                path = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\r':
                                networkExtras = ParcelReader.createBundle(parcel, readInt);
                                continue;
                            case '\u000e':
                                customExtras = ParcelReader.createBundle(parcel, readInt);
                                continue;
                            case '\u000f':
                                categories = ParcelReader.createStringList(parcel, readInt);
                                continue;
                            case '\u0010':
                                origin = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0011':
                                target = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0012':
                                testing = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0013':
                                options = (RequestOptionsParcel) ParcelReader.createParcelable(parcel, readInt, RequestOptionsParcel.CREATOR);
                                continue;
                            case '\u0014':
                                rating = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0015':
                                channel = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0016':
                                tags = ParcelReader.createStringList(parcel, readInt);
                                continue;
                            case '\u0017':
                                priority = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0018':
                                tag = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0019':
                                count = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u001a':
                                duration = ParcelReader.readLong(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new RequestParcel(version, timestamp, extras, category, keywords, enabled, mode, restricted, source, label, location, path, networkExtras, customExtras,
                            categories, origin, target, testing, options, rating, channel, tags, priority, tag, count, duration);
                }
            case 5:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String name = null;
                    ConfigParcel[] children = null;
                    int height = 0;
                    int heightMode = 0;
                    boolean fullScreen = false;
                    int width = 0;
                    int widthMode = 0;
                    boolean fluid = false;
                    boolean reward = false;
                    boolean compact = false;
                    boolean wide = false;
                    boolean fixed = false;
                    boolean responsive = false;
                    boolean inline = false;
                    boolean expanded = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0002':
                                name = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0003':
                                height = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0004':
                                heightMode = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0005':
                                fullScreen = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0006':
                                width = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0007':
                                widthMode = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\b':
                                children = (ConfigParcel[]) ParcelReader.createTypedArray(parcel, readInt, ConfigParcel.CREATOR);
                                continue;
                            case '\t':
                                fluid = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\n':
                                reward = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u000b':
                                compact = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\f':
                                wide = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\r':
                                fixed = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u000e':
                                responsive = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u000f':
                                inline = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0010':
                                expanded = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ConfigParcel(name, height, heightMode, fullScreen, width, widthMode, children, fluid, reward, compact, wide, fixed, responsive, inline, expanded);
                }
            case 6:
                {
                    int end = ParcelReader.readHeader(parcel);
                    long time = 0L;
                    String message = null;
                    int code = 0;
                    int status = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        ParcelReader.skipField(parcel, readInt);
                                        continue;
                                    }
                                    time = ParcelReader.readLong(parcel, readInt);
                                    continue;
                                }
                                message = ParcelReader.createString(parcel, readInt);
                                continue;
                            }
                            status = ParcelReader.readInt(parcel, readInt);
                            continue;
                        }
                        code = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new RecordParcel(code, time, status, message);
                }
            case 7:
                {
                    int end = ParcelReader.readHeader(parcel);
                    long timestamp = 0L;
                    String name = null;
                    ReportDetailsParcel details = null;
                    Bundle params = null;
                    String origin = null;
                    String trigger = null;
                    String event = null;
                    String label = null;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0001':
                                name = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0002':
                                timestamp = ParcelReader.readLong(parcel, readInt);
                                continue;
                            case '\u0003':
                                details = (ReportDetailsParcel) ParcelReader.createParcelable(parcel, readInt, ReportDetailsParcel.CREATOR);
                                continue;
                            case '\u0004':
                                params = ParcelReader.createBundle(parcel, readInt);
                                continue;
                            case '\u0005':
                                origin = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0006':
                                trigger = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0007':
                                event = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\b':
                                label = ParcelReader.createString(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ReportParcel(name, timestamp, details, params, origin, trigger, event, label);
                }
            case 8:
                {
                    int end = ParcelReader.readHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        if ((char) readInt != '\u0002') {
                            ParcelReader.skipField(parcel, readInt);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new IntValueParcel(number);
                }
            case 9:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String secondText = null;
                    String thirdText = null;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    ParcelReader.skipField(parcel, readInt);
                                    continue;
                                }
                                thirdText = ParcelReader.createString(parcel, readInt);
                                continue;
                            }
                            secondText = ParcelReader.createString(parcel, readInt);
                            continue;
                        }
                        text = ParcelReader.createString(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new TextInfo(text, secondText, thirdText);
                }
            case 10:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String action = null;
                    String data = null;
                    String mimeType = null;
                    String packageName = null;
                    String className = null;
                    String flagsText = null;
                    String extrasText = null;
                    Intent launchIntent = null;
                    IBinder listenerBinder = null;
                    boolean useIntent = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0002':
                                action = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0003':
                                data = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0004':
                                mimeType = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0005':
                                packageName = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0006':
                                className = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0007':
                                flagsText = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\b':
                                extrasText = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\t':
                                launchIntent = (Intent) ParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                                continue;
                            case '\n':
                                listenerBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u000b':
                                useIntent = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new IntentInfo(action, data, mimeType, packageName, className, flagsText, extrasText, launchIntent, listenerBinder, useIntent);
                }
            case 11:
                {
                    int end = ParcelReader.readHeader(parcel);
                    long timestamp = 0L;
                    IntentInfo launchInfo = null;
                    IBinder clickBinder = null;
                    IBinder listenerBinder = null;
                    IBinder viewBinder = null;
                    IBinder eventBinder = null;
                    String clickText = null;
                    String contentText = null;
                    IBinder closeBinder = null;
                    String url = null;
                    VersionInfo versionInfo = null;
                    String debugText = null;
                    OverlayOptions overlayOptions = null;
                    IBinder messageBinder = null;
                    String requestId = null;
                    String sessionId = null;
                    String unitId = null;
                    IBinder taskBinder = null;
                    IBinder handlerBinder = null;
                    IBinder bridgeBinder = null;
                    boolean customClose = false;
                    int orientation = 0;
                    int overlayType = 0;
                    boolean lateFlag = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0002':
                                launchInfo = (IntentInfo) ParcelReader.createParcelable(parcel, readInt, IntentInfo.CREATOR);
                                continue;
                            case '\u0003':
                                clickBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u0004':
                                listenerBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u0005':
                                viewBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u0006':
                                eventBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u0007':
                                clickText = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\b':
                                customClose = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\t':
                                contentText = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\n':
                                closeBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u000b':
                                orientation = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\f':
                                overlayType = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\r':
                                url = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u000e':
                                versionInfo = (VersionInfo) ParcelReader.createParcelable(parcel, readInt, VersionInfo.CREATOR);
                                continue;
                            case '\u0010':
                                debugText = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0011':
                                overlayOptions = (OverlayOptions) ParcelReader.createParcelable(parcel, readInt, OverlayOptions.CREATOR);
                                continue;
                            case '\u0012':
                                messageBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u0013':
                                requestId = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0018':
                                sessionId = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0019':
                                unitId = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u001a':
                                taskBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u001b':
                                handlerBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u001c':
                                bridgeBinder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u001d':
                                lateFlag = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u001e':
                                timestamp = ParcelReader.readLong(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new AdOverlayInfoParcel(launchInfo, clickBinder, listenerBinder, viewBinder, eventBinder, clickText, customClose, contentText, closeBinder, orientation, overlayType,
                            url, versionInfo, debugText, overlayOptions, messageBinder, requestId, sessionId, unitId, taskBinder, handlerBinder, bridgeBinder, lateFlag, timestamp);
                }
            case 12:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String name = null;
                    int major = 0;
                    int minor = 0;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    if (c != '\u0005') {
                                        if (c != '\u0006') {
                                            ParcelReader.skipField(parcel, readInt);
                                            continue;
                                        }
                                        secondFlag = ParcelReader.readBoolean(parcel, readInt);
                                        continue;
                                    }
                                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                                    continue;
                                }
                                minor = ParcelReader.readInt(parcel, readInt);
                                continue;
                            }
                            major = ParcelReader.readInt(parcel, readInt);
                            continue;
                        }
                        name = ParcelReader.createString(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new VersionInfo(name, major, minor, firstFlag, secondFlag);
                }
            case 13:
                {
                    int end = ParcelReader.readHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                            }
                            number = ParcelReader.readInt(parcel, readInt);
                            continue;
                        }
                        text = ParcelReader.createString(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ValueInfo(text, number);
                }
            case 14:
                {
                    int end = ParcelReader.readHeader(parcel);
                    float volume = 0.0F;
                    String label = null;
                    boolean immersive = false;
                    boolean hideNavigation = false;
                    boolean muted = false;
                    int orientation = 0;
                    boolean fullscreen = false;
                    boolean allowed = false;
                    boolean custom = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0002':
                                immersive = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0003':
                                hideNavigation = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0004':
                                label = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0005':
                                muted = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0006':
                                volume = ParcelReader.readFloat(parcel, readInt);
                                continue;
                            case '\u0007':
                                orientation = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\b':
                                fullscreen = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\t':
                                allowed = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\n':
                                custom = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new OverlayOptions(immersive, hideNavigation, label, muted, volume, orientation, fullscreen, allowed, custom);
                }
            case 15:
                {
                    int end = ParcelReader.readHeader(parcel);
                    long expiration = 0L;
                    String id = null;
                    String token = null;
                    String email = null;
                    String displayName = null;
                    Uri photoUri = null;
                    String authCode = null;
                    String accountKey = null;
                    ArrayList scopes = null;
                    String givenName = null;
                    String familyName = null;
                    int version = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0001':
                                version = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0002':
                                id = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0003':
                                token = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0004':
                                email = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0005':
                                displayName = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0006':
                                photoUri = (Uri) ParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                                continue;
                            case '\u0007':
                                authCode = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\b':
                                expiration = ParcelReader.readLong(parcel, readInt);
                                continue;
                            case '\t':
                                accountKey = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\n':
                                scopes = ParcelReader.createTypedList(parcel, readInt, Scope.CREATOR);
                                continue;
                            case '\u000b':
                                givenName = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\f':
                                familyName = ParcelReader.createString(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new GoogleSignInAccount(version, id, token, email, displayName, photoUri, authCode, expiration, accountKey, scopes, givenName, familyName);
                }
            case 16:
                {
                    int end = ParcelReader.readHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        if ((char) readInt != '\u0001') {
                            ParcelReader.skipField(parcel, readInt);
                            continue;
                        }
                        intent = (Intent) ParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new IntentWrapper(intent);
                }
            case 17:
                {
                    IBinder binder = parcel.readStrongBinder();
                    return new BinderWrapper(binder);
                }
            case 18:
                {
                    int end = ParcelReader.readHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                            }
                            text = ParcelReader.createString(parcel, readInt);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Scope(number, text);
                }
            case 19:
                {
                    int end = ParcelReader.readHeader(parcel);
                    PendingIntent pendingIntent = null;
                    ResultDetails resultDetails = null;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        ParcelReader.skipField(parcel, readInt);
                                        continue;
                                    }
                                    resultDetails = (ResultDetails) ParcelReader.createParcelable(parcel, readInt, ResultDetails.CREATOR);
                                    continue;
                                }
                                pendingIntent = (PendingIntent) ParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                                continue;
                            }
                            text = ParcelReader.createString(parcel, readInt);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new Status(number, text, pendingIntent, resultDetails);
                }
            case 20:
                {
                    int end = ParcelReader.readHeader(parcel);
                    int secondNumber = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    ParcelReader.skipField(parcel, readInt);
                                    continue;
                                }
                                secondNumber = ParcelReader.readInt(parcel, readInt);
                                continue;
                            }
                            descriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new BitmapTeleporter(number, descriptor, secondNumber);
                }
            case 21:
                {
                    int end = ParcelReader.readHeader(parcel);
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                            }
                            list = ParcelReader.createTypedList(parcel, readInt, MethodCallInfo.CREATOR);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new CallBatch(number, list);
                }
            case 22:
                {
                    int end = ParcelReader.readHeader(parcel);
                    int latency = -1;
                    long startTime = 0L;
                    long endTime = 0L;
                    String name = null;
                    String info = null;
                    int methodKey = 0;
                    int resultCode = 0;
                    int connectionCode = 0;
                    int serviceId = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0001':
                                methodKey = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0002':
                                resultCode = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0003':
                                connectionCode = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0004':
                                startTime = ParcelReader.readLong(parcel, readInt);
                                continue;
                            case '\u0005':
                                endTime = ParcelReader.readLong(parcel, readInt);
                                continue;
                            case '\u0006':
                                name = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0007':
                                info = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\b':
                                serviceId = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\t':
                                latency = ParcelReader.readInt(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new MethodCallInfo(methodKey, resultCode, connectionCode, startTime, endTime, name, info, serviceId, latency);
                }
            case 23:
                {
                    int end = ParcelReader.readHeader(parcel);
                    GoogleSignInAccount signInAccount = null;
                    int secondNumber = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        ParcelReader.skipField(parcel, readInt);
                                        continue;
                                    }
                                    signInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(parcel, readInt,
                                            GoogleSignInAccount.CREATOR);
                                    continue;
                                }
                                secondNumber = ParcelReader.readInt(parcel, readInt);
                                continue;
                            }
                            account = (Account) ParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                            continue;
                        }
                        number = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new AccountRequest(number, account, secondNumber, signInAccount);
                }
            case 24:
                {
                    int end = ParcelReader.readHeader(parcel);
                    IBinder binder = null;
                    ResultDetails resultDetails = null;
                    int version = 0;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        if (c != '\u0005') {
                                            ParcelReader.skipField(parcel, readInt);
                                            continue;
                                        }
                                        secondFlag = ParcelReader.readBoolean(parcel, readInt);
                                        continue;
                                    }
                                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                                    continue;
                                }
                                resultDetails = (ResultDetails) ParcelReader.createParcelable(parcel, readInt, ResultDetails.CREATOR);
                                continue;
                            }
                            binder = ParcelReader.readBinder(parcel, readInt);
                            continue;
                        }
                        version = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new AccountResponse(version, binder, resultDetails, firstFlag, secondFlag);
                }
            case 25:
                {
                    int end = ParcelReader.readHeader(parcel);
                    int version = 0;
                    boolean enabled = false;
                    boolean active = false;
                    int maxCount = 0;
                    int period = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        if (c != '\u0005') {
                                            ParcelReader.skipField(parcel, readInt);
                                            continue;
                                        }
                                        period = ParcelReader.readInt(parcel, readInt);
                                        continue;
                                    }
                                    maxCount = ParcelReader.readInt(parcel, readInt);
                                    continue;
                                }
                                active = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            }
                            enabled = ParcelReader.readBoolean(parcel, readInt);
                            continue;
                        }
                        version = ParcelReader.readInt(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ServiceConfig(version, enabled, active, maxCount, period);
                }
            case 26:
                {
                    int end = ParcelReader.readHeader(parcel);
                    ApiFeature[] features = null;
                    ConnectionConfig config = null;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        ParcelReader.skipField(parcel, readInt);
                                        continue;
                                    }
                                    config = (ConnectionConfig) ParcelReader.createParcelable(parcel, readInt, ConnectionConfig.CREATOR);
                                    continue;
                                }
                                number = ParcelReader.readInt(parcel, readInt);
                                continue;
                            }
                            features = (ApiFeature[]) ParcelReader.createTypedArray(parcel, readInt, ApiFeature.CREATOR);
                            continue;
                        }
                        bundle = ParcelReader.createBundle(parcel, readInt);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ConnectionDetails(bundle, features, number, config);
                }
            case 27:
                {
                    int end = ParcelReader.readHeader(parcel);
                    ServiceConfig serviceConfig = null;
                    int[] includedMethods = null;
                    int[] excludedMethods = null;
                    boolean firstFlag = false;
                    boolean secondFlag = false;
                    int maxMethods = 0;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0001':
                                serviceConfig = (ServiceConfig) ParcelReader.createParcelable(parcel, readInt, ServiceConfig.CREATOR);
                                continue;
                            case '\u0002':
                                firstFlag = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0003':
                                secondFlag = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u0004':
                                {
                                    // Int arrays are read inline: size, then skip to the end of the field
                                    int size = ParcelReader.readSize(parcel, readInt);
                                    int dataPosition = parcel.dataPosition();
                                    if (size == 0) {
                                        includedMethods = null;
                                        continue;
                                    }
                                    includedMethods = parcel.createIntArray();
                                    parcel.setDataPosition(dataPosition + size);
                                    continue;
                                }
                            case '\u0005':
                                maxMethods = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0006':
                                {
                                    int size = ParcelReader.readSize(parcel, readInt);
                                    int dataPosition = parcel.dataPosition();
                                    if (size == 0) {
                                        excludedMethods = null;
                                        continue;
                                    }
                                    excludedMethods = parcel.createIntArray();
                                    parcel.setDataPosition(dataPosition + size);
                                    continue;
                                }
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ConnectionConfig(serviceConfig, firstFlag, secondFlag, includedMethods, maxMethods, excludedMethods);
                }
            case 28:
                {
                    int end = ParcelReader.readHeader(parcel);
                    Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                    Bundle extras = new Bundle();
                    ApiFeature[] features = ServiceRequest.DEFAULT_FEATURES;
                    ApiFeature[] apiFeatures = features;
                    String packageName = null;
                    IBinder binder = null;
                    Account requestAccount = null;
                    String attributionTag = null;
                    int version = 0;
                    int serviceId = 0;
                    int clientVersion = 0;
                    boolean requestFlag = false;
                    int requestType = 0;
                    boolean secondFlag = false;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        switch ((char) readInt) {
                            case '\u0001':
                                version = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0002':
                                serviceId = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0003':
                                clientVersion = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u0004':
                                packageName = ParcelReader.createString(parcel, readInt);
                                continue;
                            case '\u0005':
                                binder = ParcelReader.readBinder(parcel, readInt);
                                continue;
                            case '\u0006':
                                scopes = (Scope[]) ParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                                continue;
                            case '\u0007':
                                extras = ParcelReader.createBundle(parcel, readInt);
                                continue;
                            case '\b':
                                requestAccount = (Account) ParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                                continue;
                            case '\n':
                                features = (ApiFeature[]) ParcelReader.createTypedArray(parcel, readInt, ApiFeature.CREATOR);
                                continue;
                            case '\u000b':
                                apiFeatures = (ApiFeature[]) ParcelReader.createTypedArray(parcel, readInt, ApiFeature.CREATOR);
                                continue;
                            case '\f':
                                requestFlag = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\r':
                                requestType = ParcelReader.readInt(parcel, readInt);
                                continue;
                            case '\u000e':
                                secondFlag = ParcelReader.readBoolean(parcel, readInt);
                                continue;
                            case '\u000f':
                                attributionTag = ParcelReader.createString(parcel, readInt);
                                continue;
                            default:
                                ParcelReader.skipField(parcel, readInt);
                                continue;
                        }
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new ServiceRequest(version, serviceId, clientVersion, packageName, binder, scopes, extras, requestAccount, features, apiFeatures, requestFlag, requestType, secondFlag, attributionTag);
                }
            default:
                {
                    int end = ParcelReader.readHeader(parcel);
                    String label = null;
                    String description = null;
                    while (parcel.dataPosition() < end) {
                        int readInt = parcel.readInt();
                        char c = (char) readInt;
                        if (c != '\u0001') {
                            if (c != '\u0002') {
                                if (c != '\u0003') {
                                    if (c != '\u0004') {
                                        ParcelReader.skipField(parcel, readInt);
                                        continue;
                                    }
                                    description = ParcelReader.createString(parcel, readInt);
                                    continue;
                                }
                                label = ParcelReader.createString(parcel, readInt);
                                continue;
                            }
                            number = ParcelReader.readBoolean(parcel, readInt) ? 1 : 0;
                            continue;
                        }
                        list = ParcelReader.createTypedList(parcel, readInt, ApiFeature.CREATOR);
                    }
                    ParcelReader.ensureAtEnd(parcel, end);
                    return new FeatureRequest(list, number != 0, label, description);
                }
        }
    }

    @Override
    public final Object[] newArray(int n) {
        switch (this.type) {
            case 0:
                return new RequestWrapper[n];
            case 1:
                return new IntPairParcel[n];
            case 2:
                return new StringParcel[n];
            case 3:
                return new FlagsParcel[n];
            case 4:
                return new RequestParcel[n];
            case 5:
                return new ConfigParcel[n];
            case 6:
                return new RecordParcel[n];
            case 7:
                return new ReportParcel[n];
            case 8:
                return new IntValueParcel[n];
            case 9:
                return new TextInfo[n];
            case 10:
                return new IntentInfo[n];
            case 11:
                return new AdOverlayInfoParcel[n];
            case 12:
                return new VersionInfo[n];
            case 13:
                return new ValueInfo[n];
            case 14:
                return new OverlayOptions[n];
            case 15:
                return new GoogleSignInAccount[n];
            case 16:
                return new IntentWrapper[n];
            case 17:
                return new BinderWrapper[n];
            case 18:
                return new Scope[n];
            case 19:
                return new Status[n];
            case 20:
                return new BitmapTeleporter[n];
            case 21:
                return new CallBatch[n];
            case 22:
                return new MethodCallInfo[n];
            case 23:
                return new AccountRequest[n];
            case 24:
                return new AccountResponse[n];
            case 25:
                return new ServiceConfig[n];
            case 26:
                return new ConnectionDetails[n];
            case 27:
                return new ConnectionConfig[n];
            case 28:
                return new ServiceRequest[n];
            default:
                return new FeatureRequest[n];
        }
    }
}
