// Stand-in for com.mapbox.mapboxsdk.maps.AttributionDialogManager of the MapLibre Android SDK 9.6.0: on a click on the
// attribution it lists the attributions of the style's sources, followed by the telemetry settings entry, in a dialog.
package com.mapbox.mapboxsdk.maps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AttributionDialogManager implements View.OnClickListener, DialogInterface.OnClickListener {
    private final Context context;
    private final MapboxMap mapboxMap;
    private String[] attributionTitles = new String[0];
    private AlertDialog dialog;

    public AttributionDialogManager(Context context, MapboxMap mapboxMap) {
        this.context = context;
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onClick(View view) {
        List<String> titles = new ArrayList<>();
        Style style = mapboxMap.getStyle();
        if (style != null) titles.addAll(style.attributions);
        titles.add("Telemetry Settings");
        attributionTitles = titles.toArray(new String[0]);
        showAttributionDialog(attributionTitles);
    }

    protected void showAttributionDialog(String[] attributionTitles) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("Map data")
                .setItems(attributionTitles, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void onStop() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
