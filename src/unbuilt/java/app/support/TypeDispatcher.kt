/*
 * Picks one of many unrelated behaviours through its integer kind field, checked inside most
 * interface methods. Those behaviours cover AEAD key handling for the AES-EAX, AES-GCM,
 * AES-GCM-SIV, ChaCha20-Poly1305 and XChaCha20-Poly1305 Tink type URLs, loader and media wiring
 * for AssetFileDescriptor, map creation and a GL integer uniform. For one key family the kinds
 * form a group: for AES-GCM, kinds 3, 4, 5 and 6 build a template, parse parameters, serialize a
 * key and parse a key. No method here assigns kind, so a caller picks a behaviour by constructing
 * with the matching kind. The companion holds static helpers for activity lifecycle, a feature
 * intent, a GET connection, span-aware text deletion and a lazily created shared instance.
 */
package app.support

import ai.prinolix.editor.feature.FeatureActivity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.l1_2

import com.google.android.gms.internal.ads.ab1
import com.google.android.gms.internal.ads.ae1
import com.google.android.gms.internal.ads.bb1
import com.google.android.gms.internal.ads.bc1
import com.google.android.gms.internal.ads.be1
import com.google.android.gms.internal.ads.db1
import com.google.android.gms.internal.ads.fa0
import com.google.android.gms.internal.ads.fb1
import com.google.android.gms.internal.ads.fc1
import com.google.android.gms.internal.ads.g81
import com.google.android.gms.internal.ads.ga1
import com.google.android.gms.internal.ads.ha1
import com.google.android.gms.internal.ads.hc1
import com.google.android.gms.internal.ads.hg1
import com.google.android.gms.internal.ads.i91
import com.google.android.gms.internal.ads.ia1
import com.google.android.gms.internal.ads.ib1
import com.google.android.gms.internal.ads.ic1
import com.google.android.gms.internal.ads.ii1
import com.google.android.gms.internal.ads.jf1
import com.google.android.gms.internal.ads.k81
import com.google.android.gms.internal.ads.ka1
import com.google.android.gms.internal.ads.kf1
import com.google.android.gms.internal.ads.ks0
import com.google.android.gms.internal.ads.l5_2
import com.google.android.gms.internal.ads.la1
import com.google.android.gms.internal.ads.ld1
import com.google.android.gms.internal.ads.le1
import com.google.android.gms.internal.ads.m91
import com.google.android.gms.internal.ads.mc1
import com.google.android.gms.internal.ads.n81
import com.google.android.gms.internal.ads.nb1
import com.google.android.gms.internal.ads.nd1
import com.google.android.gms.internal.ads.ne1
import com.google.android.gms.internal.ads.nh1
import com.google.android.gms.internal.ads.nq_2
import com.google.android.gms.internal.ads.o71
import com.google.android.gms.internal.ads.o81
import com.google.android.gms.internal.ads.o91
import com.google.android.gms.internal.ads.ob1
import com.google.android.gms.internal.ads.p71
import com.google.android.gms.internal.ads.pd1
import com.google.android.gms.internal.ads.q91
import com.google.android.gms.internal.ads.r81
import com.google.android.gms.internal.ads.r91
import com.google.android.gms.internal.ads.rd1
import com.google.android.gms.internal.ads.s71
import com.google.android.gms.internal.ads.s81
import com.google.android.gms.internal.ads.t6_2
import com.google.android.gms.internal.ads.t91
import com.google.android.gms.internal.ads.ub1
import com.google.android.gms.internal.ads.ud1
import com.google.android.gms.internal.ads.ug1
import com.google.android.gms.internal.ads.v81
import com.google.android.gms.internal.ads.vf1
import com.google.android.gms.internal.ads.w71
import com.google.android.gms.internal.ads.wb1
import com.google.android.gms.internal.ads.wd1
import com.google.android.gms.internal.ads.x71
import com.google.android.gms.internal.ads.xb1
import com.google.android.gms.internal.ads.yd1
import com.google.android.gms.internal.ads.z91

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ConcurrentSkipListMap

import kotlin.math.max
import kotlin.math.min

import adapter.DispatcherAdapter
import enums.EnumUnboxing
import gluniform.RangeSource
import gluniform.RemapRange
import keys.CryptoKey
import loader.AdaptedLoader
import loader.Loader
import loader.LoaderRegistry
import loader.Provider
import loader.StreamLoader
import media.MediaInitializer
import net.jalvovia.HttpResponseReader
import observer.Observer
import registry.RegistryController
import registry.RegistryOwner
import span.SpanConfig
import span.SpanMarker
import util.MathUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * The kind passed here is kept as given and is not checked against the branches. A kind that
 * matches no branch reaches each method's else branch, and those branches cast their argument to a
 * fixed type.
 */
class TypeDispatcher(@JvmField var kind: Int) :
    Provider,
    MediaInitializer,
    db1,
    ia1,
    ga1,
    fb1,
    ub1,
    ib1,
    Observer,
    RangeSource {

    // Kinds without their own variant fall back to 1.
    constructor(variant: Int, ignored: Int) : this(if (variant in 2..4 || variant in 6..13 || variant in 18..23) variant else 1)

    /**
     * Both timestamps must be present and numeric, or getLong throws JSONException and no instance
     * is built. The values read are not stored; the instance always gets kind 25.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(25) {
        // getLong is called only so that a record missing either field is rejected.
        json.getLong("startTimeMillis")
        json.getLong("endTimeMillis")
    }

    /**
     * Builds an instance with kind 29. Kind 29 matches no branch in this class, so each method
     * takes its else branch.
     */
    constructor() : this(29)

    /**
     * The key's size is checked only for kinds 22 and 23. Kinds 24 and 25 only cast the key, and
     * any other kind treats the key as la1 and runs the longer output-prefix path. A key of the
     * wrong class fails with ClassCastException before any check runs.
     */
    override fun b_5(
        key: CryptoKey?
    ): Any = when (kind) {
        // Kinds 22 and 23 share the same 32-byte check and differ only in what they return. A key
        // whose size field is 16 is rejected here with GeneralSecurityException.
        22 -> {
            val macKey = key as wb1
            val family = xb1.a
            if (macKey.a.a != 32) {
                throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
            }
            // Kind 22 returns a new bc1 built from 0 and does not use the key object.
            bc1(0)
        }
        23 -> {
            val macKey = key as wb1
            val family = xb1.a
            if (macKey.a.a != 32) {
                throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
            }
            vf1(macKey)
        }
        // Kind 24 uses the cast only to reject keys of another class, then returns bc1(null).
        24 -> {
            key as fc1
            bc1(null)
        }
        // Kind 25 wraps the cast key directly in vf1 without checking its size.
        25 -> vf1(key as fc1)
        else -> {
            // The legacy path copies three fields of the primary entry into a fresh le1 message.
            // It then hands that message to s71.a together with the o71 class.
            val legacyKey = key as la1
            val primary = legacyKey.a
            val family = ka1.b[EnumUnboxing.ordinal(primary.d)]
            // Each field setter on the builder is preceded by builder.m(), and the setters write
            // into builder.c. The finished message is only taken out with builder.k() after all
            // three fields are set.
            val builder = le1.z()
            builder.m()
            le1.F(builder.c as le1, primary.a)
            builder.m()
            le1.G(builder.c as le1, primary.c)
            builder.m()
            le1.H(builder.c as le1, primary.d)
            val cipher = s71.a(
                builder.k() as le1,
                o71::class.java
            ) as o71?
            val ordinal = primary.e.ordinal
            val serialized = legacyKey.a
            // The output prefix ordinal picks the bb1 call. Ordinals 1 to 4 are accepted, and
            // ordinal 0 or any value above 4 throws "unknown output prefix type". For example,
            // ordinal 3 calls bb1.a.b(), while ordinal 2 and ordinal 4 both call
            // bb1.a(serialized.f).b().
            when (ordinal) {
                1 ->
                    bb1.b(serialized.f).b()
                2 ->
                    bb1.a(serialized.f).b()
                3 ->
                    bb1.a.b()
                4 ->
                    bb1.a(serialized.f).b()
                else ->
                    throw GeneralSecurityException("unknown output prefix type")
            }
            // A new mc1 is returned only after the prefix check passes.
            mc1()
        }
    }

    /**
     * Serializes a typed key into an nb1 record. Each record holds the family's type URL, the key
     * message bytes, the constant 2, the output prefix mapped from the key's parameters, and the
     * key's d field. Kinds 1, 5, 9, 13 and 17 handle AES-EAX, AES-GCM, AES-GCM-SIV,
     * ChaCha20-Poly1305 and XChaCha20-Poly1305. Any other kind returns the la1 key's own stored
     * record unchanged.
     */
    override fun b(
        key: CryptoKey?
    ): nb1 = when (kind) {
        // Only the AES-EAX branch also stores a parameters message, holding parameters.b,
        // alongside the key bytes. The other families store the key bytes alone.
        1 -> {
            val eaxKey = key as g81
            val builder = ld1.A()
            val parameters = eaxKey.a
            val parametersBuilder = pd1.A()
            val size = parameters.b
            parametersBuilder.m()
            pd1.D(parametersBuilder.c as pd1, size)
            val params = parametersBuilder.k() as pd1
            builder.m()
            ld1.G(builder.c as ld1, params)
            val keyBytes = eaxKey.b.u()
            // Wraps the whole key byte array, from offset 0 for keyBytes.size bytes, as the key
            // value.
            val keyValue = hg1.J(0, keyBytes.size, keyBytes)
            builder.m()
            ld1.H(builder.c as ld1, keyValue)
            nb1.a(
                "type.googleapis.com/google.crypto.tink.AesEaxKey",
                (builder.k() as ld1).b(),
                2,
                o91.b(eaxKey.a.c),
                eaxKey.d
            )
        }
        5 -> {
            val gcmKey = key as k81
            val family = q91.a
            val builder = rd1.A()
            val keyBytes = gcmKey.b.u()
            val keyValue = hg1.J(0, keyBytes.size, keyBytes)
            builder.m()
            rd1.F(builder.c as rd1, keyValue)
            nb1.a(
                "type.googleapis.com/google.crypto.tink.AesGcmKey",
                (builder.k() as rd1).b(),
                2,
                q91.b(gcmKey.a.b),
                gcmKey.d
            )
        }
        9 -> {
            val sivKey = key as o81
            val family = r91.a
            val builder = wd1.A()
            val keyBytes = sivKey.b.u()
            val keyValue = hg1.J(0, keyBytes.size, keyBytes)
            builder.m()
            wd1.F(builder.c as wd1, keyValue)
            nb1.a(
                "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
                (builder.k() as wd1).b(),
                2,
                r91.b(sivKey.a.b),
                sivKey.d
            )
        }
        13 -> {
            val chachaKey = key as s81
            val family = t91.a
            val builder = ae1.A()
            val keyBytes = chachaKey.b.u()
            val keyValue = hg1.J(0, keyBytes.size, keyBytes)
            builder.m()
            ae1.F(builder.c as ae1, keyValue)
            nb1.a(
                "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                (builder.k() as ae1).b(),
                2,
                t91.b(chachaKey.a.a),
                chachaKey.d
            )
        }
        17 -> {
            val xchachaKey = key as i91
            val family = z91.a
            val builder = jf1.A()
            val keyBytes = xchachaKey.b.u()
            val keyValue = hg1.J(0, keyBytes.size, keyBytes)
            builder.m()
            jf1.F(builder.c as jf1, keyValue)
            nb1.a(
                "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key",
                (builder.k() as jf1).b(),
                2,
                z91.b(xchachaKey.a.a),
                xchachaKey.d
            )
        }
        else -> {
            // For other kinds the argument must be an la1, and its stored nb1 is returned as is.
            val serialized = (key as la1).a
            val family = ka1.b[EnumUnboxing.ordinal(serialized.d)]
            serialized
        }
    }

    /**
     * Builds a key template for a parameters object. The template holds the family's type URL, a
     * serialized key-format message and the output prefix. Kinds 3 and 7 write the parameters'
     * size field into the format. Kind 11, and any kind other than 3, 7 and 11 (the
     * XChaCha20-Poly1305 branch), use an empty format message. A parameters object of the wrong
     * class throws ClassCastException.
     */
    override fun h(
        structure: x71?
    ): ob1 = when (kind) {
        3 -> {
            val kv = structure as n81
            val family = q91.a
            val template = ne1.z()
            template.o("type.googleapis.com/google.crypto.tink.AesGcmKey")
            val formatBuilder = ud1.B()
            val size = kv.a
            formatBuilder.m()
            ud1.E(formatBuilder.c as ud1, size)
            template.p((formatBuilder.k() as ud1).b())
            template.n(q91.b(kv.b))
            ob1.a(template.k() as ne1)
        }
        7 -> {
            val kv = structure as r81
            val family = r91.a
            val template = ne1.z()
            template.o("type.googleapis.com/google.crypto.tink.AesGcmSivKey")
            val formatBuilder = yd1.B()
            val size = kv.a
            formatBuilder.m()
            yd1.E(formatBuilder.c as yd1, size)
            template.p((formatBuilder.k() as yd1).b())
            template.n(r91.b(kv.b))
            ob1.a(template.k() as ne1)
        }
        11 -> {
            val kv = structure as v81
            val family = t91.a
            val template = ne1.z()
            template.o("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
            // This format message is built with no fields set, so only the variant, through t91.b,
            // distinguishes one ChaCha20-Poly1305 template from another.
            template.p(be1.A().b())
            template.n(t91.b(kv.a))
            ob1.a(template.k() as ne1)
        }
        else -> {
            // Every kind other than 3, 7 and 11 lands here and expects an m91. For example, a kind
            // 1 instance called here with an n81 throws ClassCastException.
            val kv = structure as m91
            val family = z91.a
            val template = ne1.z()
            template.o("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")
            template.p(kf1.B().b())
            template.n(z91.b(kv.a))
            ob1.a(template.k() as ne1)
        }
    }

    /**
     * Kind 27 adapts this dispatcher itself through DispatcherAdapter. Every other kind builds a
     * stream loader on top of whatever loader the registry supplies for Uri to
     * AssetFileDescriptor.
     */
    override fun createConverter(
        loaders: LoaderRegistry
    ): Loader<Any> = when (kind) {
        27 -> AdaptedLoader(DispatcherAdapter(this), 0)
        else -> StreamLoader(
            loaders.build(
                Uri::class.java,
                AssetFileDescriptor::class.java
            ),
            0
        )
    }

    /**
     * Kind 0 returns a LinkedHashMap, which keeps insertion order and allows null keys. Every
     * other kind returns a ConcurrentSkipListMap, which sorts its keys, rejects null keys and
     * values, and needs keys that are mutually Comparable.
     */
    override fun createEmptyMap(): Any = when (kind) {
        0 -> kotlin.collections.LinkedHashMap<Any, Any>()
        else -> ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * Kind 20 returns a registry holding one ha1 entry, built from a kind 21 dispatcher and the
     * la1 class. Kinds 27 and 28 build with w(32) and differ only in B(16) versus B(32). Every
     * other kind uses w(64), B(32) and hc1.f in place of hc1.d.
     */
    override fun i(): Any {
        val defaultHash = hc1.d
        val defaultVariant = ic1.b
        return when (kind) {
            20 -> {
                val registry = ab1()
                val factory = TypeDispatcher(21)
                // The nested dispatcher uses kind 21, which the else branches of b_5 and b handle
                // for la1 keys.
                registry.f(ha1(factory, la1::class.java))
                registry
            }

            // The numbers passed to w and B are the only differences between kinds 27 and 28; both
            // assign g_4 and f before M() is called.
            27 -> {
                val builder = nq_2(null as l5_2?)
                builder.w(32)
                builder.B(16)
                builder.g_4 = defaultVariant
                builder.f = defaultHash
                builder.M()
            }

            28 -> {
                val builder = nq_2(null as l5_2?)
                builder.w(32)
                builder.B(32)
                builder.g_4 = defaultVariant
                builder.f = defaultHash
                builder.M()
            }

            else -> {
                val builder = nq_2(null as l5_2?)
                builder.w(64)
                builder.B(32)
                builder.g_4 = defaultVariant
                // Unlike kinds 27 and 28, this branch sets f to hc1.f rather than the default
                // captured at the top of the method.
                builder.f = hc1.f
                builder.M()
            }
        }
    }

    /**
     * Parses a stored nb1 record back into a typed key. Kinds 2, 6, 10 and 14 parse AES-EAX,
     * AES-GCM, AES-GCM-SIV and ChaCha20-Poly1305 keys, and any other kind parses
     * XChaCha20-Poly1305. Every branch follows the same order: check the type URL, parse the
     * bytes, require version 0, rebuild the parameters from the stored prefix, then attach key
     * bytes and the record's f field.
     */
    override fun m(
        data: nb1?
    ): w71 = when (kind) {
        2 -> {
            // A null record fails here with NullPointerException before any check runs.
            val prefixGroup = data!!.f
            val prefixType = data.e
            val serialized = data.c
            val typeUrl = data.a
            // The type URL is compared before parsing. A mismatch throws IllegalArgumentException,
            // which is outside the try and so is not converted to GeneralSecurityException.
            if (typeUrl != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to AesEaxProtoSerialization.parseKey"
                )
            }
            // Only nh1 from parsing is converted to "Parsing ... failed". The version
            // GeneralSecurityException thrown inside this try is a different class and propagates
            // unchanged.
            try {
                ug1.a
                ii1.c
                val parsed = ld1.C(
                    serialized,
                    ug1.b
                )
                // A parsed key whose version field is, for example, 1 is rejected, even when its
                // bytes parsed without error.
                if (parsed.z() != 0) {
                    throw GeneralSecurityException(
                        "Only version 0 keys are accepted"
                    )
                }
                // The parameters are rebuilt from the key's byte length and the stored parameters'
                // z() value, plus the output prefix from o91.a. The key record therefore never
                // carries a separate parameters object.
                val builder = nq_2()
                builder.v(parsed.E().u())
                builder.o(parsed.D().z())
                builder.A()
                builder.g_4 = o91.a(prefixType)
                val parameters = builder.K()
                // The key builder gets the rebuilt parameters, the key bytes and the record's f
                // field. The first constructor argument differs per family: 24 here, 25 for
                // AES-GCM and 26 for AES-GCM-SIV.
                val keyBuilder = t6_2(24, 0)
                keyBuilder.c = parameters
                keyBuilder.d = ks0.q(parsed.E().b())
                keyBuilder.f = prefixGroup
                keyBuilder.x()
            } catch (e: nh1) {
                // The nh1 cause is not attached, so the caller sees only this message.
                throw GeneralSecurityException(
                    "Parsing AesEaxcKey failed"
                )
            }
        }
        6 -> {
            val prefixGroup = data!!.f
            val prefixType = data.e
            val serialized = data.c
            val typeUrl = data.a
            val family = q91.a
            if (typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to AesGcmProtoSerialization.parseKey"
                )
            }
            try {
                ug1.a
                ii1.c
                val parsed = rd1.C(
                    serialized,
                    ug1.b
                )
                if (parsed.z() != 0) {
                    throw GeneralSecurityException(
                        "Only version 0 keys are accepted"
                    )
                }
                // AES-GCM rebuilds its parameters from the key length alone, with no separate
                // parameters message read from the key.
                val builder = nq_2(null as Any?)
                builder.u(parsed.D().u())
                builder.m()
                builder.z()
                builder.g_4 = q91.a(prefixType)
                val parameters = builder.L()
                val keyBuilder = t6_2(25, 0)
                keyBuilder.c = parameters
                keyBuilder.d = ks0.q(parsed.D().b())
                keyBuilder.f = prefixGroup
                keyBuilder.y()
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing AesGcmKey failed"
                )
            }
        }
        10 -> {
            val prefixGroup = data!!.f
            val prefixType = data.e
            val serialized = data.c
            val typeUrl = data.a
            val family = r91.a
            if (typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to AesGcmSivProtoSerialization.parseKey"
                )
            }
            try {
                ug1.a
                ii1.c
                val parsed = wd1.C(
                    serialized,
                    ug1.b
                )
                if (parsed.z() != 0) {
                    throw GeneralSecurityException(
                        "Only version 0 keys are accepted"
                    )
                }
                // AES-GCM-SIV uses fa0 as its parameters builder, sets the variant through field d
                // and finishes with s().
                val builder = fa0(null as Any?)
                builder.m(parsed.D().u())
                builder.d = r91.a(prefixType)
                val parameters = builder.s()
                val keyBuilder = t6_2(26, 0)
                keyBuilder.c = parameters
                keyBuilder.d = ks0.q(parsed.D().b())
                keyBuilder.f = prefixGroup
                keyBuilder.z()
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing AesGcmSivKey failed"
                )
            }
        }
        // ChaCha20-Poly1305 carries no size, so s81.a takes only the variant, the key bytes and
        // the f field.
        14 -> {
            val prefixGroup = data!!.f
            val prefixType = data.e
            val serialized = data.c
            val typeUrl = data.a
            val family = t91.a
            if (typeUrl != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "ChaCha20Poly1305ProtoSerialization.parseKey"
                )
            }
            try {
                ug1.a
                ii1.c
                val parsed = ae1.C(
                    serialized,
                    ug1.b
                )
                if (parsed.z() != 0) {
                    throw GeneralSecurityException(
                        "Only version 0 keys are accepted"
                    )
                }
                s81.a(
                    t91.a(prefixType),
                    ks0.q(parsed.D().b()),
                    prefixGroup
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing ChaCha20Poly1305Key failed"
                )
            }
        }
        else -> {
            // Any kind other than 2, 6, 10 and 14 parses XChaCha20-Poly1305, so the record's type
            // URL must match that family.
            val prefixGroup = data!!.f
            val prefixType = data.e
            val serialized = data.c
            val typeUrl = data.a
            val family = z91.a
            if (typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "XChaCha20Poly1305ProtoSerialization.parseKey"
                )
            }
            try {
                ug1.a
                ii1.c
                val parsed = jf1.C(
                    serialized,
                    ug1.b
                )
                if (parsed.z() != 0) {
                    throw GeneralSecurityException(
                        "Only version 0 keys are accepted"
                    )
                }
                // Like ChaCha20-Poly1305, the key is built from variant, key bytes and f with no
                // parameters builder.
                i91.a(
                    z91.a(prefixType),
                    ks0.q(parsed.D().b()),
                    prefixGroup
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing XChaCha20Poly1305Key failed"
                )
            }
        }
    }

    /**
     * Parses the parameters out of a template record. Kind 0 is AES-EAX, 4 is AES-GCM, 8 is
     * AES-GCM-SIV, 12 is ChaCha20-Poly1305, and any other kind is XChaCha20-Poly1305. The output
     * prefix always comes from the template's D() value, while sizes come from the parsed
     * key-format message.
     */
    override fun l(
        data: ob1?
    ): p71 = when (kind) {
        // The AES-EAX branch has no version check; the format's z() and D().z() values go straight
        // into the builder.
        0 -> {
            val proto = data!!.b
            if (proto.F() != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "AesEaxProtoSerialization.parseParameters: " +
                        proto.F()
                )
            }
            // Parse failures keep the nh1 as the cause, unlike in m, which drops it.
            val parsed = try {
                val serialized = proto.E()
                ug1.a
                ii1.c
                nd1.C(
                    serialized,
                    ug1.b
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing AesEaxParameters failed: ",
                    e
                )
            }
            val builder = nq_2()
            builder.v(parsed.z())
            builder.o(parsed.D().z())
            builder.A()
            builder.g_4 = o91.a(proto.D())
            builder.K()
        }
        4 -> {
            val proto = data!!.b
            val family = q91.a
            if (proto.F() != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "AesGcmProtoSerialization.parseParameters: " +
                        proto.F()
                )
            }
            val parsed = try {
                val serialized = proto.E()
                ug1.a
                ii1.c
                ud1.D(
                    serialized,
                    ug1.b
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing AesGcmParameters failed: ",
                    e
                )
            }
            // AES-GCM and AES-GCM-SIV check the version through A(), while XChaCha20-Poly1305
            // checks it through z().
            if (parsed.A() != 0) {
                throw GeneralSecurityException(
                    "Only version 0 parameters are accepted"
                )
            }
            val builder = nq_2(null as Any?)
            builder.u(parsed.z())
            builder.m()
            builder.z()
            builder.g_4 = q91.a(proto.D())
            builder.L()
        }
        8 -> {
            val proto = data!!.b
            val family = r91.a
            if (proto.F() != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "AesGcmSivProtoSerialization.parseParameters: " +
                        proto.F()
                )
            }
            val parsed = try {
                val serialized = proto.E()
                ug1.a
                ii1.c
                yd1.D(
                    serialized,
                    ug1.b
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing AesGcmSivParameters failed: ",
                    e
                )
            }
            if (parsed.A() != 0) {
                throw GeneralSecurityException(
                    "Only version 0 parameters are accepted"
                )
            }
            // As in m, fa0 carries the size through m() and the variant through field d.
            val builder = fa0(null as Any?)
            builder.m(parsed.z())
            builder.d = r91.a(proto.D())
            builder.s()
        }
        // The ChaCha20-Poly1305 format is parsed only so that malformed bytes throw. Its content
        // is not used, and only the variant reaches v81.
        12 -> {
            val proto = data!!.b
            val family = t91.a
            if (proto.F() != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "ChaCha20Poly1305ProtoSerialization.parseParameters: " +
                        proto.F()
                )
            }
            try {
                val serialized = proto.E()
                ug1.a
                ii1.c
                be1.B(
                    serialized,
                    ug1.b
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing ChaCha20Poly1305Parameters failed: ",
                    e
                )
            }
            val variant = t91.a(proto.D())
            v81(variant)
        }
        else -> {
            val proto = data!!.b
            val family = z91.a
            if (proto.F() != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                throw IllegalArgumentException(
                    "Wrong type URL in call to " +
                        "XChaCha20Poly1305ProtoSerialization.parseParameters: " +
                        proto.F()
                )
            }
            val parsed = try {
                val serialized = proto.E()
                ug1.a
                ii1.c
                kf1.C(
                    serialized,
                    ug1.b
                )
            } catch (e: nh1) {
                throw GeneralSecurityException(
                    "Parsing XChaCha20Poly1305Parameters failed: ",
                    e
                )
            }
            // A format whose version is nonzero, for example 1, is rejected after it has parsed.
            if (parsed.z() != 0) {
                throw GeneralSecurityException(
                    "Only version 0 parameters are accepted"
                )
            }
            val variant = z91.a(proto.D())
            m91(variant)
        }
    }

    /**
     * The kind value itself is uploaded as the integer uniform. glUniform1i applies to the program
     * currently in use, so it needs a current GL context on the calling thread.
     */
    override fun setUniformInt(location: Int) {
        GLES20.glUniform1i(location, kind)
    }

    /**
     * This instance is left unchanged. A new dispatcher whose kind is the remapped value of this
     * kind is returned, so the result can land on a different branch in every method.
     */
    override fun withRange(range: RemapRange): RangeSource =
        TypeDispatcher(
            MathUtils.remap(kind, range.fromMin, range.fromMax, range.toMin, range.toMax)
        )

    /**
     * Both arguments must be non-null, and source must be an AssetFileDescriptor, or the call
     * throws before reaching the extractor.
     */
    override fun setDataSource(
        extractor: MediaExtractor?,
        source: Any?
    ) {
        // Passing the start offset and length limits reading to the asset's own region, because
        // its file descriptor can be shared with other data.
        source as AssetFileDescriptor
        extractor!!.setDataSource(
            source.fileDescriptor,
            source.startOffset,
            source.length
        )
    }

    /**
     * The same rules as setDataSource apply: both arguments must be non-null, source must be an
     * AssetFileDescriptor, and only the region given by offset and length is read.
     */
    override fun setRetrieverDataSource(
        retriever: MediaMetadataRetriever?,
        source: Any?
    ) {
        source as AssetFileDescriptor
        retriever!!.setDataSource(
            source.fileDescriptor,
            source.startOffset,
            source.length
        )
    }

    /**
     * This method always throws IllegalStateException, whatever the argument.
     */
    fun getProviderInfo(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    /**
     * An unknown package name throws NameNotFoundException. The result is the signatures field of
     * the package info, which can be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSigningSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    /**
     * This method ignores both arguments and returns an empty list that cannot be modified.
     */
    fun queryIntentContentProviders(manager: PackageManager, intent: Intent): List<ResolveInfo> =
        Collections.emptyList()

    companion object {
        // ensureInstance assigns this field under the companion lock, but the field is public and
        // can also be written directly.
        @JvmField
        var sharedInstance: TypeDispatcher? = null

        // On API 29 and above, the callbacks are registered first. The report fragment is then
        // added only when no fragment with its tag exists, so repeated calls do not stack
        // fragments.
        @JvmStatic
        fun installLifecycleCallbacks(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(
                    l1_2()
                )
            }
            val fragment = activity.fragmentManager.findFragmentByTag(
                "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
            )
            // The tag lookup is what keeps this idempotent. For example, a second call on the same
            // activity finds the fragment and skips the transaction.
            if (fragment == null) {
                activity.fragmentManager
                    .beginTransaction()
                    .add(
                        ReportFragment(),
                        "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"
                    )
                    .commit()
                // Without this, commit only schedules the add, and the fragment would not be
                // attached when this method returns.
                activity.fragmentManager.executePendingTransactions()
            }
        }

        // The method is synchronized, so two threads calling at once create only one kind 0
        // instance; later calls leave the existing instance in place.
        @JvmStatic
        @Synchronized
        fun ensureInstance() {
            if (sharedInstance == null) {
                sharedInstance = TypeDispatcher(0)
            }
        }

        // The intent targets FeatureActivity with a null "destination" extra and a "refresh"
        // extra.
        @JvmStatic
        fun createFeatureIntent(
            context: Context,
            showSplash: Boolean,
            flags: Int
        ): Intent {
            FeatureActivity.storagePermissionPending
            // Bit 4 of flags means the flag argument was left at its default (false).
            val splash = if ((flags and 4) != 0) false else showSplash
            // For example, flags 4 with showSplash true puts refresh false, while flags 0 with
            // showSplash true puts refresh true.
            return Intent(
                context,
                FeatureActivity::class.java
            ).apply {
                putExtra("destination", null as String?)
                putExtra("refresh", splash)
            }
        }

        // The event is forwarded only when the activity is a LifecycleOwner whose lifecycle is a
        // LifecycleRegistry; otherwise the call does nothing.
        @JvmStatic
        fun dispatchLifecycleEvent(
            activity: Activity,
            event: Lifecycle.Event
        ) {
            if (activity is LifecycleOwner) {
                (activity.lifecycle as? LifecycleRegistry)?.handleLifecycleEvent(event)
            }
        }

        // Each call returns a new controller for the owner; nothing is cached.
        @JvmStatic
        fun createRegistry(
            owner: RegistryOwner
        ): RegistryController =
            RegistryController(owner)

        // A malformed URL or a failed connect throws IOException. A URL whose connection is not an
        // HttpURLConnection, such as a file URL, throws ClassCastException.
        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(
            url: String
        ): HttpResponseReader {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestMethod("GET")
            // The connection is opened before the reader is built, so the reader receives a
            // connected request.
            connection.connect()
            return HttpResponseReader(connection)
        }

        /**
         * Deletes the [SpanMarker]s automatically with it's surrounding text.
         *
         * @return true if any spans were deleted.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            deleteWord: Boolean,
        ): Boolean {
            SpanConfig.lock
            // Returns false without touching the text when either object is missing.
            if (editable == null || inputConnection == null) {
                return false
            }

            // Negative lengths are rejected here, before any selection is read.
            if (beforeLength < 0 || afterLength < 0) {
                return false
            }

            // Guess the beforeSpanStart
            var selectionStart = Selection.getSelectionStart(editable)
            // Guess the afterSpanEnd
            var selectionEnd = Selection.getSelectionEnd(editable)

            // Span deletion only runs for a collapsed cursor. A missing selection (-1) or any real
            // selection range returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                // Only works when there are no selections.
                return false
            }

            // In word mode the lengths count code points, so a surrogate pair counts as one.
            // Otherwise they count chars and are simply clamped to the text bounds.
            if (deleteWord) {
                // Step back over beforeLength code points; a broken surrogate pair gives -1.
                var beforeLength = max(beforeLength, 0)
                // A cursor past the end of the text gives -1 here, and that makes the method
                // return false further down.
                val editableLength = editable.length
                if (selectionStart < 0 || editableLength < selectionStart || beforeLength < 0) {
                    selectionStart = -1
                } else {
                    var waitingHighSurrogate = false
                    // This loop walks left from the cursor. For example, in "a😀b" with the cursor
                    // at 3 and beforeLength 1, index 2 is a low surrogate and only sets the flag;
                    // index 1 is its high surrogate and ends the loop with selectionStart 1.
                    while (beforeLength != 0) {
                        selectionStart--
                        if (selectionStart < 0) {
                            // Running off the start of the text clamps to 0, unless half of a pair
                            // is still pending, in which case the result is -1.
                            selectionStart = if (waitingHighSurrogate) -1 else 0
                            break
                        }

                        val current = editable[selectionStart]

                        // A low surrogate not preceded by a high one breaks the walk with -1.
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(current)) {
                                selectionStart = -1
                                break
                            }
                            waitingHighSurrogate = false
                            beforeLength--
                        } else if (!Character.isSurrogate(current)) {
                            beforeLength--
                        } else if (Character.isHighSurrogate(current)) {
                            selectionStart = -1
                            break
                        } else {
                            // A low surrogate is seen first when walking left, so the walk waits
                            // for its high half before counting the code point.
                            waitingHighSurrogate = true
                        }
                    }
                }
                // Step forward over afterLength code points; a broken surrogate pair gives -1.
                var afterLength = max(afterLength, 0)
                // This walk mirrors the one before it, moving right from the cursor. The end index
                // is advanced past each char it consumes, so it ends just after the last counted
                // code point.
                val editableLength2 = editable.length
                if (selectionEnd < 0 || editableLength2 < selectionEnd || afterLength < 0) {
                    selectionEnd = -1
                } else {
                    var waitingLowSurrogate = false
                    while (afterLength != 0) {
                        // Reaching the end of the text stops the walk at the text length, unless a
                        // high surrogate is still waiting for its low half.
                        if (selectionEnd >= editableLength2) {
                            selectionEnd = if (waitingLowSurrogate) -1 else editableLength2
                            break
                        }

                        // Reading at selectionEnd is safe because the check above keeps the index
                        // below the text length.
                        val current = editable[selectionEnd]

                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(current)) {
                                selectionEnd = -1
                                break
                            }
                            waitingLowSurrogate = false
                            afterLength--
                            selectionEnd++
                        } else if (!Character.isSurrogate(current)) {
                            afterLength--
                            selectionEnd++
                        } else if (Character.isLowSurrogate(current)) {
                            selectionEnd = -1
                            break
                        } else {
                            // A high surrogate is consumed, but the code point is only counted
                            // once its low half follows.
                            selectionEnd++
                            waitingLowSurrogate = true
                        }
                    }
                }

                // Any broken surrogate pair on either side aborts the deletion and returns false.
                if (selectionStart == -1 || selectionEnd == -1) {
                    return false
                }
            } else {
                // Char-based mode, for example cursor 5, beforeLength 3 and afterLength 10 in an
                // 8-char text, gives the range 2 to 8.
                selectionStart = max(selectionStart - beforeLength, 0)
                selectionEnd = min(selectionEnd + afterLength, editable.length)
            }

            // If the start index and end index is in between of a
            // SpanMarker's range, delete the entire span.
            val spans =
                editable.getSpans(
                    selectionStart,
                    selectionEnd,
                    SpanMarker::class.java
                )

            // With no SpanMarker in range, nothing is deleted and false is returned, so plain-text
            // deletion is left to the caller.
            if (spans.isNullOrEmpty()) {
                return false
            }

            // The range is widened to cover every marker it touches completely. For example, a
            // range 4 to 5 inside a marker spanning 2 to 9 becomes 2 to 9, so no part of a marker
            // is left behind.
            for (markerSpan in spans) {
                val start = editable.getSpanStart(markerSpan)
                val end = editable.getSpanEnd(markerSpan)
                selectionStart = min(start, selectionStart)
                selectionEnd = max(end, selectionEnd)
            }

            // The clamp keeps the delete inside the text even when a reported span bound falls
            // outside it.
            selectionStart = max(selectionStart, 0)
            selectionEnd = min(selectionEnd, editable.length)

            // The single delete is wrapped in a batch edit so the input connection treats it as
            // one change.
            inputConnection.beginBatchEdit()
            editable.delete(selectionStart, selectionEnd)
            inputConnection.endBatchEdit()

            // True means the text was deleted here, including each SpanMarker found in the range.
            return true
        }
    }
}
