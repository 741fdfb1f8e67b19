/*
 * Holds encrypted configuration strings and decrypts each one on demand through a MultiTypeHolder.
 * init wraps the given CipherConfig, together with the current activity, into a holder stored in
 * _aes. The aes getter prefers that holder and otherwise falls back to CipherHolder.cipher. Each
 * string property is lazy, so its ciphertext is decrypted once, on first read, with whichever
 * holder aes returns at that moment; calling init before any property is read makes the configured
 * cipher apply to all of them.
 */
package ai.prinolix.cipher

import app.cipher.CipherHolder
import app.cipher.MultiTypeHolder
import com.mirator.galnorio.App

/**
 * Provides obfuscation service for variety of commons. Also decrypts them on runtime.
 */
object VyroCipher {
    /**
     * Stays null until init runs; isInit reports only this field, not whether the fallback holder
     * exists.
     */
    private var _aes: MultiTypeHolder? = null

    /**
     * Uses the holder from init if present, else CipherHolder.cipher; the !! throws a
     * NullPointerException when both are null.
     */
    internal val aes: MultiTypeHolder get() = (_aes ?: CipherHolder.cipher)!!

    /**
     * Returns true if VyroCipher is initialized False otherwise.
     */
    val isInit: Boolean get() = _aes != null

    /**
     * Initialize decrypt service
     */
    fun init(config: CipherConfig) {
        // Each call replaces the holder, but properties already read keep the value decrypted with
        // the earlier one.
        _aes = MultiTypeHolder(app.cipher.CipherConfig(App.currentActivity, config.algorithm, config.size, config.transformation, config.iv, config.key))
    }

    /**
     * Kotlin's lazy caches the first result, and its default mode is synchronized, so concurrent
     * first reads share one decrypt call.
     */
    val facebook: String by lazy { aes.decrypt("AWH7V7g9G6nEJY29YIFxgBSq38Ra3iB7EiSGN3iT5N0=") }
    val instagram: String by lazy { aes.decrypt("qYwLk8EeHWZf9eu/PJ+TzjWW2WeEs0Q0u1nq6ZKW+iyBqD58Nj7olacBP3c5Xxwt") }

    val termsAndConditions: String by lazy { aes.decrypt("pQZ4mV81JNBdZYlTUxBTdb4qnKU8D3wynjQ4RUGvtjs=") }
    val contactUs: String by lazy { aes.decrypt("rZN3DM8ULBV4FFYpVaKBmbKPjeKP+scYUz9isb9k3jQ=") }
    val backgroundChanger: String by lazy { aes.decrypt("+9SEqT5Cg/bYd31f1TyMypZ1x5pDQ0BGUI5Et055YQR1TDPpfSE+hOlbLqWHFjpQRgQBOQ1/iXH0v5eUkUMgy/gYKto+cf4erGZqPKM5GyM=") }
    val refin: String by lazy { aes.decrypt("+9SEqT5Cg/bYd31f1TyMypZ1x5pDQ0BGUI5Et055YQR1TDPpfSE+hOlbLqWHFjpQRQgVl2fN4/Yz9cuTFC5OHsn/L7tCuqcMOhpi+IlouiI=") }

    val feedbackForm: String by lazy { aes.decrypt("hcS8JB/bneHkVIfSzNOhZs8tmS8b4lLttXJmSVLFdKTHBokCgyiyZHPtQFtE3yx2") }
    val betaForm: String by lazy { aes.decrypt("hcS8JB/bneHkVIfSzNOhZs8tmS8b4lLttXJmSVLFdKTHBokCgyiyZHPtQFtE3yx2") }

    val basePremiumFeaturePath: String by lazy { aes.decrypt("RuB/2Fc3hPwUNtxLONTnEZd0nWKECBUE5vKLE0WMge2GN0tlmdpzWso/pLSkh9uT") }
    val tutorialBaseRemotePath: String by lazy { aes.decrypt("v6w4ZxDmlrO8baLwnth9TcIuzrh7O0HEzj+DIH+JPyLUgBzltM7n8hbmRahWv/xMnl277KAJqNz580avAbZx8SUK6hqnbysJ/dzUMaqzO9UCTkL9ZvaSBKE+sFt8n4H/3TxwzfvA6l4EM5201PHvTg==") }

    val skyElementsPath: String by lazy { aes.decrypt("LZ7gXiU3zdYsnAxODOPSVyG09g9ZhhAOrOsg6k87LEU=") }
    val skyBasePath: String by lazy { aes.decrypt("De+P/6gh0zIF2rqyiSfaLw==") }
    val skyToneRemotePath: String by lazy { aes.decrypt("v6w4ZxDmlrO8baLwnth9TcIuzrh7O0HEzj+DIH+JPyLUgBzltM7n8hbmRahWv/xMnl277KAJqNz580avAbZx8SUK6hqnbysJ/dzUMaqzO9UCTkL9ZvaSBKE+sFt8n4H/aTA5g4ydx1ZEeBZ7YcQ1Knr6UnJb7WbfCKpdtpxoVwA9wBrkiFpa61hXnM9rE1W+") }
    val skySkyRemotePath: String by lazy { aes.decrypt("v6w4ZxDmlrO8baLwnth9TcIuzrh7O0HEzj+DIH+JPyLUgBzltM7n8hbmRahWv/xMnl277KAJqNz580avAbZx8SUK6hqnbysJ/dzUMaqzO9UCTkL9ZvaSBKE+sFt8n4H/aTA5g4ydx1ZEeBZ7YcQ1KrygheVUtpbvUU9R6WK/YDN+BDlwMWbbqwObDdHs9UiE") }
    val skyTutorialPath: String by lazy { aes.decrypt("DKM0JaeWX8vH1F0uNtU6z0U2fYvKa0MFhTzydG6hMaphLSmzaVPH56n2h8ZpDY/c") }
    val skyTonePath: String by lazy { aes.decrypt("Ou0aand6C1+jvI28YVQpscaJ7KdqYqX9o6g+SVJhHjs=") }

    val inferenceApi: String by lazy { aes.decrypt("YymvuZSKGA0XnobOZI6B7Z/v/5mygY+Do8k6sCXYkT8EFrKN7i5y/OWCeSJSTynb") }
}
