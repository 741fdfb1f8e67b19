/*
 * Sends a click to an ErrorDialog's negative handler when action is 0, and to its positive handler
 * for any other value, so one class serves both buttons.
 */
package app.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final int action;

    public final ErrorDialog dialog;

    public ClickListener(ErrorDialog thisErrorDialog, int type) {
        action = type;
        dialog = thisErrorDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        ErrorDialog errorDialog = dialog;
        switch (i) {
            case 0:
                ErrorDialog.onNegativeClicked(errorDialog);
                return;
            default:
                ErrorDialog.onPositiveClicked(errorDialog);
                return;
        }
    }
}
