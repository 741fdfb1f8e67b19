package events

import android.os.Bundle
import app.analytics.NamedBundle

/**
 * A user action on the home screens, sent under "ActionEvent" with the action's code (2: the
 * drawer's premium switch).
 */
class ActionEvent(code: Int) : NamedBundle("ActionEvent", Bundle().apply { putInt("action", code) })
