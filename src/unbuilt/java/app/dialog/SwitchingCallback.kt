/*
 * Lets one object stand in for many callback interfaces, so each callback forwards to a concrete
 * target: every method casts target to the type it expects, and apply, onApplyInsets, execute,
 * invoke and the GraphResponse onCompleted also branch on kind. The work spans a PDF save result,
 * a gzipped JSON POST with failures mapped to status codes, billing and task completion, IME
 * content, inset margins, event store upkeep and player notifications. No state exists beyond the
 * two constructor values, so a target of the wrong type for a kind fails with ClassCastException
 * only when the callback fires.
 */
package app.dialog

import activityresult.ResultCallback
import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import ai.prinolix.photoeditor.ui.trial.TrialInfoFragment
import ai.prinolix.editor.share.ShareFragment
import ai.prinolix.tutorial.ui.TutorialFragment
import analytics.AnalyticsEvent
import android.content.ClipData
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.n1_2
import billing2.BillingClientHelpers
import builders.Launcher
import clock.TimeSource
import com.applovin.impl.ev
import com.applovin.impl.tl_2
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.mirator.galnorio.R
import concurrent.DispatcherPool
import concurrent.ExceptionalCompletion
import concurrent.JobBase
import concurrent.PendingResult
import concurrent.PendingResultImpl
import content.ContentWrapper
import encoding.EncodingException
import app.billing2.BillingException
import app.flow.observer.Event
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.StoreFunction
import eventstore.StoreTask
import functions.MultiFunction
import inputcontent.InputContentImpl
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import listeners.EventCallback
import listeners.EventHandler
import logging.Logging
import player.DeviceDetails
import player.MediaInfo
import player.PlayerHandle
import player.PlayerListener
import purchases.ResponseListener
import purchases.ResponseStatus
import responses.LogResponse
import results.ResultFailures
import results.ResultValue
import runtime.ScopeProvider
import runtime.TransportTarget
import scheduling.EventUploader
import scheduling.UploadScheduler
import scheduling.WorkScheduler
import stats.StatsBuilder
import sync.GuardedBlock
import taskapi.TaskSource
import text.TextCues
import tracks.TrackSet
import transport.HttpRequest
import transport.HttpResponse
import transport.TransportBackend
import v4.ContentCommitListener
import video.FrameSize
import viewcompat.ContentBuilder
import viewcompat.InsetsListener
import viewcompat.InsetsSnapshot
import viewcompat.ViewContentCompat

/**
 * A single callback object serving many listener interfaces; [kind] selects
 * which behaviour a shared method runs and [target] holds the captured object.
 */
class SwitchingCallback(val target: Any, val kind: Int) : ResultCallback,
    ResponseListener,
    InsetsListener,
    n1_2,
    ContentCommitListener, DaemonRequest.Callback, LoginClient.OnCompletedListener, ImageRequest.Callback, GuardedBlock, StoreFunction, EventCallback, EventHandler {
    /**
     * Here target is the share fragment and value the chosen document Uri. A null Uri does nothing
     * at all, not even analytics.
     */
    override fun onResult(value: Any?) {
        val fragment = target as ShareFragment
        val uri = value as Uri?
        if (uri != null) {
            val viewModel = fragment.getShareViewModel()
            // Only an explicit true counts as premium. A null or false value posts a purchase
            // request tagged PDF instead of exporting.
            if (viewModel.isPremium.getValue() == true) {
                // The export block runs on DispatcherPool.io within the scope obtained for the
                // view model, so writing the PDF stays off the calling thread.
                Launcher.launch(ScopeProvider.scopeOf(viewModel), DispatcherPool.io, null, ExportPdfBlock(viewModel, uri, null), 2)
            } else {
                viewModel.purchaseEvent.postValue(Event("PDF"))
            }
            // The analytics event is logged whether export started or a purchase was requested, as
            // long as a Uri arrived.
            val event = AnalyticsEvent(22, viewModel.editSession.getLabel())
            viewModel.analytics.log(event)
        }
    }

    /**
     * Here target is the captured exception and the incoming task is failed with it. Kind is not
     * consulted.
     */
    override fun accept(value: Any?) {
        val exception = target as Exception
        val task = value as TaskSource
        task.setFailure(exception)
    }

    /**
     * Kind 9 and kind 15 return a value. The remaining branch fills target as a side effect and
     * falls through to return null.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            9 -> {
                val listener = target as ContentCommitListener
                val input = value as tl_2
                // Whatever this call returns is passed straight back.
                return com.applovin.impl.sdk.ad.b_2.C(listener, input)
            }

            // Kind 15 posts a request body and reduces every outcome to an HttpResponse of status
            // code, optional redirect URL and next-request delay.
            15 -> {
                val backend = target as TransportBackend
                val request = value as HttpRequest
                val url = request.url
                val tag = Logging.formatTag("CctTransportBackend")
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30 seconds, while the read timeout comes from
                // the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Automatic redirects are off so that 301, 302 and 307 reach the branch further
                // down instead of being followed silently.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                // This yields the agent string datatransport/3.3.0 android/.
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
                // The body is gzipped before sending, so this header must match. Accept-Encoding
                // invites a gzipped reply, which is unpacked below only if the server declares it.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The key header is added only when the request carries one.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Closing the gzip stream before the response is read finishes the compressed
                    // body.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are IOException subclasses, so
                    // they must be caught before the general IOException. Network failures become
                    // 500, and encoding or other I/O failures become 400.
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                }
                // This call waits for the server's reply. Header logging below is only at debug
                // level.
                val responseCode = connection.responseCode
                val statusTag = Logging.formatTag("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                Logging.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                Logging.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
                // Redirects are reported back with their target instead of being followed
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // Any other non-200 code comes back with no URL and zero delay; for example,
                    // 503 gives HttpResponse(503, null, 0).
                    if (responseCode != 200) {
                        return HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // A 200 reply is parsed as a LogResponse, and its nextRequestMillis is
                            // passed to the caller as the delay.
                            val nextRequestMillis = LogResponse.parse(BufferedReader(InputStreamReader(it))).nextRequestMillis
                            return HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                // For 301, 302 and 307, the Location header is turned into a URL and returned with
                // the code and zero delay.
                val location = connection.getHeaderField("Location")
                return HttpResponse(responseCode, URL(location), 0L)
            }

            else -> {
                // Cursor rows are grouped by the id in column 0, creating a set the first time an
                // id appears. For example, rows (5,a,x), (5,b,y) and (7,c,z) give 5 mapped to two
                // entries and 7 to one. The cursor is read to the end but not closed here.
                val map = target as MutableMap<Long, MutableSet<MetadataEntry>>
                val cursor = value as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
            }
        }
        return null
    }

    /**
     * Here target is a pending result that is settled exactly once per response.
     */
    override fun onResponse(result: ResponseStatus, list: List<*>?) {
        val deferred = target as PendingResult
        // The list counts as success only if the status is OK and the list is non-null. An OK
        // status with a null list still becomes a failure wrapping BillingException.
        val outcome: Any? = if (BillingClientHelpers.isOk(result) && list != null) list else ResultFailures.create(BillingException(result))
        // A null e means the outcome was not a failure wrapper, so it completes the job directly.
        // Otherwise the job completes with the extracted exception and the flag false.
        val e = ResultValue.failureOf(outcome)
        val job: JobBase = deferred as PendingResultImpl
        if (e == null)
            job.complete(outcome)
        else
            job.complete(ExceptionalCompletion(e, false))
    }

    /**
     * The callback receives bundle then key, but target is invoked with key then bundle, so the
     * argument order is swapped here.
     */
    override fun c(bundle: Bundle, key: String) {
        val listener = target as (String, Bundle) -> Any?
        listener.invoke(key, bundle)
    }

    /**
     * The view in target receives the committed IME content.
     */
    override fun commitContent(content: ContentWrapper, flags: Int, bundle: Bundle?): Boolean {
        var extras = bundle
        val view = target as View
        // On API 25 and later with flag bit 0x01 set, read permission is requested first. If that
        // request throws, false is returned and nothing reaches the view.
        if (Build.VERSION.SDK_INT >= 25) {
            if (flags and 0x01 != 0) {
                try {
                    (content.impl as InputContentImpl).requestPermission()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                // The caller's bundle is copied rather than changed, and the content info is added
                // under the androidx extra key. Below API 25 or without the flag, extras pass
                // through as given.
                val parcelable = (content.impl as InputContentImpl).getInfo()
                if (extras == null)
                    extras = Bundle()
                else
                    extras = Bundle(extras)
                extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable as Parcelable?)
            }
        }
        // Description and content Uri are repackaged as ClipData, and the link Uri and extras are
        // carried over.
        val data = ClipData((content.impl as InputContentImpl).getDescription(), ClipData.Item((content.impl as InputContentImpl).getContentUri()))
        val builder = ContentWrapper(data, 2)
        val uri = (content.impl as InputContentImpl).getLinkUri()
        (builder.impl as ContentBuilder).setLinkUri(uri)
        (builder.impl as ContentBuilder).setExtras(extras)
        // The result is true only when receiveContent gives back null.
        return ViewContentCompat.receiveContent(view, (builder.impl as ContentBuilder).build()) == null
    }

    /**
     * Each branch pushes a close button down by the top inset from getInsets(1) and returns the
     * insets unchanged. A null binding or non-margin layout params leaves the layout untouched.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            2 -> {
                val fragment = target as PurchaseFragment
                val impl = insets.impl
                val topInset = impl.getInsets(1).top
                val layoutParams = fragment.binding?.closeButton?.layoutParams
                val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                // For example, a top inset of 24 plus a dimension of 16 sets topMargin to 40. The
                // purchase and trial screens add this dimension, but the tutorial branch below
                // uses the inset alone.
                marginLayoutParams?.topMargin = topInset + fragment.resources.getDimensionPixelOffset(R.dimen.btn_close_top_margin)
                return insets
            }
            3 -> {
                val fragment = target as TrialInfoFragment
                val impl = insets.impl
                val topInset = impl.getInsets(1).top
                val layoutParams = fragment.binding?.closeButton?.layoutParams
                val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                marginLayoutParams?.topMargin = topInset + fragment.resources.getDimensionPixelOffset(R.dimen.btn_close_top_margin)
                return insets
            }
            else -> {
                val fragment = target as TutorialFragment
                val impl = insets.impl
                val topInset = impl.getInsets(1).top
                val layoutParams = fragment.binding?.closeButton?.layoutParams
                val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                marginLayoutParams?.topMargin = topInset
                return insets
            }
        }
    }

    /**
     * Kinds 16 and 18 return a value. Kind 17 and the remaining branch do their work and fall
     * through to return null.
     */
    override fun execute(): Any? {
        when (kind) {
            16 -> {
                val store = target as EventStore
                // The cutoff is the current time minus maxAgeMillis; for example, 10000 minus 3000
                // gives 7000. It is handed with the store into a transaction whose result is cast
                // to Int.
                val cutoff = (store.clock as TimeSource).currentTime() - store.config.maxAgeMillis
                return store.inTransaction(ev(store, cutoff, 1)) as Int
            }

            17 -> {
                val uploader = target as EventUploader
                val store = uploader.eventStore as EventStore
                // The store task runs inside a transaction and its result is discarded.
                store.inTransaction(StoreTask(store, 0))
            }

            // Kind 18 reads every dropped-event row inside an explicit transaction. The map and
            // builder are shared accumulators filled while the cursor is read.
            18 -> {
                val store = target as EventStore
                val builder = StatsBuilder(8)
                val map = HashMap<Any?, Any?>()
                val db: SQLiteDatabase = store.getDatabase()
                db.beginTransaction()
                try {
                    val rawQuery =
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOfNulls<String>(0)
                        )
                    val stats = EventStore.readCursor(
                        rawQuery,
                        MultiFunction(
                            5,
                            store,
                            map,
                            builder
                        )
                    )
                    // The transaction is marked successful only after reading completes. The
                    // finally block then ends it, so a thrown exception rolls it back.
                    db.setTransactionSuccessful()
                    return stats
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                val scheduler = target as UploadScheduler
                // Each transport target returned by the transaction is scheduled with the
                // arguments 1 and false.
                val contexts = (scheduler.eventStore as EventStore).inTransaction(
                    com.facebook.i_2(
                        19
                    )
                ) as Iterable<TransportTarget>
                for (context in contexts) {
                    (scheduler.workScheduler as WorkScheduler).schedule(context, 1, false)
                }
            }
        }
        return null
    }
    /**
     * Each branch casts target so the smart cast applies, then hands it to the PlayerListener
     * passed as value.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            23 -> {
                target as MediaInfo
                val listener = value as PlayerListener
                listener.onMediaInfoChanged(target)
            }
            24 -> {
                target as PlayerHandle
                val listener = value as PlayerListener
                // Kind 24 passes the handle's current mediaInfo, not the handle itself.
                listener.onMediaInfoChanged(target.state.mediaInfo)
            }

            25 -> {
                target as TextCues
                val listener = value as PlayerListener
                listener.onTextCues(target)
            }

            26 -> {
                target as DeviceDetails
                val listener = value as PlayerListener
                listener.onDeviceDetailsChanged(target)
            }

            27 -> {
                target as FrameSize
                val listener = value as PlayerListener
                listener.onFrameSizeChanged(target)
            }

            else -> {
                // Any kind other than 23 to 27 treats target as a TrackSet.
                target as TrackSet
                val listener = value as PlayerListener
                listener.onTrackSetChanged(target)
            }
        }
    }

    /**
     * Kinds 10 and 11 pick the choose and create dialogs, and every other kind goes to the switch
     * dialog. The response is forwarded with the cast target.
     */
    override fun onCompleted(response: GraphResponse?) {
        when (kind) {
            10 -> {
                ContextChooseDialog.b(target as ContextChooseDialog, response)
            }
            11 -> {
                ContextCreateDialog.b(target as ContextCreateDialog, response)
            }
            else -> {
                ContextSwitchDialog.b(target as ContextSwitchDialog, response)
            }
        }
    }

    override fun onCompleted(response: ImageResponse?) {
        // The image response is forwarded together with the target view.
        ProfilePictureView.a(target as ProfilePictureView, response)
    }

    override fun onCompleted(result: LoginClient.Result?) {
        // The login result is forwarded together with the target fragment.
        LoginFragment.g(target as LoginFragment, result)
    }
}
