/*
 * Base lookup contract: find one classifier by name and filter, or collect descriptors chosen by
 * an ObjectLoadCoroutine and a Function1.
 */
package resolution.scope;

import java.util.Collection;

import classid.ClassNameImpl;
import descriptors.ClassifierDescriptor;
import filters.NameFilter;
import kotlin.jvm.functions.Function1;

public interface ScopeProvider {
  ClassifierDescriptor getContributedClassifier(ClassNameImpl paramClassNameImpl, NameFilter paramNameFilter);

  Collection getContributedDescriptors(ObjectLoadCoroutine paramObjectLoadCoroutine, Function1 paramFunction1);
}
