package analytics

/**
 * The analytics sink as the gallery and the editor screens hold it (AppComponent.analyticsTracker);
 * InjectableFragment casts the tracker to it for every screen it injects.
 */
interface EventLogger : Analytics
