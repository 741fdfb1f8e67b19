package trial

/**
 * Implemented by the component (app.di.MembersInjectorImpl) that fills the injected fields of
 * the trial screen (TrialInfoFragment).
 */
interface TrialInjector
