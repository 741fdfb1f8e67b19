package app.image

/**
 * State of the session image: [BitmapItem] carries the loaded bitmap, [FirstSingleton] marks a
 * load in progress, [SecondSingleton] the state before any load and [SingletonBase] a failed load.
 */
abstract class DetectionState
