package result

/**
 * What a pick for the editor hands back to MainActivity: value is passed on to the editor screen
 * (FeatureIntents.create's showSplash).
 */
class FeatureResult(val value: Boolean)
