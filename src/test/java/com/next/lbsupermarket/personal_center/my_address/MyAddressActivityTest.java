/*
 * Exercises the address list and the add/edit form against the server's "addresses" table.
 * userWith seeds rows for one signed-in member. openList starts the list and waits until both the
 * adapter count and the laid-out child count match. openForm follows the launch intent from a
 * click into a started form. save checks that the form closes without opening anything, after
 * which the tests read back both the table and the list rows. Swipes use raw touch events, and
 * expiry of the login comes from an unknown static token.
 */
package com.next.lbsupermarket.personal_center.my_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class MyAddressActivityTest extends AppTest {

    /** A signed-in user with the given addresses (name, is_default pairs), ids 101, 102, ... */
    private void userWith(String... nameDefault) {
        // The member id comes from the "tokens" row keyed by the token that signIn returns.
        Object member = server.find("tokens", signIn("13900000001")).get("member_id");
        // Arguments are read in pairs, so an odd count throws on nameDefault[i + 1]. For example,
        // ("张三","0","李四","1") gives id 101 at i=0 and id 102 at i=2.
        for (int i = 0; i < nameDefault.length; i += 2) {
            Map<String, Object> a = new HashMap<>();
            a.put("id", String.valueOf(101 + i / 2));
            a.put("member_id", member);
            a.put("name", nameDefault[i]);
            // With i=0 the phone is "13900000000", the value the list test expects for the first
            // seeded address; with i=2 it is "13900000002".
            a.put("phone", "1390000000" + i);
            a.put("city", "滨州");
            a.put("str", "黄河五路" + i + "号");
            a.put("is_default", nameDefault[i + 1]);
            server.table("addresses").add(a);
        }
    }

    private MyAddressActivity openList(int rows) {
        MyAddressActivity list = start(MyAddressActivity.class);
        waitForRows(list, rows);
        return list;
    }

    private void waitForRows(MyAddressActivity list, int rows) {
        RecyclerView rv = list.findViewById(R.id.recylerview);
        // Checking both counts waits until the rows are laid out as well as present in the
        // adapter, so that row() can find their view holders.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
    }

    private View row(MyAddressActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recylerview);
        // This throws for a position that is not laid out, so callers use it only after
        // waitForRows.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private AddNewAdressActivity openForm(MyAddressActivity list, View clicked) {
        click(clicked);
        // The form is started from the very intent the list launched, so any extras the list
        // attached reach it.
        Intent intent = waitForStarted(list);
        assertEquals(AddNewAdressActivity.class.getName(), intent.getComponent().getClassName());
        return start(AddNewAdressActivity.class, intent);
    }

    private void fill(AddNewAdressActivity form, String city, String name, String phone, String str) {
        type(form, R.id.city, city);
        type(form, R.id.name, name);
        type(form, R.id.phone, phone);
        type(form, R.id.str, str);
    }

    /** Saves the form: it closes, back on the screen that opened it, and opens nothing. */
    private void save(AddNewAdressActivity form) {
        click(form, R.id.add);
        // The save goes through a server request, so the test waits for the form to finish.
        waitUntil(form::isFinishing);
        // A null result means the form went back to the screen that opened it instead of starting
        // another one.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void listShowsTheAddressesWithTheDefaultMarked() {
        userWith("张三", "0", "李四", "1");
        MyAddressActivity list = openList(2);
        View first = row(list, 0), second = row(list, 1);
        // The default address "李四" is seeded second yet appears first, so the list puts the
        // default address on top.
        assertEquals("李四", text(first, R.id.name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.moren).getVisibility());
        assertEquals("张三", text(second, R.id.name));
        assertEquals("13900000000", text(second, R.id.phone_tv));
        // The address line joins city and street with two spaces.
        assertEquals("滨州  黄河五路0号", text(second, R.id.str));
        assertEquals(View.GONE, second.findViewById(R.id.moren).getVisibility());
    }

    @Test
    public void addsAnAddressAfterCheckingTheFields() {
        userWith();
        MyAddressActivity list = openList(0);
        AddNewAdressActivity form = openForm(list, list.findViewById(R.id.add));
        // With every field empty, the completeness message comes first.
        click(form, R.id.add);
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone passes the completeness check and then fails the phone-number check.
        fill(form, "滨州", "王五", "1380000", "渤海七路1号");
        click(form, R.id.add);
        // The expected message ends with a space and must match exactly.
        assertEquals("请输入正确的手机号码 ", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phone, "13800000009");
        save(form);

        assertEquals(1, server.table("addresses").size());
        assertEquals("渤海七路1号", server.table("addresses").get(0).get("str"));
        // The list shows the new row once the form closes, without the test reopening it.
        waitForRows(list, 1);
        assertEquals("王五", text(row(list, 0), R.id.name));
    }

    @Test
    public void editsAnAddressUnderItsIdAndKeepsItDefault() {
        userWith("张三", "1");
        MyAddressActivity list = openList(1);
        AddNewAdressActivity form = openForm(list, row(list, 0).findViewById(R.id.bianji));
        assertEquals("张三", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals("黄河五路0号", ((EditText) form.findViewById(R.id.str)).getText().toString());
        type(form, R.id.str, "黄河六路6号");
        save(form);

        // One row and the same id "101" show that the form updated the existing address rather
        // than adding a new one.
        assertEquals(1, server.table("addresses").size());
        Map<String, Object> a = server.find("addresses", "101");
        assertEquals("黄河六路6号", a.get("str"));
        // is_default stays "1" although the form's toggle was never touched.
        assertEquals("1", a.get("is_default"));
        waitUntil(() -> text(row(list, 0), R.id.str).equals("滨州  黄河六路6号"));
    }

    @Test
    public void oneTapOnTheToggleMakesTheAddressDefault() {
        userWith("张三", "1", "李四", "0");
        MyAddressActivity list = openList(2);
        AddNewAdressActivity form = openForm(list, row(list, 1).findViewById(R.id.bianji));
        // A single click on the toggle is enough; afterwards the old default, 101, reads "0", so
        // only one default remains.
        click(form, R.id.moren);
        save(form);

        assertEquals("1", server.find("addresses", "102").get("is_default"));
        assertEquals("0", server.find("addresses", "101").get("is_default"));
    }

    @Test
    public void deletesAnAddressThroughItsRowOptionAndTheDialog() {
        userWith("张三", "1", "李四", "0");
        MyAddressActivity list = openList(2);
        RecyclerView rv = list.findViewById(R.id.recylerview);
        View second = row(list, 1);
        float y = second.getTop() + second.getHeight() / 2f;
        // The gesture goes down near the right edge and up at x=20, a leftward move across the
        // second row that reveals its option.
        touch(rv, rv.getWidth() - 20, 20, y); // swipe left: shows the option
        View option = second.findViewById(R.id.change);
        // Down and up at the same point, the option's centre measured from the right edge, make a
        // tap on the revealed option.
        touch(rv, rv.getWidth() - option.getWidth() / 2f, rv.getWidth() - option.getWidth() / 2f, y);

        // getRootView reaches the dialog's whole content, so both its text and its button can be
        // looked up.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.text).getRootView();
        assertEquals("是否删除当前地址", text(dialog, R.id.text));
        click(dialog.findViewById(R.id.sure));
        waitForToast("删除成功");
        assertNull(server.find("addresses", "102"));
        waitForRows(list, 1);
        assertEquals("张三", text(row(list, 0), R.id.name));
    }

    /**
     * Both events share the down time t, and the up comes 50 ms later. The up may land at a
     * different x, which turns the pair into a swipe.
     */
    private void touch(RecyclerView rv, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void anUnknownTokenOpensLogin() {
        // A token the server does not know makes the list's load fail as an expired login.
        ApplicationValues.token = "unknown";
        MyAddressActivity list = start(MyAddressActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForStarted(list).getComponent().getClassName());
        assertEquals("登录失效", ShadowToast.getTextOfLatestToast());
        // The stored token is set to "", which this check tells apart from a key that is missing
        // and returns the null default.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("token", null));
    }
}
