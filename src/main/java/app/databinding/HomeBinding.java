/*
 * Base binding for the home screen: it keeps the drawer layout, content frame, loading animation,
 * navigation view and toolbar, the nested NavigationDrawerBinding for the included drawer content,
 * and a DrawerViewModel slot. View references are final and set once, so only the model changes.
 * ViewDataBinding is told of one observed field, which HomeBindingImpl uses for the nested
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.datastore.internal.DrawerViewModel;

public abstract class HomeBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;
    // views
    public final com.airbnb.lottie.LottieAnimationView lottiePbLoading;
    // variables
    public DrawerViewModel homeModel;

    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final com.google.android.material.appbar.MaterialToolbar homeToolbar;
    public final NavigationDrawerBinding navigationDrawerPart;
    public final com.google.android.material.navigation.NavigationView navigationView;

    public final android.widget.FrameLayout contentFrame;

    public HomeBinding(
            Object ck, View view,
            androidx.drawerlayout.widget.DrawerLayout drawerLayout, android.widget.FrameLayout contentFrame,
            NavigationDrawerBinding navigationDrawerPart,
            com.airbnb.lottie.LottieAnimationView lottiePbLoading,
            com.google.android.material.navigation.NavigationView navigationView,
            com.google.android.material.appbar.MaterialToolbar homeToolbar
    ) {
        super(ck, view, 1);
        this.drawerLayout = drawerLayout;
        this.navigationDrawerPart = navigationDrawerPart;
        this.lottiePbLoading = lottiePbLoading;
        this.navigationView = navigationView;
        this.homeToolbar = homeToolbar;
        this.contentFrame = contentFrame;
    }

}
