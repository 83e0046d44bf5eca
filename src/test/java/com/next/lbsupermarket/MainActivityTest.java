/*
 * Checks two things about a cold start. The package's launcher intent must resolve to
 * MainActivity. Starting MainActivity from that intent must copy the token saved in the "login"
 * preferences into ApplicationValues.token, which startServer has just set to "".
 */
package com.next.lbsupermarket;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.next.lbsupermarket.http.ApplicationValues;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsAsTheLauncherDoesAndRestoresTheSavedToken() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("token", "saved-token").commit();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.next.lbsupermarket");
        // Resolving through the package manager tests the manifest's launcher entry, not just the
        // class, so a misdeclared launcher fails here.
        Intent resolved = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.next.lbsupermarket");
        assertEquals(MainActivity.class.getName(), resolved.getComponent().getClassName());
        start(MainActivity.class, launch.setComponent(resolved.getComponent()));
        assertEquals("saved-token", ApplicationValues.token);
    }
}
