/*
 * Builds a view binding for the ad dialog. It looks up six views by id under a FrameLayout root
 * and stops at the first one that is absent. bind checks them in a fixed order and keeps four in
 * fields; the card and the constraint layout are only checked for presence. getRoot returns the
 * root the binding was built with.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirator.galnorio.R;

import app.removal.BackPressedHelper;
import androidx.viewbinding.ViewBinding;

public final class AdDialogBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageButton ivClose;
    public final TextView ivTitle;
    public final VideoView ivVideo;
    public final TextView tvDescription;

    public AdDialogBinding(FrameLayout frameLayout, ImageButton button, TextView imageView, VideoView cardView, TextView imageView2) {
        this.rootView = frameLayout;
        this.ivClose = button;
        this.ivTitle = imageView;
        this.ivVideo = cardView;
        this.tvDescription = imageView2;
    }

    /**
     * The view passed in must be a FrameLayout because it is cast for the root field. Any other
     * type throws a ClassCastException once all lookups succeed.
     */
    public static AdDialogBinding bind(View view) {
        String resourceName;
        // i is set to each id just before that id is looked up, so a null result leaves it there.
        // For example, if iv_card is found and iv_close is not, i ends as R.id.iv_close and the
        // exception names that resource.
        int i = R.id.iv_card;
        CardView cardView = (CardView) BackPressedHelper.findChildViewById(R.id.iv_card, view);
        if (cardView != null) {
            i = R.id.iv_close;
            ImageButton imageButton = (ImageButton) BackPressedHelper.findChildViewById(R.id.iv_close, view);
            if (imageButton != null) {
                i = R.id.iv_constraint;
                ConstraintLayout constraintLayout = (ConstraintLayout) BackPressedHelper.findChildViewById(R.id.iv_constraint, view);
                if (constraintLayout != null) {
                    i = R.id.iv_title;
                    TextView imageView = (TextView) BackPressedHelper.findChildViewById(R.id.iv_title, view);
                    if (imageView != null) {
                        i = R.id.iv_video;
                        VideoView videoView = (VideoView) BackPressedHelper.findChildViewById(R.id.iv_video, view);
                        if (videoView != null) {
                            i = R.id.tv_description;
                            TextView imageView2 = (TextView) BackPressedHelper.findChildViewById(R.id.tv_description, view);
                            if (imageView2 != null) {
                                // Reached only when all six lookups returned non-null.
                                return new AdDialogBinding((FrameLayout) view, imageButton, imageView, videoView, imageView2);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that was not found.
        resourceName = view.getResources().getResourceName(i);
        // A missing view is reported as a NullPointerException whose message ends with the full
        // resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
