/*
 * Checks that the about screen renders the server's about text into its WebView, and that both
 * agreement links open the agreement screen with the matching stored text. shown() waits through
 * the WebView shadow for loadDataWithBaseURL, and text() reads a key from the first row of the
 * texts table.
 */
package com.next.lbsupermarket.personal_center.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.login.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class AboutOursActivityTest extends AppTest {

    private String shown(Activity screen) {
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webview));
        waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    private String text(String key) {
        return (String) server.table("texts").get(0).get(key);
    }

    @Test
    public void showsTheServersTextAndOpensTheAgreements() {
        AboutOursActivity about = start(AboutOursActivity.class);
        assertTrue(shown(about).contains(text("about_us")));
        // links and texts are parallel arrays. Link i sends the id extra i + 1, so the user
        // agreement sends "1" and the privacy link sends "2".
        int[] links = {R.id.agree, R.id.yinsi};
        String[] texts = {text("user_agreement"), text("privacy")};
        for (int i = 0; i < 2; i++) {
            click(about, links[i]);
            Intent next = waitForStarted(about);
            assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("id"));
            // The agreement screen must show exactly the stored text, while the about screen only
            // has to contain its text.
            assertEquals(texts[i], shown(start(UserAgreementActivity.class, next)));
        }
    }
}
