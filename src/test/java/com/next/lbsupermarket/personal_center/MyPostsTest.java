/*
 * Drives the screens that list a member's own posts and the posts they liked, running under
 * Robolectric against server tables seeded with post and like rows. Each test signs in with a
 * distinct phone number, seeds posts through the ServiceTest helpers, starts the activity and
 * waits for the RecyclerView to bind. It then acts on rows and checks both the server state and
 * the views. The row and tap helpers reach into bound view holders, so a test uses them only after
 * a wait has bound the wanted position.
 */
package com.next.lbsupermarket.personal_center;

import static com.next.lbsupermarket.service.ServiceTest.like;
import static com.next.lbsupermarket.service.ServiceTest.memberOf;
import static com.next.lbsupermarket.service.ServiceTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.service.ServiceDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MyPostsTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not bound yet, so this
     * throws unless the caller has first waited for that position.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends a down and then an up 50 ms later at the child's centre. getLeft and getTop are
     * relative to the grid, so the coordinates are in the grid's own space, and the grid's touch
     * handling sees a real tap rather than a performClick on the child.
     */
    private static void tap(RecyclerView grid, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void myPostsDeleteLikeAndPreview() {
        Object me = memberOf(server, signIn("13800000021"));
        // Post "1" carries two image URLs and post "2" carries none; the image grid checked below
        // belongs to post "1".
        post(server, "1", me, "1", "第一", ApplicationValues.URL + "a.png", ApplicationValues.URL + "b.png");
        post(server, "2", me, "2", "第二");
        MyReleaseActivity mine = start(MyReleaseActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recylerview);
        // Waiting for position 1 makes sure both posts are bound before the row at position 0 is
        // acted on.
        waitUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(1) != null);

        // Position 0 holds post "2": the check on the "circles" table below confirms that this is
        // the post that was removed.
        click(row(rows, 0).findViewById(R.id.delect));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitForToast("删除成功");
        assertNull(server.find("circles", "2"));
        assertEquals(1, rows.getAdapter().getItemCount());

        // After the delete only post "1" remains, so its grid holds a.png and b.png, and tapping
        // child 1 must open b.png.
        RecyclerView grid = row(rows, 0).findViewById(R.id.recylerview_item);
        tap(grid, grid.getChildAt(1));
        assertEquals(ApplicationValues.URL + "b.png", shadowOf(mine).getNextStartedActivity().getDataString());

        // the row was bound at position 1 and now stands at 0
        click(row(rows, 0).findViewById(R.id.zan));
        waitForToast("点赞成功");
        // The count is read from the row bound again after the like, so the wait passes only once
        // the row redraws with "1".
        waitUntil(() -> "1".equals(((TextView) row(rows, 0).findViewById(R.id.num)).getText().toString()));
    }

    @Test
    public void myLikesListThePostsILikedAndOpenOne() {
        Object me = memberOf(server, signIn("13800000022"));
        post(server, "1", "99", "1", "喜欢的");
        post(server, "2", "99", "1", "没点赞的");
        like(server, me, "1");

        MyAwesomeActivity likes = start(MyAwesomeActivity.class);
        RecyclerView rows = likes.findViewById(R.id.recylerview);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("喜欢的", ((TextView) row(rows, 0).findViewById(R.id.title)).getText().toString());
        click(row(rows, 0).findViewById(R.id.constraint));
        Intent next = waitForStarted(likes);
        assertEquals(ServiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cid"));
    }

    @Test
    public void aPictureOpensOncePerTapAfterTheRowIsRebound() {
        Object me = memberOf(server, signIn("13800000023"));
        post(server, "1", me, "1", "第一", ApplicationValues.URL + "a.png");
        MyReleaseActivity mine = start(MyReleaseActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recylerview);
        waitUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        click(row(rows, 0).findViewById(R.id.zan));
        waitUntil(() -> "1".equals(((TextView) row(rows, 0).findViewById(R.id.num)).getText().toString()));
        RecyclerView grid = row(rows, 0).findViewById(R.id.recylerview_item);
        // Waiting for one grid child makes sure the grid has been laid out again after the row was
        // rebound, before its child is tapped.
        waitUntil(() -> grid.getChildCount() == 1);
        tap(grid, grid.getChildAt(0));
        assertEquals(ApplicationValues.URL + "a.png", shadowOf(mine).getNextStartedActivity().getDataString());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void theNextPageKeepsTheListWhereItWas() {
        Object me = memberOf(server, signIn("13800000024"));
        // Eleven posts: the first load holds 10 of them, and the 11th arrives only with the next
        // page.
        for (int i = 1; i <= 11; i++) post(server, String.valueOf(i), me, "1", "帖子" + i);
        MyReleaseActivity mine = start(MyReleaseActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recylerview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        rows.scrollBy(0, 100000); // to the end: the next page loads
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        // A first visible position above 0 shows that the list was appended in place rather than
        // reset to the top.
        assertTrue(((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }
}
