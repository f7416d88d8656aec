/*
 * Phone-side settings screen for a watch face, opened with the paired watch's peer id in its
 * intent. A Google API client with the Wearable API connects in onStart and disconnects in onStop.
 * Once connected, it reads the stored data item at the config path on that peer and uses it to
 * select the wallpaper and watch-type spinners, or their defaults when nothing is stored. Only
 * after selecting them does it attach listeners, which send each later choice back to the watch as
 * a one-key message on the same path. Without a peer id, a no-device dialog is shown instead.
 */
package com.dratavex.leagueoflegends.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dratavex.leagueoflegends.LeagueApp;
import com.dratavex.leagueoflegends.R;

public class WatchFaceCompanionConfigActivity extends Activity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<DataApi.DataItemResult> {
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop; sendConfig and
     * onConnected both use it.
     */
    private GoogleApiClient client;

    /**
     * Null when the intent carries no peer id; then sendConfig sends nothing and onConnected shows
     * the no-device dialog.
     */
    private String peerId;
    /**
     * Package-private so WallpaperSelectListener can swap the preview when a wallpaper is chosen.
     */
    ImageView previewImage;

    private void showNoDeviceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can only be closed with its OK button.
        builder.setMessage("No hay dispositivo conectado")
                .setCancelable(false)
                .setPositiveButton("Ok", new NoDeviceDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void setWallpaperListener(int id, String key) {
        Spinner s = findViewById(id);
        s.setOnItemSelectedListener(new WallpaperSelectListener(this, key));
    }

    /**
     * The value comes from config under key, or defaultValue when config is null or lacks the key,
     * and is matched against entries ignoring case. E.g. entries {"A","B"} with stored "b" select
     * index 1; with no match the spinner keeps its current selection.
     */
    private void selectSpinnerItem(int id, String key, DataMap config, String[] entries, String defaultValue) {
        String itemValue = defaultValue;
        if (config != null) {
            itemValue = config.getString(key, defaultValue);
        }
        Spinner s = findViewById(id);
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equalsIgnoreCase(itemValue)) {
                s.setSelection(i);
                break;
            }
        }
    }

    private void applyConfig(DataMap config) {
        // The wallpaper spinner defaults to the random string and the type spinner to the digital
        // string; entries come from the wallpapers and watchtypes arrays.
        selectSpinnerItem(R.id.wallpaper, "WALLPAPER", config, getResources().getStringArray(R.array.wallpapers), getString(R.string.random));
        selectSpinnerItem(R.id.type, "WATCHTYPE", config, getResources().getStringArray(R.array.watchtypes), getString(R.string.digital));
        // The listeners are attached only after both initial selections have been made.
        setWallpaperListener(R.id.wallpaper, "WALLPAPER");
        setWatchTypeListener(R.id.type, "WATCHTYPE");
    }

    void sendConfig(String key, String value) {
        // Without a peer id the change is dropped without any notice.
        if (peerId != null) {
            DataMap config = new DataMap();
            config.putString(key, value);
            // Each message carries only the one changed key, serialized as a DataMap, sent to the
            // peer on the config path.
            byte[] rawData = config.toByteArray();
            Wearable.MessageApi.sendMessage(this.client, peerId, "/watch_face_config/leagueoflegends", rawData);
        }
    }

    /**
     * Listens for changes in the watch face type.
     */
    private void setWatchTypeListener(int id, String key) {
        Spinner s = findViewById(id);
        s.setOnItemSelectedListener(new WatchTypeSelectListener(this, key));
    }

    @Override // GoogleApiClient.ConnectionCallbacks
    public void onConnectionSuspended(int cause) {

    }

    @Override // GoogleApiClient.ConnectionCallbacks
    public void onConnected(Bundle connectionHint) {
        if (peerId != null) {
            Uri.Builder builder = new Uri.Builder();
            Uri uri = builder.scheme("wear")
                    .path("/watch_face_config/leagueoflegends").authority(peerId).build();
            // The result is delivered to onResult, which hands it to applyDataItem.
            Wearable.DataApi.getDataItem(client, uri).setResultCallback(this);
        } else {
            showNoDeviceDialog();
        }
    }

    @Override // GoogleApiClient.OnConnectionFailedListener
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override // ResultCallback<DataApi.DataItemResult>
    public void onResult(DataApi.DataItemResult dataItemResult) {
        applyDataItem(dataItemResult);
    }

    public void applyDataItem(DataApi.DataItemResult dataItemResult) {
        // A failed read or a missing item both lead to applyConfig(null), so the spinners show
        // their defaults.
        if (!dataItemResult.getStatus().isSuccess() || dataItemResult.getDataItem() == null) {
            applyConfig(null);
        } else {
            DataMapItem config = DataMapItem.fromDataItem(dataItemResult.getDataItem());
            applyConfig(config.getDataMap());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_config);
        // peerId is taken from the wearable watch face extra.
        peerId = this.getIntent().
                getStringExtra("android.support.wearable.watchface.extra.PEER_ID");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        this.client = builder.addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Wearable.API)
                .build();

        FirebaseAnalytics.getInstance(this);

        MobileAds.initialize(getApplicationContext(),
                getString(R.string.ads));

        previewImage = findViewById(R.id.toolbarImage);
        // The preview starts with the provider's default wallpaper until a selection replaces it.
        previewImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), LeagueApp.getInstance().getWallpaperProvider().getDefaultWallpaper().getWallpaper(), null));
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.ads));
        mAdView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        FrameLayout adsHolder = findViewById(R.id.adView);
        adsHolder.addView(mAdView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // connect is asynchronous; onConnected or onConnectionFailed is called later.
        this.client.connect();
    }

    @Override
    protected void onStop() {
        // Disconnects only a client that is currently connected.
        if ((this.client != null) && this.client.isConnected()) {
            this.client.disconnect();
        }
        super.onStop();
    }
}
