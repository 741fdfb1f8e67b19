/*
 * Names a Kotlin Function1, a one-argument callable, adding no members.
 */
package app.core2;

import kotlin.jvm.functions.Function1;

public interface UnaryAction extends Function1 {
}
