package com.next.lbsupermarket.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SmallUtil {

    /** Calls the number; without the call permission it asks for it instead (the user taps again). */
    public static void requestCallPermission(Activity activity, String phone) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // 1 is the request code the answer arrives under in onRequestPermissionsResult.
            // Nothing is dialed on this tap.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            // ACTION_CALL places the call directly, without the dialer.
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }
}
