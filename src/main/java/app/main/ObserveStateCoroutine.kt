package app.main

import com.mirator.galnorio.ui.MainActivity

/**
 * Collects the splash state into the [MainActivity].
 */
suspend fun observeSplashState(context: MainActivity): Unit = context.run {
    // Suspends while the state flow emits; each value goes to onSplashState in order.
    splashViewModel.state.collect { onSplashState(it) }
}
