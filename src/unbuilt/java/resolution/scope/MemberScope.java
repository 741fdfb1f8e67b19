/*
 * Scope contract that adds lookup of functions and variables by name and filter, and the sets of
 * names it can supply for each kind of member.
 */
package resolution.scope;

import java.util.Collection;
import java.util.Set;

import classid.ClassNameImpl;
import filters.NameFilter;
import lookup.Location;

public interface MemberScope extends ScopeProvider {
  /**
   * Location constant for members of this interface, bound to Location.DEFAULT.
   */
  public static final Location DEFAULT_LOCATION = Location.DEFAULT;

  Collection getContributedFunctions(ClassNameImpl paramClassNameImpl, NameFilter paramNameFilter);

  Collection getContributedVariables(ClassNameImpl paramClassNameImpl, NameFilter paramNameFilter);

  Set getClassifierNames();

  Set getFunctionNames();

  Set getVariableNames();
}
