/*
 * Exposes one shared Conscrypt hostname verifier object through the static INSTANCE field.
 */
package app.security;

import org.conscrypt.ConscryptHostnameVerifier;

public final class HostnameVerifierHolder implements ConscryptHostnameVerifier {

    public static final HostnameVerifierHolder INSTANCE = new HostnameVerifierHolder();

}
