package app.consent

import com.google.android.ump.FormError

/** Told when the consent step is over; formError is null when it ended without an error. */
fun interface ConsentCompleteListener {
    fun onComplete(formError: FormError?)
}
