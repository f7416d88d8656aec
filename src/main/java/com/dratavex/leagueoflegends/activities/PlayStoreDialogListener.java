/*
 * Starts an ACTION_VIEW intent on the market details URI built from the activity's own package
 * name; the which argument is ignored, so any dialog button this listener is set on does the same.
 */
package com.dratavex.leagueoflegends.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the store.
 */
class PlayStoreDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PlayStoreDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
