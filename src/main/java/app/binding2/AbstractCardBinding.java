/*
 * Base data binding that keeps three child views under generic names and, for card layouts, a card
 * and a headline as well. The two constructors differ only in the concrete view types they accept
 * and in whether they fill cardView and headlineView.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public final View primaryView;

    public final View secondaryView;

    public final View tertiaryView;

    public CardView cardView;

    public TextView headlineView;

    /**
     * Image and progress variant: cardView and headlineView stay null, so code reading them must
     * check first.
     */
    public AbstractCardBinding(final Object lock, final View root, final AppCompatImageView primaryView, final AppCompatImageView secondaryView, final ProgressBar tertiaryView) {
        // The 0 is the local field count passed to ViewDataBinding, so no observable fields are
        // tracked.
        super(lock, root, 0);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    public AbstractCardBinding(final Object lock, final View root, final CardView primaryView, final FrameLayout secondaryView, final MaterialButton tertiaryView, final CardView cardView, final TextView headlineView) {
        super(lock, root, 0);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.cardView = cardView;
        this.headlineView = headlineView;
    }
}
