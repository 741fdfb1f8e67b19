package ai.prinolix.editor.home.ui.gallery.model

sealed class Resource<out T> {

    /**
     *
     * The RESULT data type contains the data error in any case.
     *
     * [Loading]
     *   -> Progress represents resource in loading state.
     *   -> Here T is optional data.
     *
     * [Valid]
     *   -> Success data represents the resource in valid state.
     *   -> Here T is of success (valid) data-type.
     *
     * [Invalid]
     *   -> Invalid data represents the resource in invalid state.
     *   -> String is the Error message.
     *   -> Here T is of invalid (error) data-type.
     */

    data class Loading<T> constructor(val data : T? = null) : Resource<T>()

    /**
     * Only Valid guarantees data of type T. Loading and Invalid may hold null.
     */
    data class Valid<T> constructor(val data: T) : Resource<T>()

    /**
     * A message is always required, and data defaults to null.
     */
    data class Invalid<T> constructor(val message: String, val data : T? = null) : Resource<T>()
}
