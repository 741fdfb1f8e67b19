/*
 * Indexes CA certificates by subject name, so an issuer is found by name and then confirmed by its
 * signature.
 */
package app.trust

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerCertificateIndex(
    vararg caCerts: X509Certificate,
) : CertificateLookup {
    /**
     * Keys keep first-seen order and each set drops duplicates.
     */
    @JvmField
    val certsByIssuer: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> =
        caCerts
            .groupBy { it.subjectX500Principal }
            .mapValuesTo(LinkedHashMap()) { entry ->
                linkedSetOf<X509Certificate>().also { it.addAll(entry.value) }
            }

    // Returns the first CA of the certificate's issuer whose public key verifies its signature.
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
        certsByIssuer[cert.issuerX500Principal]
            ?.firstOrNull { issuer ->
                try {
                    // verify throws on a mismatch or an unsupported algorithm. Any exception moves
                    // on to the next candidate, and the result is null when none verify or the
                    // issuer is absent.
                    cert.verify(issuer.publicKey)
                    true
                } catch (e: Exception) {
                    false
                }
            }

    override fun equals(other: Any?): Boolean =
        other === this || (other is IssuerCertificateIndex && other.certsByIssuer == certsByIssuer)

    override fun hashCode(): Int = certsByIssuer.hashCode()
}
