/*
 * Zero-argument function that builds a list of scope entries from its owner's descriptor. Which
 * entries it builds depends on the kind it was created with.
 */
package resolution.scope;

import entries.ScopeEntry;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.support.ScopeEntries;
import collect.CollectionUtils;
import kotlin.jvm.internal.Lambda;

public final class ListSupplier extends Lambda implements Function0 {
  public final int kind;

  public final ScopeOwner owner;

  public ListSupplier(ScopeOwner owner, int kind) {
    super(0);
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * Each call builds a new list from owner.descriptor and does not cache it.
   */
  public final List buildList() {
    int kind = this.kind;
    ScopeOwner owner = this.owner;
    // kind 0 yields two entries, every other kind a single one
    switch (kind) {
      case 0:
        // Kind 0 returns firstEntry and then secondEntry.
        return CollectionUtils.listOf(new ScopeEntry[]{ScopeEntries.firstEntry(owner.descriptor), ScopeEntries.secondEntry(owner.descriptor)});
      default:
        return CollectionUtils.listOfSingle(ScopeEntries.singleEntry(owner.descriptor));
    }
  }

  @Override
  public final Object invoke() {
    // Both branches call buildList, so kind only matters inside buildList.
    switch (kind) {
      case 0:
        return buildList();
      default:
        return buildList();
    }
  }
}
