/*
 * Starts ProductDescriptionActivity, waits until its WebView gets data through
 * loadDataWithBaseURL, and checks that the HTML holds the server's "厚度 0.006~0.4mm".
 */
package com.next.lbsupermarket.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;

import org.junit.Test;

public class ProductDescriptionActivityTest extends AppTest {

    @Test
    public void showsTheServersText() {
        ProductDescriptionActivity a = start(ProductDescriptionActivity.class);
        WebView web = a.findViewById(R.id.webview);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("厚度 0.006~0.4mm"));
    }
}
