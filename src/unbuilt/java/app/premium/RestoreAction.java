package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.galnorio.ui2.LoadedState;
import app.galnorio.ui2.PackageCardState;

public final class RestoreAction extends zm.j_2 implements Function2 {

    public final PremiumViewModel viewModel;

    public RestoreAction(PremiumViewModel viewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy on each call, so no state carries over between invocations.
        return ((RestoreAction) j(obj, (xm.a_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        return new RestoreAction(viewModel, continuation);
    }

    @Override
    public final Object l(Object obj) {
        LoadedState loadedState;
        ym.a_2 suspended = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        PremiumViewModel premiumViewModel = viewModel;
        Object obj2 = premiumViewModel.mutableBanner.d();
        if (obj2 instanceof LoadedState) {
            loadedState = (LoadedState) obj2;
        } else {
            loadedState = null;
        }
        // Does nothing when the banner holds no LoadedState.
        if (loadedState == null) {
            return Unit.INSTANCE;
        }
        // Rebuilds the banner with only the weekly card selected and a null explanation.
        premiumViewModel.mutableBanner.k(LoadedState.create(PackageCardState.withSelected(loadedState.yearlyCard, false), PackageCardState.withSelected(loadedState.weeklyCard, true), PackageCardState.withSelected(loadedState.lifetimeCard, false), PremiumViewModel.createContinueButton(), null));
        // The loading flag ends up false.
        premiumViewModel.mutableLoading.k(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
