/*
 * Coroutine body that turns a snapshot of the loaded plans into a purchase request. It picks the
 * SKU of the selected card, posts it wrapped in an Event to the view model's purchase event, and
 * logs an analytics event when the yearly card is the selected one. It works on the state captured
 * at construction, not on the banner's current value.
 */
package app.premium;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.dispatch.AnalyticsEvents;

import billing.SkuDetailsWrapper;

import app.flow.observer.Event;

import app.galnorio.ui.LoadedState;
import app.galnorio.ui.PackageCardState;

public final class ShowFeedbackAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumViewModel viewModel;
    public final LoadedState state;

    public ShowFeedbackAction(LoadedState loadedState, PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.state = loadedState;
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFeedbackAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured state is handed on, so every run works from that same snapshot.
        return new ShowFeedbackAction(state, viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SkuDetailsWrapper skuDetailsWrapper;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        LoadedState loadedState = state;
        PackageCardState packageCardState = loadedState.getWeeklyCard();
        // Priority is weekly, then lifetime, then yearly, and yearly is used even when it is not
        // selected. For example, weekly unselected and lifetime selected gives the lifetime SKU;
        // none selected gives the yearly SKU.
        if (packageCardState.isSelected()) {
            skuDetailsWrapper = packageCardState.getSkuDetails();
        } else {
            PackageCardState packageCardState2 = loadedState.getLifetimeCard();
            if (packageCardState2.isSelected()) {
                skuDetailsWrapper = packageCardState2.getSkuDetails();
            } else {
                skuDetailsWrapper = loadedState.getYearlyCard().getSkuDetails();
            }
        }
        PremiumViewModel premiumViewModel = viewModel;
        premiumViewModel.getPurchaseEvent().setValue(new Event(skuDetailsWrapper));
        // The event is logged with the view model's source and the value 16 only when the yearly
        // card is selected; other plans post the purchase event without logging.
        if (loadedState.getYearlyCard().isSelected()) {
            AnalyticsEvents.logEvent("opened", 16, premiumViewModel.getEventSource());
        }
        return Unit.INSTANCE;
    }
}
