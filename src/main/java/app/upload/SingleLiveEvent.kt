package app.upload

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each new value to one observer once; a value already delivered is not
 * sent again when an observer re-subscribes.
 */
class SingleLiveEvent<T>(value: T) : MutableLiveData<T>(value) {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}
