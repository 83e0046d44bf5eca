/*
 * Walks the invoice-title list through adding, editing and deleting, checking the list rows, the
 * edit form and the invoices table. Every add or edit goes through AddInvoiceActivity launched
 * from the list. save() waits until the form has finished and the list shows the expected name at
 * the given row.
 */
package com.next.lbsupermarket.personal_center.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InvoiceActivityTest extends AppTest {

    private RecyclerView rows(InvoiceActivity list) {
        RecyclerView rv = list.findViewById(R.id.recylerview);
        // Width is measured at exactly 800, and height with spec 0 (UNSPECIFIED), followed by a
        // layout pass. This lets the RecyclerView create child views without a window. It is
        // repeated on every call so newly loaded data gets laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 800, 1200);
        return rv;
    }

    private String rowText(InvoiceActivity list, int row, int id) {
        return ((TextView) rows(list).getChildAt(row).findViewById(id)).getText().toString();
    }

    private AddInvoiceActivity openAdd(InvoiceActivity list, View button) {
        click(button);
        Intent next = waitForStarted(list);
        assertEquals(AddInvoiceActivity.class.getName(), next.getComponent().getClassName());
        return start(AddInvoiceActivity.class, next);
    }

    /** Saves and waits until the list shows the name in the row. */
    private void save(InvoiceActivity list, AddInvoiceActivity add, int row, String name) {
        click(add, R.id.add);
        waitUntil(() -> add.isFinishing() && rows(list).getChildCount() > row && name.equals(rowText(list, row, R.id.name)));
        // Saving only closes the form; it must not start another screen.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void addsEditsAndDeletesTitles() {
        signIn("13800000051");
        InvoiceActivity list = start(InvoiceActivity.class);
        AddInvoiceActivity add = openAdd(list, list.findViewById(R.id.add));
        type(add, R.id.name, "鲁北铝箔有限公司");
        click(add, R.id.add);
        // A company title with only a name filled in is refused.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tax_num, "91371600");
        type(add, R.id.address, "滨州");
        type(add, R.id.phone, "05431234567");
        type(add, R.id.bank, "工商银行");
        type(add, R.id.bank_num, "6222021612");
        save(list, add, 0, "鲁北铝箔有限公司");

        add = openAdd(list, list.findViewById(R.id.add));
        // The personal option switches the form to the geren_name and geren_phone fields.
        click(add, R.id.personal);
        type(add, R.id.geren_name, "张三");
        type(add, R.id.geren_phone, "13800000052");
        save(list, add, 1, "张三");
        assertEquals("个人", rowText(list, 1, R.id.type));

        // The bianji button of row 1 opens the same form, prefilled with that title.
        add = openAdd(list, rows(list).getChildAt(1).findViewById(R.id.bianji));
        assertEquals("张三", ((TextView) add.findViewById(R.id.geren_name)).getText().toString());
        type(add, R.id.geren_name, "张三丰");
        save(list, add, 1, "张三丰");
        // Editing row 1 leaves row 0 untouched.
        assertEquals("鲁北铝箔有限公司", rowText(list, 0, R.id.name));

        click(rows(list).getChildAt(0).findViewById(R.id.delete));
        // Deleting row 0 leaves one row on screen and one stored title.
        waitUntil(() -> rows(list).getChildCount() == 1);
        assertEquals("张三丰", rowText(list, 0, R.id.name));
        assertEquals(1, server.table("invoices").size());
    }
}
