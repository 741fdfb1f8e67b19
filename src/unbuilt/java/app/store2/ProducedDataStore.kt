/*
 * Answers each fallback by passing its cause to the given factory and returning the result.
 */
package app.store2

import app.stream.FallbackCause
import app.stream.FallbackHandler
import viewmodel.DataFactory

class ProducedDataStore(
    private val produceNewData: DataFactory
) : FallbackHandler {

    override fun handle(t: FallbackCause): Any? =
        produceNewData(t)
}
