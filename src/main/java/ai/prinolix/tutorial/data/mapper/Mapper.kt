package ai.prinolix.tutorial.data.mapper

/**
 * Interface to convert data from one type to another
 * */
interface Mapper<P : Any, C : Any> {

    /**
     * Function to convert data from P type (producer) to C type (consumer)
     * */
    fun mapForConsumer(producer: P): C

    /**
     * Function to convert data from C type (consumer) to P type (producer)
     * */
    fun mapForProducer(consumer: C): P
}
