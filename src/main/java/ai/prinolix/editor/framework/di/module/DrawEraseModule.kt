/*
 * Tells Dagger to supply DrawEraseEventImpl wherever a DrawEraseEvent is injected, so consumers
 * depend only on the interface.
 */
package ai.prinolix.editor.framework.di.module

import ai.prinolix.editor.framework.model.drawerase.DrawEraseEvent
import ai.prinolix.editor.framework.model.drawerase.DrawEraseEventImpl
import dagger.Binds
import dagger.Module

@Module
interface DrawEraseModule {
  @Binds
  fun bindsDrawEraseEvent(drawEraseEvent: DrawEraseEventImpl): DrawEraseEvent
}
