/*
 * Shared singleton one-argument function that ignores its argument and always returns
 * Boolean.TRUE. Its arity of 1 is passed to ArityLambda.
 */
package kotlin.collections.impl;

import app.lambda.ArityLambda;

import kotlin.jvm.functions.Function1;

public final class AlwaysTrue extends ArityLambda implements Function1 {
    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    public AlwaysTrue() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return Boolean.TRUE;
    }
}
