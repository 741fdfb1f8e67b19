/*
 * Wraps a billing failure as an exception carrying a BillingErrorCode and a message; the
 * BillingResult constructor takes both from the result, so the message is the debug message
 * followed by the code name in brackets.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import billing.BillingErrorCode

class BillingException(
  code: BillingErrorCode,
  message: String
) : IllegalStateException(){

  val errorMessage: String = message

  constructor(billingResult: BillingResult) : this(code(billingResult),
      description(billingResult)) {
  }

  val code : BillingErrorCode = code

  override val message: String
    get() = errorMessage

    companion object {
      private fun code(result: BillingResult): BillingErrorCode {
        // Any response code missing from the map falls back to ERROR, so a code is always set.
        return BillingErrorCode.map[result.responseCode] ?: BillingErrorCode.ERROR
      }
      private fun description(result: BillingResult): String {
        val code = code(result)
        return "${result.debugMessage} [${code.name}]".trim()
      }
    }

}
