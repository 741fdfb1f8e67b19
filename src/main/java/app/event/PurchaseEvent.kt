package app.event

import app.flow.observer.Event

/** A one-shot event of the purchase screens; see app.flow.observer.Event. */
typealias PurchaseEvent<T> = Event<T>
