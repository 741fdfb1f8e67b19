/*
 * Turns a slider value into an intensity on the render surface's gesture listener, then asks the
 * GL view to redraw. Each instance is bound to a RenderSurface, a fragment and a kind.
 * applyIntensity chooses a branch by kind, scales the value, passes it to the listener cast as
 * ZoomableTransform, and then reaches through the fragment's binding to call requestRender on its
 * glView. While the surface has no gesture listener, a call does nothing at all, not even the
 * fragment cast.
 */
package app.export;

import ai.prinolix.photoeditor.home.HomeFragment;
import ai.prinolix.photoeditor.remove.ui.RemoveFragment;

import android.opengl.GLSurfaceView;

import androidx.fragment.app.Fragment;

import app.databinding2.RemoverDrawBinding;
import app.databinding2.RemoverContentBinding;
import app.gallery.InjectableFragment;
import render.RenderSurface;
import transform.GestureAction;
import transform.GestureListener;
import transform.ZoomableTransform;

public final /* synthetic */ class IntensitySliderListener implements GestureAction {
    public final /* synthetic */ RenderSurface controller;
    public final /* synthetic */ Fragment fragment;
    /**
     * Kind 0 means the fragment must be a HomeFragment, and any other value means a
     * RemoveFragment. A mismatch fails with ClassCastException at the cast.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ IntensitySliderListener(RenderSurface renderSurface, InjectableFragment injectableFragment, int kind2) {
        this.kind = kind2;
        this.controller = renderSurface;
        this.fragment = injectableFragment;
    }

    @Override
    public final void applyIntensity(float f) {
        int kind2 = this.kind;
        Fragment injectableFragment = this.fragment;
        RenderSurface openGLFilterController = this.controller;
        switch (kind2) {
            case 0:
                {
                    GestureListener listener = openGLFilterController.gestureListener;
                    if (listener != null) {
                        HomeFragment homeFragment = (HomeFragment) injectableFragment;
                        ((ZoomableTransform) listener).setIntensity(f * 3.5F * 1.5F);
                        RemoverContentBinding binding = homeFragment.getBinding();
                        if (binding != null) {
                            GLSurfaceView surfaceView = binding.glView;
                            // The redraw makes the new intensity visible. If there is no binding
                            // or no glView, the intensity is still set but no frame is requested.
                            if (surfaceView != null) {
                                surfaceView.requestRender();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    GestureListener listener = openGLFilterController.gestureListener;
                    if (listener != null) {
                        RemoveFragment removeFragment = (RemoveFragment) injectableFragment;
                        ((ZoomableTransform) listener).setIntensity(f * 3.5F * 1.5F);
                        RemoverDrawBinding binding = removeFragment.getBinding();
                        if (binding != null) {
                            GLSurfaceView surfaceView = binding.glView;
                            if (surfaceView != null) {
                                surfaceView.requestRender();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
