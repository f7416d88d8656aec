/*
 * OK handler for the no-device dialog in WatchFaceCompanionConfigActivity; its onClick does
 * nothing, so pressing OK just closes the dialog.
 */
package com.dratavex.leagueoflegends.activities;

import android.content.DialogInterface;

class NoDeviceDialogListener implements DialogInterface.OnClickListener {
    final WatchFaceCompanionConfigActivity activity;

    NoDeviceDialogListener(WatchFaceCompanionConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
