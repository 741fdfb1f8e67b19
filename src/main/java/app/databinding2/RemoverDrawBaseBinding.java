/*
 * Declares the views shared by the remover screens: banner, feature list and its background,
 * gallery, save, tutorial and remove buttons, GL surface, premium image, success animation and
 * zoom reset. It also declares three included bindings. A subclass maps the layout and passes each
 * view to the constructor in a fixed order. mDrawState holds the toolbar listener that the
 * subclass gives to the task bar.
 */
package app.databinding2;

import ai.prinolix.photoeditor.glengine.view.GLView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BottomBarBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;
import toolbar.ToolbarActionListener;

public abstract class RemoverDrawBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Public and mutable. RemoverTitledBinding reads it in executeBindings and passes it to
     * taskBarLayout as its toolbar listener.
     */
    public ToolbarActionListener mDrawState;
    public final FrameLayout bannerAd;
    public final View featuresBackground;
    /**
     * rootBar, bottomBar and taskBarLayout are bindings rather than views. Each has its own
     * pending work and lifecycle owner, which the subclass forwards.
     */
    public final ToggleBarBaseBinding rootBar;
    public final ShapeableImageView gallery;
    public final MaterialButton saveButton;
    public final AppCompatImageView tutorialButton;
    public final LottieAnimationView removeButton;
    public final BottomBarBinding bottomBar;
    public final GLView glView;
    public final ShapeableImageView premiumImage;
    public final TaskBarBinding2 taskBarLayout;
    public final LottieAnimationView successAnimation;
    public final RecyclerView featuresList;
    public final ImageView zoomRestore;

    static {
        DEFAULT_VALUE = 0;
    }

    public RemoverDrawBaseBinding(Object obj, View view, FrameLayout frameLayout, View view2, ToggleBarBaseBinding toggleBarBaseBinding, ShapeableImageView shapeableImageView, MaterialButton materialButton, AppCompatImageView appCompatImageView, LottieAnimationView lottieAnimationView, BottomBarBinding bottomBarBinding, GLView gLView, ShapeableImageView shapeableImageView2, TaskBarBinding2 taskBarBinding2, LottieAnimationView lottieAnimationView2, RecyclerView recyclerView, ImageView imageView) {
        // The 3 reserves three observable local fields. They match the three included bindings
        // whose changes the subclass handles in onFieldChange as ids 0, 1 and 2.
        super(obj, view, 3);
        this.bannerAd = frameLayout;
        this.featuresBackground = view2;
        this.rootBar = toggleBarBaseBinding;
        this.gallery = shapeableImageView;
        this.saveButton = materialButton;
        this.tutorialButton = appCompatImageView;
        this.removeButton = lottieAnimationView;
        this.bottomBar = bottomBarBinding;
        this.glView = gLView;
        this.premiumImage = shapeableImageView2;
        this.taskBarLayout = taskBarBinding2;
        this.successAnimation = lottieAnimationView2;
        this.featuresList = recyclerView;
        this.zoomRestore = imageView;
    }
}
