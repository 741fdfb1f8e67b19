@file:JvmName("PaymentResourceKt")

package ai.prinolix.payments.models

/**
 * Returns the [PaymentResource.Success.data]
 * if this instance represents [PaymentResource.Success].
 * Returns null if it is a [PaymentResource.Error].
 *
 * This function is a shorthand for `getOrDefault { null }`.
 */
fun <T> PaymentResource<T>.getDataOrNull(): T? = when (this) {
    is PaymentResource.Success -> data
    is PaymentResource.Error -> null
}


/**
 * Returns the [PaymentResource.Success.data]
 * if this instance represents [PaymentResource.Success]
 * or default if it is a [PaymentResource.Error]
 * or if it is a [PaymentResource.Success] but [PaymentResource.Success.data] is `null`.
 */
fun <T> PaymentResource<T>.getOrDefault(default: () -> T): T =
    (this as? PaymentResource.Success)?.data ?: default.invoke()


/**
 * Transforms the [PaymentResource.Success] state of [PaymentResource] using [transform] function.
 */
fun <T, R> PaymentResource<T>.transform(transform: (T) -> R): PaymentResource<R> = when (this) {
    is PaymentResource.Success -> PaymentResource.Success(transform(data))
    is PaymentResource.Error -> PaymentResource.Error(code, message)
}


/**
 * Combines the [PaymentResource.Success] data of this [PaymentResource] and [resource] using [transform] function.
 * Returns the first [PaymentResource.Error] otherwise.
 */
fun <T, R, O> PaymentResource<T>.transformWithResource(
    resource: PaymentResource<R>,
    transform: (T, R) -> O
): PaymentResource<O> = when (this) {
    is PaymentResource.Error -> PaymentResource.Error(code, message)
    is PaymentResource.Success -> when (resource) {
        is PaymentResource.Error -> PaymentResource.Error(resource.code, resource.message)
        is PaymentResource.Success -> PaymentResource.Success(transform(data, resource.data))
    }
}
