/*
 * Dagger qualifier annotation, kept in compiled classes but hidden from reflection.
 */
package ai.prinolix.photoeditor.core.di.qualifiers

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ApplicationCoroutineScope
