package app.viewmodel

/**
 * [CreationExtras] which allows to add values to the extras
 */
class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras) : CreationExtras() {

    init {
        // Entries of initialExtras are added once, at construction; later writes here go only into
        // this map.
        map += initialExtras.map
    }

    /**
     * Note get/set operators allow to write `extras[key] = value`
     */
    operator fun <T> get(key: Callback<T>): T? {
        @Suppress("UNCHECKED_CAST") // we check it on write in a typesafe `set`
        return map[key] as T?
    }

    /**
     * Note get/set operators allow to write `extras[key] = value`
     */
    operator fun <T> set(key: Callback<T>, t: T?) {
        // A null value is stored as an entry, not removed; get returns null for it just as for a
        // missing key.
        map[key] = t
    }
}
