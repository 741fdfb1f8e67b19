package app.datastore.internal

/**
 * Value type of PrefsViewModel's primary, secondary and tertiary slots. No screen posts or reads
 * them, so it carries no data.
 */
class Landmark
