/*
 * Extension helpers that read or map a Resource's payload without the caller branching on its
 * state.
 */
@file:JvmName("ResourceKt")

package ai.prinolix.editor.home.ui.gallery.model

fun <T> Resource<T>.getDataOrNull() = when(this){
    is Resource.Valid -> data
    is Resource.Invalid -> data
    is Resource.Loading -> data
}

/**
 * Keeps the state and any message; a null payload stays null without calling transform.
 */
fun <T, R> Resource<T>.transform(transform : (T) -> R) : Resource<R> = when(this){
    is Resource.Valid -> Resource.Valid(transform(data))
    is Resource.Invalid -> Resource.Invalid(message,data?.let(transform))
    is Resource.Loading -> Resource.Loading(data?.let(transform))
}
