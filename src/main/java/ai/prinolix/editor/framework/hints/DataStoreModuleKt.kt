/*
 * Name of the file behind the hint-preferences DataStore, placed in the app's datastore directory.
 */
@file:JvmName("DataStoreModuleKt")

package ai.prinolix.editor.framework.hints

internal const val DATA_STORE_FILE_NAME = "editor_hint_prefs.pb"
