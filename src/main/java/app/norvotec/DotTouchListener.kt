package app.norvotec

/**
 * What GLView holds as its dot-trace listener: the state of the dots the user places on the
 * image (NorvoTecState).
 */
interface DotTouchListener
