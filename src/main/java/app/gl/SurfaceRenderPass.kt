package app.gl

// Draws through the surface pipeline when enabled; otherwise the base filter gets its coordinates back
internal suspend fun GlRenderer.renderSurfacePass(enabled: Boolean) {
  // Set before the early return, so onDrawFrame uses the base filter when disabled.
  surfaceEnabled = enabled

  val surface = renderer
  if (!enabled || surface == null) {
    pipeline.setCoordinates(surfaceCubeBuffer, textureBuffer)
    return
  }

  surface.drawQuad(cubeBuffer, surfaceCubeBuffer, textureBuffer)
  surface.processFrame(viewportSize)
}
