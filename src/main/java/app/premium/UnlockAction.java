/*
 * Coroutine body that selects the yearly plan when the premium banner holds loaded plans. It
 * rebuilds the banner with only the yearly card passed true, a new continue button and an
 * explanation derived from the yearly SKU details, then sets loading to true. It returns without
 * changes when the banner is not a LoadedState.
 */
package app.premium;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.galnorio.ui.LoadedState;
import app.galnorio.ui.PackageCardState;

public final class UnlockAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumViewModel viewModel;

    public UnlockAction(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UnlockAction(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoadedState loadedState;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        PremiumViewModel premiumViewModel = viewModel;
        Object obj2 = premiumViewModel.getMutableBanner().getValue();
        // Only a LoadedState banner is acted on; null or any other value ends the run at once.
        if (obj2 instanceof LoadedState) {
            loadedState = (LoadedState) obj2;
        } else {
            loadedState = null;
        }
        if (loadedState == null) {
            return Unit.INSTANCE;
        }
        // Unlike the lifetime and weekly selections, this one passes an explanation, built from
        // the yearly card's SKU details in the old state.
        premiumViewModel.getMutableBanner().setValue(new LoadedState(PremiumViewModel.withSelected(loadedState.getYearlyCard(), true), PremiumViewModel.withSelected(loadedState.getWeeklyCard(), false), PremiumViewModel.withSelected(loadedState.getLifetimeCard(), false), PremiumViewModel.createContinueButton(), premiumViewModel.explanation(loadedState.getYearlyCard().getSkuDetails())));
        // Loading is set to true here, whereas the lifetime and weekly selections set it to false.
        premiumViewModel.getMutableLoading().setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
