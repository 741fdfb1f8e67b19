/*
 * Chooses a SwitchFunction for its FunctionHolder base: kind 1 gives forKind21, kind 2 gives
 * forKind22, and any other kind gives forKind1.
 */
package app.misc;

import app.dispatch2.SwitchFunction;

import functions.FunctionHolder;

public final class FallbackMessageFactory extends FunctionHolder {

    public FallbackMessageFactory(int kind) {
        super(kind == 1 ? SwitchFunction.forKind21 : (kind == 2 ? SwitchFunction.forKind22 : SwitchFunction.forKind1));
    }

    public FallbackMessageFactory(int kind, int marker) {
        // Maps kind to 1, 2 or 0 first, which picks the same function as the one-argument
        // constructor.
        this(kind == 1 ? 1 : (kind == 2 ? 2 : 0));
    }
}
