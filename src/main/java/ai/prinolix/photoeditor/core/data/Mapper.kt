/*
 * Two-way conversion between a producer type P and a consumer type C.
 */
package ai.prinolix.photoeditor.core.data

interface Mapper<P, C> {
    fun mapForProducer(consumer: C): P
    fun mapForConsumer(producer: P): C
}
