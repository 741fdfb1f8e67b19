/*
 * Declares one lookup that maps an X509Certificate to another X509Certificate.
 */
package app.trust;

import java.security.cert.X509Certificate;

public interface CertificateLookup {
    X509Certificate findByIssuerAndSignature( X509Certificate x509Certificate );
}
