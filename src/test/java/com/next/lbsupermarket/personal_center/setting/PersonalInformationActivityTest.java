/*
 * Checks the profile screen: it shows the values the server holds, and it saves an edited
 * nickname, sex, birthday and avatar back. open() signs in, overwrites the user row with known
 * values, starts the screen, and waits until the nickname appears. Later asserts re-read the same
 * users row through user(). The avatar check downloads the stored image URL and compares its bytes
 * with the compressed file.
 */
package com.next.lbsupermarket.personal_center.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PersonalInformationActivityTest extends AppTest {

    private Map<String, Object> user(String phone) {
        // Linear scan by phone. It returns null when no row matches, and open() would then fail on
        // that null.
        for (Map<String, Object> u : server.table("users")) if (phone.equals(u.get("phone"))) return u;
        return null;
    }

    private PersonalInformationActivity open(String phone) {
        signIn(phone);
        Map<String, Object> u = user(phone);
        // These values are set after sign-in but before the screen starts, so the screen's load
        // sees them.
        u.put("nick_name", "老王");
        u.put("sex", "1");
        u.put("birthday", "1990-01-05");
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        waitUntil(() -> "老王".equals(((TextView) info.findViewById(R.id.nick_name)).getText().toString()));
        return info;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAndSavesTheEditedProfile() throws Exception {
        PersonalInformationActivity info = open("13800000031");
        assertEquals("13800000031", text(info, R.id.ID));
        // sex "1" is shown as 男. Picking the second option later stores "0" and shows 女.
        assertEquals("男", text(info, R.id.sex_tv));
        assertEquals("1990-01-05", text(info, R.id.birthday_tv));

        type(info, R.id.nick_name, "小李");
        click(info, R.id.constraint5);
        Dialog sex = ShadowDialog.getLatestDialog();
        RecyclerView rows = sex.findViewById(R.id.recylerview);
        // Spec 0 is UNSPECIFIED. Measuring and laying out at 500 by 500 makes the dialog's list
        // build its rows, and child 1 is the second option.
        rows.measure(0, 0);
        rows.layout(0, 0, 500, 500);
        click(rows.getChildAt(1).findViewById(R.id.text));
        assertEquals("女", text(info, R.id.sex_tv));

        click(info, R.id.constraint6);
        AlertDialog date = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(1995, 4, 20);
        click(date.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1995-05-20", text(info, R.id.birthday_tv));

        click(info, R.id.info_modify_head_iv);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The original and compressed paths point to different files. Because the original holds
        // other bytes, the final comparison proves the compressed file was uploaded.
        File original = File.createTempFile("original", ".png");
        Files.write(original.toPath(), new byte[]{'R', 'A', 'W'});
        LocalMedia media = new LocalMedia();
        media.setPath(original.getPath());
        media.setCompressPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The selection is returned under the picture library's EXTRA_RESULT_SELECTION key.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));

        click(info, R.id.sure);
        waitUntil(info::isFinishing);
        Map<String, Object> u = user("13800000031");
        assertEquals("小李", u.get("nick_name"));
        assertEquals("0", u.get("sex"));
        assertEquals("1995-05-20", u.get("birthday"));
        assertTrue(String.valueOf(u.get("img")).startsWith(ApplicationValues.URL));
        // A blocking OkHttp call fetches what the server serves at the stored URL.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(String.valueOf(u.get("img"))).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), stored);
    }

    @Test
    public void opensAProfileWithNoSexSet() {
        signIn("13800000033");
        // A null sex must show as empty text rather than a label.
        user("13800000033").put("sex", null);
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        // A non-empty ID field is the sign that the profile has loaded.
        waitUntil(() -> !text(info, R.id.ID).isEmpty());
        assertEquals("", text(info, R.id.sex_tv));
    }

    @Test
    public void refusesAOneLetterNicknameAndKeepsAnUnchangedSex() {
        PersonalInformationActivity info = open("13800000032");
        type(info, R.id.nick_name, "李");
        click(info, R.id.sure);
        // A one-character nickname is refused with the 2-to-13 length message, and the screen
        // stays open.
        assertEquals("昵称长度为2到13位", ShadowToast.getTextOfLatestToast());

        type(info, R.id.nick_name, "李四");
        click(info, R.id.sure);
        waitUntil(info::isFinishing);
        assertEquals("李四", user("13800000032").get("nick_name"));
        // The sex was never touched in the form, so it is saved back as "1".
        assertEquals("1", user("13800000032").get("sex"));
    }
}
