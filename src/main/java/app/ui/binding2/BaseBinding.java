package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.ProductDetails;
import com.mirator.galnorio.R;

import java.util.List;

import app.discount.UIState;
import app.discount.timer.DiscountTimerState;
import app.discount.timer.Loaded;
import app.discount.timer.TimerRunning;
import app.galnorio.ui.ResourceText;

/**
 * Binding of the discount dialog (discount_dialog): the countdown, the yearly plan's original and
 * discounted price, its explanation and the call to action. Setting timerState or
 * subscriptionState shows it at once.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final ConstraintLayout layoutCallToAction;
    public final TextView discountedPriceText;
    public final TextView minutesText;
    public final TextView originalPriceText;
    public final TextView secondsText;
    public final TextView explanationText;
    public final TextView tocText;
    /** The call to action, under the name the dialog uses for it. */
    public final View subscribeButton;
    /** A banner of the other discount layout; this layout has none, so it stays null. */
    public View wellBackPopUpBanner;

    private DiscountTimerState timerState;
    private Object subscriptionState;
    private UIState uiState;

    public BaseBinding(Object bindingComponent, View root, ImageView closeButton, ConstraintLayout layoutCallToAction,
                       TextView discountedPriceText, TextView minutesText, TextView originalPriceText,
                       TextView secondsText, TextView explanationText, TextView tocText) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.layoutCallToAction = layoutCallToAction;
        this.discountedPriceText = discountedPriceText;
        this.minutesText = minutesText;
        this.originalPriceText = originalPriceText;
        this.secondsText = secondsText;
        this.explanationText = explanationText;
        this.tocText = tocText;
        this.subscribeButton = layoutCallToAction;
    }

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.discount_dialog, root, attachToRoot, null);
    }

    public DiscountTimerState getTimerState() {
        return timerState;
    }

    /** A running timer shows its minutes and seconds, e.g. 125000 ms as "02" and "05". */
    public void setTimerState(DiscountTimerState state) {
        this.timerState = state;
        long seconds = state instanceof TimerRunning ? ((TimerRunning) state).getMillisUntilFinished() / 1000 : 0L;
        minutesText.setText(String.format("%02d", seconds / 60));
        secondsText.setText(String.format("%02d", seconds % 60));
    }

    public Object getSubscriptionState() {
        return subscriptionState;
    }

    /**
     * A loaded yearly plan shows the price after its offer as the original price, the offer's
     * first phase as the discounted price, and the explanation when there is one.
     */
    public void setSubscriptionState(Object state) {
        this.subscriptionState = state;
        boolean loaded = state instanceof Loaded;
        layoutCallToAction.setVisibility(loaded ? View.VISIBLE : View.INVISIBLE);
        if (!loaded) {
            return;
        }
        Loaded plan = (Loaded) state;
        List<ProductDetails.SubscriptionOfferDetails> offers = plan.getYearlySkuDetails().getSkuDetails().getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
            discountedPriceText.setText(phases.get(0).getFormattedPrice());
            originalPriceText.setText(phases.get(phases.size() - 1).getFormattedPrice());
        }
        ResourceText text = plan.getExplanationText();
        if (text != null) {
            explanationText.setVisibility(View.VISIBLE);
            explanationText.setText(explanationText.getContext().getString(text.getStringResource(), text.getParams().toArray()));
        } else {
            explanationText.setVisibility(View.INVISIBLE);
        }
    }

    public UIState getUiState() {
        return uiState;
    }

    /** The dialog's state; its timer part is shown like timerState. */
    public void setUiState(UIState state) {
        this.uiState = state;
        if (state != null && state.getTimerState() != null) {
            setTimerState(state.getTimerState());
        }
    }
}
