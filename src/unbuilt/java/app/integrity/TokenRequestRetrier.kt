package app.integrity

import app.result.Failure
import app.result.Outcome
import app.result.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

/**
 * TokenRequestRetrier is responsible for request for an Integrity API with a retry mechanism. If the
 * request fails, it will request again with an exponential backoff.
 */
object TokenRequestRetrier {
    private const val BASE_DELAY = 1000L // Base delay in milliseconds
    private const val MAX_RETRIES = 3

    /**
     * Requests an integrity token from the integrity manager with a retry mechanism.
     * If the request fails with an integrity service error, it will retry up to MAX_RETRIES
     * times with an exponential backoff.
     *
     * @param tokenProvider The integrity manager used to request the token.
     * @param nonce         The token request carrying the nonce and the cloud project number.
     * @return The integrity token, or a failure wrapping the error in an [IllegalStateException].
     */
    suspend fun requestTokenWithRetry(
        tokenProvider: qh.b_2,
        nonce: qh.g_2
    ): Outcome<String> {
        try {
        var retries = 0
        var delayTime = BASE_DELAY

        // With MAX_RETRIES at 3 there are at most four attempts, with waits of 1, 2 and 4 seconds
        // between them, 7 seconds in all.
        while (true) {
            val response = runCatching<String> {
                tokenProvider.a(nonce).await().a
            }

            response.fold(
                onSuccess = {
                    return Success(it)
                },
                onFailure = { exception ->
                    // Only integrity service errors are retried
                    if (exception !is qh.a_2) {
                        // Rethrown errors leave the loop and reach the catch below, so they fail
                        // at once without a retry.
                        throw exception
                    }
                    if (retries >= MAX_RETRIES) {
                        return Failure(IllegalStateException(exception))
                    }

                    retries++
                    delay(delayTime)
                    delayTime *= 2 // Exponential backoff
                }
            )
        }}catch (e:Exception){
            // CancellationException is an Exception too, so cancellation is also wrapped and
            // returned as a Failure.
            return Failure(IllegalStateException(e))
        }
    }
}
