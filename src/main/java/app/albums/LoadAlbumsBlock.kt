package app.albums

import app.media2.MediaRepositoryHolder
import app.media2.loadMedia
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the albums flow: it runs the MediaStore query of the repository and emits its
 * loading and loaded states.
 */
class LoadAlbumsBlock(
    private val repositoryHolder: MediaRepositoryHolder,
    completion: Continuation<Unit>?,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        collector.loadMedia(repositoryHolder)
    }
}
