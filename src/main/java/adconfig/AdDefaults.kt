package adconfig

import ads.data.AdData

/** The ad settings before any remote value is applied: a fresh AdData with its defaults. */
object AdDefaults {
    val data: AdData get() = AdData()
}
