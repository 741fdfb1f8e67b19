package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.dispatch.AnalyticsEvents;

import billing.SkuDetailsWrapper;

import events.PurchaseEvent;

import app.galnorio.ui2.LoadedState;
import app.galnorio.ui2.PackageCardState;

public final class ShowFeedbackAction extends zm.j_2 implements Function2 {

    public final PremiumViewModel viewModel;
    public final LoadedState state;

    public ShowFeedbackAction(LoadedState loadedState, PremiumViewModel premiumViewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.state = loadedState;
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFeedbackAction) j(obj, (xm.a_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        // Copies keep the state captured at construction, not the current banner.
        return new ShowFeedbackAction(state, viewModel, continuation);
    }

    @Override
    public final Object l(Object obj) {
        SkuDetailsWrapper skuDetailsWrapper;
        ym.a_2 suspended = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        LoadedState loadedState = state;
        // Plan priority is weekly if selected, then lifetime, then yearly, even when no card is
        // selected.
        PackageCardState packageCardState = loadedState.weeklyCard;
        if (packageCardState.isSelected) {
            skuDetailsWrapper = packageCardState.skuDetails;
        } else {
            PackageCardState packageCardState2 = loadedState.lifetimeCard;
            if (packageCardState2.isSelected) {
                skuDetailsWrapper = packageCardState2.skuDetails;
            } else {
                skuDetailsWrapper = loadedState.yearlyCard.skuDetails;
            }
        }
        PremiumViewModel premiumViewModel = viewModel;
        // Posts a purchase event for the chosen plan.
        premiumViewModel.mutablePlans.k(new PurchaseEvent(skuDetailsWrapper));
        // Logs only when yearly is selected; 16 is passed through unchanged.
        if (loadedState.yearlyCard.isSelected) {
            AnalyticsEvents.logEvent("opened", 16, premiumViewModel.eventSource);
        }
        return Unit.INSTANCE;
    }
}
