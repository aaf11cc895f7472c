/*
 * Lists three quiz states, each bound to a string resource id that getStatusIcon returns for
 * display as the state's icon.
 */
package com.galnovio.app.beans;

import com.galnovio.app.R;

public enum QuizzStatus {

    AVAILABLE(R.string.ic_time),
    ANSWERED(R.string.ic_check),
    OVER(R.string.ic_cross);

    private int statusIcon;

    public int getStatusIcon() {
        return statusIcon;
    }

    QuizzStatus(int _statusIcon) {
        this.statusIcon = _statusIcon;
    }
}
