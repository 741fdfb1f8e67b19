package app.di

/**
 * The assisted download-manager factory of the view-model component (ScopedProvider id 6).
 */
typealias SubcomponentA = ScopedProviderHolder

/**
 * The assisted local-asset factory of the view-model component (ScopedProvider id 7).
 */
typealias SubcomponentB = ScopedProviderLink
