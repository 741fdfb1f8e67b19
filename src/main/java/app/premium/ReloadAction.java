/*
 * Coroutine body that selects the lifetime plan when the premium banner already holds loaded
 * plans, and then ends loading. It reads the view model's banner and rebuilds it with only the
 * lifetime card passed true, a fresh continue button and no explanation. It then sets loading to
 * false.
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

public final class ReloadAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumViewModel viewModel;

    public ReloadAction(PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a new instance through create and runs it with Unit as the resume
        // value, so no state carries over between calls.
        return ((ReloadAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadAction(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoadedState success;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        PremiumViewModel premiumViewModel = viewModel;
        Object obj2 = premiumViewModel.getMutableBanner().getValue();
        // Any other banner value, including null, leaves both the banner and the loading flag
        // untouched.
        if (obj2 instanceof LoadedState) {
            success = (LoadedState) obj2;
        } else {
            success = null;
        }
        if (success == null) {
            return Unit.INSTANCE;
        }
        // Cards are rebuilt in the order yearly, weekly, lifetime with flags false, false, true,
        // so only the lifetime card is passed true.
        premiumViewModel.getMutableBanner().setValue(new LoadedState(PremiumViewModel.withSelected(success.getYearlyCard(), false), PremiumViewModel.withSelected(success.getWeeklyCard(), false), PremiumViewModel.withSelected(success.getLifetimeCard(), true), PremiumViewModel.createContinueButton(), null));
        premiumViewModel.getMutableLoading().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
