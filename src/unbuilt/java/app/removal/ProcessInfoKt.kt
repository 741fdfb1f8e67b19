/*
 * Lists running processes that share this app's uid as ProcessInfo values, each flagged by whether
 * its name equals the app's process name. A missing ActivityManager or a null process list yields
 * an empty list.
 */
package app.removal

import android.app.ActivityManager
import android.content.Context
import process.ProcessInfo

internal fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
    val uid = context.applicationInfo.uid
    val thisProcess = context.applicationInfo.processName
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val sameUid = (manager?.runningAppProcesses ?: emptyList()).filterNotNull().filter {
        it.uid == uid
    }
    return sameUid.mapTo(ArrayList(sameUid.size)) { runningAppProcessInfo ->
        ProcessInfo(
            runningAppProcessInfo.pid,
            runningAppProcessInfo.importance,
            runningAppProcessInfo.processName,
            runningAppProcessInfo.processName == thisProcess
        )
    }
}
