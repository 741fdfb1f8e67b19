/*
 * Runs queued suspend tasks in order: each executeAll drains its ConcurrentLinkedQueue until it is
 * empty, and the two-argument variant passes the same texture and framebuffer ids to every task.
 */
package ai.prinolix.photoeditor.glengine.extensions

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Extension functions for running queued suspend functions.
 */

internal suspend fun (suspend () -> Unit).execute() = this.invoke()

internal suspend fun (suspend (Int, Int) -> Unit).execute(textureId: Int, frameBuffer:Int) = this.invoke(textureId, frameBuffer)

internal suspend fun ConcurrentLinkedQueue<suspend (Int, Int) -> Unit>.executeAll(textureId: Int, frameBuffer:Int){
    // Tasks added while draining also run, and poll may still return null if another thread
    // empties the queue first.
    while (!isEmpty()) {
        poll()?.execute(textureId, frameBuffer)
    }
}

internal suspend fun ConcurrentLinkedQueue<suspend () -> Unit>.executeAll(){
    while (!isEmpty()) {
        poll()?.execute()
    }
}
