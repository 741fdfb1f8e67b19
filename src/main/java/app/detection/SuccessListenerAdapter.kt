package app.detection

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Lets a plain function receive a task's successful result.
 */
class SuccessListenerAdapter<T>(private val onSuccess: (T) -> Unit) : OnSuccessListener<T> {

    override fun onSuccess(result: T) {
        onSuccess.invoke(result)
    }
}
