/*
 * Contract for a suspending source that returns a list of T for optional params.
 */
package ai.prinolix.photoeditor.core.data

interface DataRepository<T, params> {
    suspend fun getData(params: params? = null): List<T>
}
