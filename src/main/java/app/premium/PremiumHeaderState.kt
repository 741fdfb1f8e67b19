package app.premium

import app.flow.observer.Event

/** The plan named in the purchase screen's header, e.g. an expired plan; shown once. */
class PremiumHeaderState(planName: String) : Event<String>(planName)
