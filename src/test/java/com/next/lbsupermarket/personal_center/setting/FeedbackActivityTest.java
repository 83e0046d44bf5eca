/*
 * Checks that the feedback screen refuses an empty submission with a toast, and that with text
 * entered it submits, closes, and stores the text in the advices table.
 */
package com.next.lbsupermarket.personal_center.setting;

import static org.junit.Assert.assertEquals;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void sendsTheTextAndCloses() {
        signIn("13800000061");
        FeedbackActivity feedback = start(FeedbackActivity.class);
        click(feedback, R.id.sure);
        // The empty check runs before any request, so the toast is present right after the click.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.str, "希望增加夜间配送");
        click(feedback, R.id.sure);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加夜间配送", server.table("advices").get(0).get("str"));
    }
}
