/*
 * Checks that an inflated native ad view holds every required child, keeping no reference to any
 * of them. bind looks the nine children up one by one in a fixed order and returns quietly only
 * when all are found. Otherwise it throws, naming the first missing ID.
 */
package app.ads.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mirator.galnorio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public abstract class NativeAdViewBinder implements ViewBinding {

    public static void bind(View view) {
        // id is moved forward before each lookup, so on failure it names the view that was absent.
        // When several are missing, the order of the checks decides which ID is reported.
        int id = R.id.adTxt;
        // Each cast also throws ClassCastException if a view with this ID exists but has another
        // type.
        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.bottom;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                id = R.id.mainView;
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                    id = R.id.my_ad_body;
                    if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                        id = R.id.my_ad_call_to_action_button;
                        if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                            id = R.id.my_ad_headline;
                            if (((TextView) ViewBindings.findChildViewById(view, id)) != null) {
                                id = R.id.my_ad_icon;
                                if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                                    id = R.id.my_ad_media;
                                    if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                                        // The root itself must be a ShimmerFrameLayout, or this
                                        // cast throws ClassCastException instead of the
                                        // missing-view exception.
                                        ShimmerFrameLayout root = (ShimmerFrameLayout) view;
                                        id = R.id.rate;
                                        if (((ImageView) ViewBindings.findChildViewById(view, id)) != null) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

}
