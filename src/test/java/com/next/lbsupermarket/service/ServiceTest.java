/*
 * Covers posts in the circles table. It tests the paged listing of approved posts on the service
 * tab, the details screen with liking and calling, the login redirect when liking while signed
 * out, and publishing a new post with pictures. The public static helpers seed rows shaped like
 * the backend's data and take the server as a parameter. Likes are rows in praises that tie a
 * member_id to a post cid.
 */
package com.next.lbsupermarket.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.personal_center.MyReleaseActivity;
import com.next.lbsupermarket.server.BackendServer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTest extends AppTest {

    /** Puts a post on the server as the merchant's data would hold it. */
    public static Map<String, Object> post(BackendServer server, String id, Object owner, String status, String name, String... img) {
        // Status "1" posts appear on the tab and "0" posts do not. The img varargs are copied into
        // a mutable list of URLs.
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put("member_id", owner);
        row.put("status", status);
        row.put("name", name);
        row.put("is_sell", "1");
        row.put("price", "100");
        row.put("phone", "13900000000");
        row.put("str", "九成新");
        row.put("addtime", "2024-01-01 10:00:00");
        row.put("img", new ArrayList<>(Arrays.asList(img)));
        server.table("circles").add(row);
        return row;
    }

    public static Object memberOf(BackendServer server, String token) {
        // Resolves a token returned by signIn to its member id.
        return server.find("tokens", token).get("member_id");
    }

    /** The member's like of the post, as setPraise stores it. */
    public static void like(BackendServer server, Object member, String cid) {
        // Adds one praises row. The details screen reads the liked state and count from these
        // rows.
        Map<String, Object> like = new HashMap<>();
        like.put("id", "1");
        like.put("member_id", member);
        like.put("cid", cid);
        server.table("praises").add(like);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View serviceTab(MainActivity main) {
        // Selects the tab first so the service fragment exists, then finds it by type.
        click(main, R.id.tab_service);
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return f.getView();
        }
        throw new AssertionError("no service tab");
    }

    @Test
    public void tabListsApprovedPostsPagedAndOpensOne() {
        // Seeds 12 approved posts and 1 pending post. The first page holds 10, scrolling loads the
        // other 2, and post 13 never appears.
        for (int i = 1; i <= 12; i++) post(server, "" + i, "1", "1", "帖子" + i);
        post(server, "13", "1", "0", "待审核");
        MainActivity main = start(MainActivity.class);
        RecyclerView rows = serviceTab(main).findViewById(R.id.recylerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers the load of the next page.
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);

        rows.scrollToPosition(0);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        // All posts share the same addtime, and the highest id is shown first.
        assertEquals("帖子12", ((TextView) first.findViewById(R.id.title)).getText().toString());
        click(first.findViewById(R.id.constraint));
        Intent next = waitForStarted(main);
        assertEquals(ServiceDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The post id travels as a string in the "cid" extra.
        assertEquals("12", next.getStringExtra("cid"));
    }

    @Test
    public void detailsShowThePostLikeUnlikeAndCall() {
        // The like is seeded for cid "5" before the post itself exists.
        like(server, memberOf(server, signIn("13800000011")), "5");
        post(server, "5", "1", "1", "旧钢材", ApplicationValues.URL + "a.png", ApplicationValues.URL + "b.png");
        ServiceDetailsActivity details = start(ServiceDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class).putExtra("cid", "5"));
        waitUntil(() -> "旧钢材".equals(text(details, R.id.name)));
        assertTrue(text(details, R.id.info).contains("价格：100"));
        assertEquals("九成新", text(details, R.id.str));
        // Two image URLs give two items in the picture list.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recylerview)).getAdapter().getItemCount());
        // liked already: its count and the lit heart
        assertEquals("1", text(details, R.id.num));
        assertEquals(R.mipmap.dianzan_liang, shadowOf(((ImageView) details.findViewById(R.id.zan)).getDrawable()).getCreatedFromResId());

        // Unlike and then like again move the count from 1 to 0 to 1, each step confirmed by its
        // toast.
        click(details, R.id.zan);
        waitForToast("取消成功");
        assertEquals("0", text(details, R.id.num));
        click(details, R.id.zan);
        waitForToast("点赞成功");
        assertEquals("1", text(details, R.id.num));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(details, R.id.call);
        // The call button dials the post's phone with ACTION_CALL.
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());
    }

    @Test
    public void likingSignedOutGoesToLogin() {
        post(server, "5", "1", "1", "旧钢材");
        ServiceDetailsActivity details = start(ServiceDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class).putExtra("cid", "5"));
        // This test never signs in, so tapping like starts LoginActivity.
        click(details, R.id.zan);
        assertEquals(LoginActivity.class.getName(), waitForStarted(details).getComponent().getClassName());
    }

    @Test
    public void publishesAPostWithAPictureIntoMyPosts() throws Exception {
        signIn("13800000012");
        MainActivity main = start(MainActivity.class);
        click(serviceTab(main).findViewById(R.id.release));
        assertEquals(ReleaseActivity.class.getName(), waitForStarted(main).getComponent().getClassName());

        // MyReleaseActivity is built with a controller so it can be paused and resumed later. It
        // starts empty, showing zanwu_shuju.
        ActivityController<MyReleaseActivity> mine = Robolectric.buildActivity(MyReleaseActivity.class).setup();
        waitUntil(() -> mine.get().findViewById(R.id.zanwu_shuju).getVisibility() == View.VISIBLE);
        click(mine.get(), R.id.release);
        ReleaseActivity release = start(ReleaseActivity.class, waitForStarted(mine.get()));
        // Submitting with nothing filled in is refused.
        click(release, R.id.submit);
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        type(release, R.id.name, "出售旧钢材");
        type(release, R.id.price, "100");
        type(release, R.id.phone, "13900000000");
        type(release, R.id.str, "九成新");
        // The sell option is stored as is_sell "1".
        click(release, R.id.sell);

        click(release, R.id.add_picture);
        File dir = Files.createTempDirectory("pics").toFile();
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"1", "2"}) {
            File png = new File(dir, name + ".png");
            // Each file ends with the first character of its name, '1' or '2', so the stored order
            // can be checked by the last byte.
            Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.charAt(0)});
            LocalMedia media = new LocalMedia();
            media.setPath(png.getPath());
            picked.add(media);
        }
        // The picked files are returned as the picker's result, and each one adds a child to the
        // pictures layout.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(2, ((LinearLayout) release.findViewById(R.id.pictures)).getChildCount());
        click(release, R.id.submit);
        waitUntil(release::isFinishing);

        Map<String, Object> row = server.table("circles").get(0);
        // A new post is stored with status "0", so it is not listed on the service tab.
        assertEquals("0", row.get("status"));
        assertEquals("1", row.get("is_sell"));
        List<?> img = (List<?>) row.get("img");
        assertEquals(2, img.size());
        for (int i = 0; i < 2; i++) { // stored in the picked order
            byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(String.valueOf(img.get(i))).build()).execute().body().bytes();
            // '1' + i is char arithmetic giving 49 or 50, which is compared with the last byte
            // served.
            assertEquals('1' + i, stored[stored.length - 1]);
        }
        // Pausing and resuming makes MyReleaseActivity reload. The pending post then shows as one
        // row and the empty view is hidden.
        mine.pause().resume();
        RecyclerView rows = mine.get().findViewById(R.id.recylerview);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, mine.get().findViewById(R.id.zanwu_shuju).getVisibility());
    }
}
