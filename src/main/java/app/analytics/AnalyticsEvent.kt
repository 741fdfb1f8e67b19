package app.analytics

import androidx.core.os.bundleOf

/**
 * A status event of the editing screens: the event [name] with the status under "status".
 * Most controls pass a fixed number ([kind]) instead of a name; the merged event class that named
 * each number is not in the tree, so those events are sent as "Event<kind>".
 */
class AnalyticsEvent(name: String, status: String) :
    NamedBundle(name, bundleOf("status" to status)) {

    constructor(status: String, kind: Int) : this("Event$kind", status)

    /** An event of [screen] (a named screen event such as "EditorDrawSelect"). */
    constructor(screen: String, status: String, kind: Int) : this(screen, status)
}
