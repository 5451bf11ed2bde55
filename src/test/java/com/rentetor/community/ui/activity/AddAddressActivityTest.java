/*
 * Tests the address manager in choose mode and the add/edit form against the test server. The
 * static fill helper is shared: it types the name and phone, opens the area picker and taps three
 * levels, then types the detail and saves. The first test adds, edits, deletes and finally chooses
 * an address, checking the list, the posted events and the server state at each step. The second
 * test saves an empty form and fills the fields one at a time to see each refusal toast in turn.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.model.event.ChooseAddressEvent;
import com.rentetor.community.model.event.DeleteAddressEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddAddressActivityTest extends ServerTestCase {
    /** Fills the form as a user does, the area through the picker, and saves. */
    static void fill(ServerTestCase test, AddAddressActivity activity, String name, String phone, String detail) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        // The three levels are tapped in order province, city, district, and the saved address
        // puts them in front of the detail, as the assertion on the list row shows.
        test.click(activity.findViewById(R.id.tv_area));
        for (String level : new String[]{"广东省", "深圳市", "南山区"}) test.clickItem(level);
        ((EditText) activity.findViewById(R.id.et_detail)).setText(detail);
        test.click(activity.findViewById(R.id.btn_save));
    }

    /**
     * Reads the text of one view in a row, so the row must be bound before this is called.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void addressesAreAddedEditedChosenAndDeleted() throws Exception {
        login(1);
        // With IS_CHOOSE_ADDRESS set, tapping a row at the end picks that address and finishes the
        // manager.
        AddressManageActivity manage = build(AddressManageActivity.class,
                new Intent().putExtra(AddressManageActivity.IS_CHOOSE_ADDRESS, true));
        RecyclerView list = manage.findViewById(R.id.rv_address);
        // The account starts with one address, at position 0.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        click(manage.findViewById(R.id.btn_add_address));
        fill(this, build(AddAddressActivity.class, shadowOf(manage).getNextStartedActivity()),
                "李雷", "13900000009", "科技园8号");
        // The new address becomes the second item; waiting on both the count and the binding
        // avoids reading a row that is not laid out yet.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("广东省深圳市南山区科技园8号", text(list, 1, R.id.tv_address));

        click(row(list, 1, R.id.tv_edit));
        // The edit form is built from the intent started by the row's edit button, and it opens
        // already filled with the saved name.
        AddAddressActivity edit = build(AddAddressActivity.class, shadowOf(manage).getNextStartedActivity());
        assertEquals("李雷", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail)).setText("科技园9号");
        click(edit.findViewById(R.id.btn_save));
        // Only the detail changed, so the wait is for the row's text to end with the new detail.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && text(list, 1, R.id.tv_address).endsWith("科技园9号"));

        click(row(list, 1, R.id.btn_delete));
        // Confirms the deletion in the dialog.
        click(findText("删除"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Id 2 is the address this test added.
        assertEquals(2, events.last(DeleteAddressEvent.class).addressId);
        assertFalse(server.state("addresses").contains("李雷"));

        // Choosing the remaining row posts its id, 1, and closes the manager.
        click(row(list, 0, R.id.ll_item));
        assertEquals(1, events.last(ChooseAddressEvent.class).address.id);
        assertTrue(manage.isFinishing());
    }

    @Test
    public void theFormRefusesWhatIsMissing() throws Exception {
        login(1);
        AddAddressActivity add = build(AddAddressActivity.class);
        // With every field empty, the name is the first field refused.
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) add.findViewById(R.id.et_phone)).setText("139");
        click(add.findViewById(R.id.btn_save));
        // A three-digit phone is refused before the area is checked.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000009");
        click(add.findViewById(R.id.btn_save));
        // With the name and a valid phone filled in, the missing area is the next refusal.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
    }
}
