/*
 * Coroutine body that selects the weekly plan when the premium banner holds loaded plans, then
 * ends loading. It rebuilds the banner from the current cards with only the weekly card passed
 * true, a new continue button and a null explanation, and sets loading to false. If the banner is
 * not loaded yet, nothing changes.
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

public final class RestoreAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumViewModel viewModel;

    public RestoreAction(PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create makes a fresh instance bound to the same view model, which then runs once with
        // Unit.
        return ((RestoreAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreAction(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoadedState loadedState;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        PremiumViewModel premiumViewModel = viewModel;
        Object obj2 = premiumViewModel.getMutableBanner().getValue();
        // A banner that is null or holds any other state type makes the action return early,
        // without touching loading.
        if (obj2 instanceof LoadedState) {
            loadedState = (LoadedState) obj2;
        } else {
            loadedState = null;
        }
        if (loadedState == null) {
            return Unit.INSTANCE;
        }
        // Flags are false, true, false for yearly, weekly, lifetime, so only the weekly card is
        // passed true.
        premiumViewModel.getMutableBanner().setValue(new LoadedState(PremiumViewModel.withSelected(loadedState.getYearlyCard(), false), PremiumViewModel.withSelected(loadedState.getWeeklyCard(), true), PremiumViewModel.withSelected(loadedState.getLifetimeCard(), false), PremiumViewModel.createContinueButton(), null));
        premiumViewModel.getMutableLoading().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
