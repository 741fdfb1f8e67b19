/*
 * Keeps a fragment and an integer kind together as a FragmentBinding, with both values fixed when
 * the object is built.
 */
package app.export;

import androidx.fragment.app.Fragment;

import app.gallery.InjectableFragment;
import transform.FragmentBinding;

public final /* synthetic */ class FragmentHolder implements FragmentBinding {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Fragment fragment;

    /**
     * Only an InjectableFragment is accepted, but it is stored as a plain Fragment.
     */
    public /* synthetic */ FragmentHolder(InjectableFragment injectableFragment, int kind2) {
        this.kind = kind2;
        this.fragment = injectableFragment;
    }
}
