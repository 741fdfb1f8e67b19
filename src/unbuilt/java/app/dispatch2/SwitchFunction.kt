/*
 * A single-argument function whose behaviour is fixed by `kind`, with ready-made instances kept as
 * companion fields. Some kinds build or transform a value: an ApiService client, the URI of a
 * selected image, an auth token encoded to or decoded from "timestamp::token", view and context
 * helpers, or a printable preference line. Many other kinds only cast the argument, hand it to an
 * accept handler that ignores it, and return Unit. Each kind casts `p1` without checking its type,
 * so the wrong argument type throws ClassCastException. Any kind outside 0 to 28 falls through to
 * context unwrapping.
 */
package app.dispatch2

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import api.ApiClient
import api.ApiService
import app.session.AuthToken
import com.mirator.galnorio.R
import config.RemoteSettingsBuilder
import events.UiEvent
import headers.ContextInterceptor
import http.HttpClient
import http.HttpClientBuilder
import images.ImageEntry
import images.ImageItem
import images.ImageSet
import java.io.File
import logging.LogLevel
import logging.LoggingInterceptor
import preferences.PreferenceKey
import rest.ServiceBuilder
import state.LoadState
import storage.FileCoordinator
import views.ContextLayout
import views.ContextView
import viewtree.ViewGroupSequence

/**
 * `kind` is set once at construction and selects the branch on every `invoke`.
 */
class SwitchFunction(@JvmField val kind: Int) : (Any?) -> Any? {

    // The accept* handlers intentionally ignore their argument
    fun acceptState(state: LoadState) {
    }

    fun acceptUnit(unitValue: Unit) {
    }

    fun acceptEvent(event: UiEvent) {
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast still throws for null or for a non-Boolean, even though the value is
                // thrown away.
                p1 as Boolean
                Unit
            }
            1 -> {
                val context = p1 as Context
                ApiClient
                val builder = ServiceBuilder(7)
                builder.baseUrl("http://assets.example/")
                val clientBuilder = HttpClientBuilder()
                // The context interceptor is added before the logging interceptor, and logging is
                // set to NONE.
                clientBuilder.interceptors.add(ContextInterceptor(context, 1))
                val logging = LoggingInterceptor()
                logging.level = LogLevel.NONE
                clientBuilder.interceptors.add(logging)
                builder.client = HttpClient(clientBuilder)
                // Every call builds a new HTTP client, builder and service; nothing is cached
                // between invocations.
                builder.build().create(ApiService::class.java) as ApiService
            }
            2 -> {
                // The `!!` makes a null set throw NullPointerException, even though the cast
                // allows null. The result is the URI of the first item with `selected` true, or
                // null when there is no list or no selected item.
                val imageSet = p1 as ImageSet?
                val items = com.bumptech.glide.d_2.g(imageSet!!) as List<*>?
                (items?.find { (it as ImageItem).selected } as ImageItem?)?.uri
            }
            3 -> {
                (p1 as ImageEntry?)?.data ?: emptyList<Any>()
            }
            4 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            5 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            6 -> {
                val token = p1 as AuthToken
                "${token.timestamp}::${token.token}"
            }
            7 -> {
                val value = p1 as String
                // With a limit of 2, only the first "::" splits the string, so "1700::a::b" gives
                // the token "a::b". Input without "::" throws IndexOutOfBoundsException at
                // `parts[1]`.
                val parts = value.split("::", limit = 2)
                val timestamp = parts[0]
                val token = parts[1]
                // A timestamp part that is not numeric throws NumberFormatException.
                AuthToken(token, timestamp.toLong())
            }
            8 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            9 -> {
                acceptUnit(p1 as Unit)
                Unit
            }
            10 -> {
                acceptState(p1 as LoadState)
                Unit
            }
            11 -> {
                (p1 as RemoteSettingsBuilder).setFetchInterval(0L)
                Unit
            }
            12 -> {
                acceptState(p1 as LoadState)
                Unit
            }
            13 -> {
                acceptUnit(p1 as Unit)
                Unit
            }
            14 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            15 -> {
                acceptUnit(p1 as Unit)
                Unit
            }
            16 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            17 -> {
                acceptState(p1 as LoadState)
                Unit
            }
            18 -> {
                acceptUnit(p1 as Unit)
                Unit
            }
            19 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            20 -> {
                acceptEvent(p1 as UiEvent)
                Unit
            }
            21 -> {
                ContextView(p1 as Context)
            }
            22 -> {
                ContextLayout(p1 as Context)
            }
            23 -> {
                // The argument must be a View. A View that is not a ViewGroup gives null instead
                // of a sequence.
                val group = (p1 as View) as? ViewGroup
                if (group != null) ViewGroupSequence(group, 1) else null
            }
            24 -> {
                // `canonicalFile` resolves relative segments and symbolic links, and can throw
                // IOException.
                FileCoordinator((p1 as File).canonicalFile.absolutePath)
            }
            25 -> {
                p1 as Context
                emptyList<Any>()
            }
            26 -> {
                val entry = p1 as Map.Entry<*, *>
                val entryValue = entry.value
                // A ByteArray is printed element by element, so bytes 1 and 2 give "[1, 2]". Any
                // other value uses `toString`, and null prints "null".
                val displayable = if (entryValue is ByteArray)
                    entryValue.joinToString(", ", "[", "]")
                else
                    entry.value.toString()

                "  ${(entry.key as PreferenceKey).name} = $displayable"
            }
            27 -> {
                (p1 as View).parent as? View
            }
            28 -> {
                (p1 as View).getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
            }
            else -> {
                val context = p1 as Context
                // Removes only one layer of wrapping. A context that is not a ContextWrapper gives
                // null.
                if (context is ContextWrapper) context.baseContext else null
            }
        }
    }

    /**
     * No field here uses kinds 27 or 28. `unwrapContext` uses 29, which reaches the `else` branch.
     */
    companion object {
        @JvmField val forNever = SwitchFunction(0)
        @JvmField val getDownloadUrl = SwitchFunction(1)
        @JvmField val getImageUrl = SwitchFunction(2)
        @JvmField val imageUrl = SwitchFunction(3)
        @JvmField val ignoreEvent = SwitchFunction(4)
        @JvmField val ignoreEvent2 = SwitchFunction(5)
        /**
         * `storeKey` and `readKey` turn an AuthToken into a string and back.
         */
        @JvmField val storeKey = SwitchFunction(6)
        @JvmField val readKey = SwitchFunction(7)
        @JvmField val ignoreEvent3 = SwitchFunction(8)
        @JvmField val ignoreUnit = SwitchFunction(9)
        @JvmField val ignoreState = SwitchFunction(10)
        @JvmField val fetchImmediately = SwitchFunction(11)
        @JvmField val ignoreState2 = SwitchFunction(12)
        @JvmField val ignoreUnit2 = SwitchFunction(13)
        @JvmField val ignoreEvent4 = SwitchFunction(14)
        @JvmField val ignoreUnit3 = SwitchFunction(15)
        @JvmField val ignoreEvent5 = SwitchFunction(16)
        @JvmField val ignoreState3 = SwitchFunction(17)
        @JvmField val ignoreUnit4 = SwitchFunction(18)
        @JvmField val ignoreEvent6 = SwitchFunction(19)
        @JvmField val ignoreEvent7 = SwitchFunction(20)
        @JvmField val get = SwitchFunction(21)
        @JvmField val add = SwitchFunction(22)
        @JvmField val subject = SwitchFunction(23)
        @JvmField val copy = SwitchFunction(24)
        @JvmField val emptyForContext = SwitchFunction(25)
        @JvmField val getCacheFilename = SwitchFunction(26)
        @JvmField val unwrapContext = SwitchFunction(29)
    }
}
