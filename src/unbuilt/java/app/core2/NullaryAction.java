/*
 * Names a Kotlin Function0, a no-argument callable, adding no members.
 */
package app.core2;

import kotlin.jvm.functions.Function0;

public interface NullaryAction extends Function0 {
}
