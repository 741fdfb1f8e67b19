package steps

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.dispatch.InferenceApi
import com.sun.net.httpserver.HttpServer
import inferenceserver.InferenceServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlin.math.abs

// Steps the tests share: the main looper's clock, the device, the inference server stand-in.

/** Runs the main looper for [seconds] of its clock, with short real pauses for the work on other threads. */
fun runFor(seconds: Int) = repeat(seconds * 5) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    Thread.sleep(20)
}

/** Runs the main looper until [done] holds (the server answers in real time), at most 15 s. */
fun runUntil(done: () -> Boolean) {
    repeat(150) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(100)
    }
}

/** The device is online on Wi-Fi (the app checks the transport in some places, the capability in others). */
fun goOnline() {
    val context = RuntimeEnvironment.getApplication()
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifi = ShadowNetworkCapabilities.newInstance()
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
}

/** A device with 4 GB of RAM (the editors size their work from it). */
fun fourGigabytesOfRam() {
    val activityManager = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30 })
}

/** Whether two colours differ by less than 24 in each channel. */
fun closeColour(a: Int, b: Int) = abs(Color.red(a) - Color.red(b)) < 24 &&
    abs(Color.green(a) - Color.green(b)) < 24 && abs(Color.blue(a) - Color.blue(b)) < 24

/** The app's log of each ad request's failure at the stand-ins (AdMob's onAdFailedToLoad, Audience Network's onError). */
fun adNoFills() = ShadowLog.getLogs().filter { it.msg.startsWith("onAdFailedToLoad: ") || it.msg.startsWith("onError: ") }
    .map { it.msg.substringAfter(": ").substringBefore(" {") }

/** The inference server stand-in on a free port of 127.0.0.1, the app's port setting pointed at it, the device online. */
class InferenceServerRule : ExternalResource() {
    lateinit var server: HttpServer

    override fun before() {
        server = InferenceServer.start(0)
        System.setProperty(InferenceApi.PORT_PROPERTY, server.address.port.toString())
        goOnline()
    }

    override fun after() {
        server.stop(0)
        System.clearProperty(InferenceApi.PORT_PROPERTY)
    }
}

/** Runs [block] and returns what reached an uncaught-exception handler meanwhile, on any thread (a crash on a device). */
fun uncaught(block: () -> Unit): List<Throwable> {
    val thrown = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
    try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
    return thrown.toList()
}
