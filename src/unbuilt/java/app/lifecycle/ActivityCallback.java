/*
 * Callback handed an Activity; RequestManagerRetriever calls it before serving a FragmentActivity.
 */
package app.lifecycle;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
