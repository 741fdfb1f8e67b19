/*
 * Declares an abstract BaseProvider subclass that adds no members of its own.
 */
package lifecycle.base;

import common.BaseProvider;

public abstract class ProviderBaseA extends BaseProvider {}
