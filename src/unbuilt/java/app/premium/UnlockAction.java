package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.galnorio.ui2.LoadedState;
import app.galnorio.ui2.PackageCardState;

public final class UnlockAction extends zm.j_2 implements Function2 {

    public final PremiumViewModel viewModel;

    public UnlockAction(PremiumViewModel premiumViewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UnlockAction) j(obj, (xm.a_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        return new UnlockAction(viewModel, continuation);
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
        // Does nothing unless the banner currently holds a LoadedState.
        if (loadedState == null) {
            return Unit.INSTANCE;
        }
        // Selects only the yearly card and attaches an explanation built from the yearly SKU
        // details.
        premiumViewModel.mutableBanner.k(LoadedState.create(PackageCardState.withSelected(loadedState.yearlyCard, true), PackageCardState.withSelected(loadedState.weeklyCard, false), PackageCardState.withSelected(loadedState.lifetimeCard, false), PremiumViewModel.createContinueButton(), premiumViewModel.buildExplanation(loadedState.yearlyCard.skuDetails)));
        // Unlike the weekly and lifetime actions, this leaves loading set to true.
        premiumViewModel.mutableLoading.k(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
