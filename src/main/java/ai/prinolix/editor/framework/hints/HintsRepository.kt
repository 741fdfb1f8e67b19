/*
 * Contract for looking up an Int resource for a given hint tag.
 */
package ai.prinolix.editor.framework.hints

interface HintsRepository {
    suspend fun getHintResource(tag: String): Int
}
