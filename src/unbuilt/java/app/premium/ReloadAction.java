package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.galnorio.ui2.LoadedState;
import app.galnorio.ui2.PackageCardState;

public final class ReloadAction extends zm.j_2 implements Function2 {

    public final PremiumViewModel viewModel;

    public ReloadAction(PremiumViewModel viewModel, xm.a_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the same view model and runs it.
        return ((ReloadAction) j(obj, (xm.a_2) obj2)).l(Unit.INSTANCE);
    }

    @Override
    public final xm.a_2 j(Object obj, xm.a_2 continuation) {
        return new ReloadAction(viewModel, continuation);
    }

    @Override
    public final Object l(Object obj) {
        LoadedState success;
        ym.a_2 suspended = ym.a_2.COROUTINE_SUSPENDED;
        tm.q_2.b(obj);
        PremiumViewModel premiumViewModel = viewModel;
        Object obj2 = premiumViewModel.mutableBanner.d();
        // Anything other than a LoadedState in the banner leaves everything unchanged.
        if (obj2 instanceof LoadedState) {
            success = (LoadedState) obj2;
        } else {
            success = null;
        }
        if (success == null) {
            return Unit.INSTANCE;
        }
        // Rebuilds the banner with only the lifetime card selected and no explanation.
        premiumViewModel.mutableBanner.k(LoadedState.create(PackageCardState.withSelected(success.yearlyCard, false), PackageCardState.withSelected(success.weeklyCard, false), PackageCardState.withSelected(success.lifetimeCard, true), PremiumViewModel.createContinueButton(), null));
        // Loading is cleared after the new banner is posted.
        premiumViewModel.mutableLoading.k(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
