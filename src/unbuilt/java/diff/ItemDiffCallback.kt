/*
 * Compares list entries cast to Callback: sameness by equals, contents by id and state.
 */
package diff

import adapter.ObjectLoadCoroutine
import model.Callback

/**
 * 현재 리스트와 리스트를 비교하여 refresh 여부를 결정하기 위한 클래스입니다.
 */
object ItemDiffCallback : ObjectLoadCoroutine() {
    /**
     * Any item that is not a Callback makes the cast throw ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldCallback = oldItem as Callback
        val newCallback = newItem as Callback
        return oldCallback == newCallback
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldCallback = oldItem as Callback
        val newCallback = newItem as Callback
        return (oldCallback.id == newCallback.id &&
                oldCallback.state == newCallback.state)
    }
}
