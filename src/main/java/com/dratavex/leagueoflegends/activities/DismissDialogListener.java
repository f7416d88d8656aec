/*
 * Dialog button handler that only closes its dialog; MainActivity uses it as the OK button of the
 * about dialog.
 */
package com.dratavex.leagueoflegends.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
