/*
 * Shared singleton three-argument function that ignores all its arguments and returns
 * Unit.INSTANCE. Its arity of 3 is passed to ArityLambda.
 */
package kotlin.collections.impl;

import app.lambda.ArityLambda;

import coroutines2.FunctionThree;

import kotlin.Unit;

public final class UnitFunction3 extends ArityLambda implements FunctionThree {
    public static final UnitFunction3 INSTANCE = new UnitFunction3();

    public UnitFunction3() {
        super(3);
    }

    @Override // coroutines2.FunctionThree
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return Unit.INSTANCE;
    }
}
