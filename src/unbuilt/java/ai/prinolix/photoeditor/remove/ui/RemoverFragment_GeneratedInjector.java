/*
 * Hilt entry point in the fragment component through which RemoverFragment receives its field
 * injections.
 */
package ai.prinolix.photoeditor.remove.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RemoverFragment_GeneratedInjector {
  void injectRemoverFragment(RemoverFragment removerFragment);
}
