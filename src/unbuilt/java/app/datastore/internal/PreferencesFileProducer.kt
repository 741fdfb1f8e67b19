/*
 * Wraps a zero-argument function and adapts its result according to index, so one class can act as
 * many producers. Indexes 0 to 18, 21 and 22 cast the result to f2_2. Index 19 validates a
 * preferences_pb file and returns its path, 20 builds PreferencesSettings, 25 unwraps
 * PreferencesSuccess and 26 copies an iterable into a list. Indexes 23 and 24 go through
 * scheduleCall and return Unit, and any other index casts the result to a list.
 */
package app.datastore.internal

import androidx.lifecycle.f2_2
import environment.Environment
import files.FileUtils
import lambda.ArityLambda
import lists.EmptyListHolder
import lists.ListUtils
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.functions.Function0
import kotlin.text.u_2
import scheduling.Scheduler
import resolution.scope.MemberScope
import resolution.scope.PreferencesSuccess
import app.buffer.PreferencesSettings

class PreferencesFileProducer(
    val function: Function0<*>,
    val index: Int
) : ArityLambda(0), Function0<Any?> {

    fun owner(): f2_2 = function.invoke() as f2_2

    // Index 23 runs the function directly; any other index hands a copy with index 23 to the scheduler.
    fun scheduleCall() {
        when (index) {
            // A scheduled copy carries index 23, so when it is invoked it reaches this branch and
            // runs the function instead of scheduling again.
            23 -> function.invoke()
            else -> {
                Environment.current
                Scheduler.schedule(PreferencesFileProducer(function, 23))
            }
        }
    }

    override fun invoke(): Any? {
        return when (index) {
            in 0..18, 21, 22 -> {
                owner()
            }
            19 -> {
                val file = function.invoke() as File
                val name = file.name
                // check throws IllegalStateException with this message when the extension differs,
                // so no path is produced for the wrong kind of file.
                check(
                    u_2.P('.', name, "") == "preferences_pb"
                ) {
                    "File extension for file: $file does not match required extension for Preferences" +
                        " file: preferences_pb"
                }
                FileUtils.pathOf(file.absoluteFile)
            }

            23 -> {
                scheduleCall()
                Unit
            }
            24 -> {
                scheduleCall()
                Unit
            }
            20 -> {
                (function.invoke() as PreferencesSettings).build()
            }
            25 -> {
                val data = (function.invoke() as MemberScope)
                if (data is PreferencesSuccess) {
                    data.value
                } else data
            }
            26 -> {
                ListUtils.toList(function.invoke() as Iterable<*>)
            }
            else -> {
                try {
                    function.invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    EmptyListHolder.instance
                }
            }
        }
    }
}
