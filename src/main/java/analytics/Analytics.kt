package analytics

import app.analytics.AnalyticsTracker

/**
 * The analytics sink as the watermark screen holds it.
 */
interface Analytics : AnalyticsTracker
