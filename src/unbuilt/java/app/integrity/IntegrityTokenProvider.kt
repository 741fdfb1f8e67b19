package app.integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import app.dispatch2.SwitchFunction
import app.prefs.readToken
import app.result.Failure
import app.result.Outcome
import app.result.Success
import app.session.AuthToken
import app.session.PreferencesTokenStore
import bc.s_2
import java.security.MessageDigest
import qh.k_2
import s9.j_2
import sh.h_2

/**
 * IntegrityTokenProvider provides the tokens necessary for making
 * an API request that uses the Google Play Integrity API.
 */
class IntegrityTokenProvider(
    private val context: Context,
    private val preferences: PreferencesTokenStore
) {
    /**
     * One digest instance serves every call; digest() resets it after each use.
     */
    private val digest = MessageDigest.getInstance("SHA-256")
    private val cloudProjectNumber = 402612651928L

    // The integrity manager component is created once per process and shared
    private val tokenProvider: qh.b_2 = synchronized(k_2::class.java) {
        if (k_2.a == null) {
            val builder = j_2()
            val application = context.applicationContext ?: context
            builder.b = application
            k_2.a = g.k_2(application, 0)
        }
        k_2.a
    }.let { component -> (component.i as h_2).a() as qh.b_2 }

    /**
     * Returns an integrity token whose nonce is the SHA-256 hash of [requestHash], or of the
     * app's signing certificate when [requestHash] is null.
     *
     * Unless [bypassCache] is set, a stored token younger than one day is returned instead.
     * A newly fetched token is stored together with the time it was fetched.
     */
    suspend fun fetchIntegrityToken(requestHash: String?, bypassCache : Boolean): Outcome<String> {

        if (!bypassCache) {

            // A failed read counts as no cached token.
            val authToken = preferences.readToken("token").let {
                when (it) {
                    is Success -> it.value
                    is Failure -> null
                }
            }

            // One day is 86,400,000 ms, and a token exactly that old is still returned. A stored
            // timestamp later than now also counts as fresh.
            if (authToken != null && (System.currentTimeMillis() - authToken.timestamp <= (1000 * 60 * 60) * 24)) {
                return Success(authToken.token)
            }
        }


        // A 32-byte hash in URL-safe Base64 without line breaks gives 44 characters, ending in one
        // '=' pad.
        val nonce = (requestHash?.toByteArray()
            ?: getCertificateSHA256Fingerprint()).let {
                Base64.encodeToString(
                    digest.digest(it), Base64.URL_SAFE or Base64.NO_WRAP
                )
            }

        if (nonce == null) {
            throw NullPointerException("Null nonce")
        }

        val requestBuilder = s_2(22)
        requestBuilder.c = nonce
        requestBuilder.d = cloudProjectNumber
        val nonceRequest =
            qh.g_2(
                requestBuilder.c as String?
                    ?: throw IllegalStateException("Missing required properties: nonce"),
                cloudProjectNumber
            )


        val integrityToken= TokenRequestRetrier.requestTokenWithRetry(
            tokenProvider,
            nonceRequest
        )



        // Failures return here without writing, so any older stored token stays in place.
        if (integrityToken !is Success) {
            return integrityToken
        }
        val token=AuthToken(integrityToken.value, timestamp = System.currentTimeMillis())
        // Stored under the same key read above, with the fetch time rather than any time carried
        // in the token.
        preferences.dataStore.putString("token",SwitchFunction.forKind6(token))
        return integrityToken



    }

    /**
     * Returns the bytes of the first certificate used to sign the current application.
     */
    private fun getCertificateSHA256Fingerprint(): ByteArray {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val signatures = when {
            // Each API level needs its own flag and field to reach the signing certificates.
            Build.VERSION.SDK_INT >= 33 ->
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES.toLong())
                )
                    .signingInfo?.signingCertificateHistory

            Build.VERSION.SDK_INT >= 28 ->
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                    .signingInfo?.apkContentsSigners

            else -> @Suppress("DEPRECATION")
            packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES
            )
                .signatures
        }
        // A missing signature list throws NullPointerException, and an empty one throws an index
        // error.
        val signatureBytes = signatures!![0].toByteArray()

        return signatureBytes
    }

}
