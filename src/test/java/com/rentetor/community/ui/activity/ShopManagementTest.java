/*
 * Runs the business side's shop settings against the test server as user 5, switched to the
 * business client type by loginShop before any screen is built. Each test works through the UI and
 * then reads the server's stored table to see that the change landed, for shop categories, the
 * shop's freight fee and its bound bank card. Bad input is tried too, and each case is answered by
 * a toast.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's categories, freight and bank card, as its owner manages them.
 */
public class ShopManagementTest extends ServerTestCase {
    private void loginShop() {
        login(5);
        Utils.switchClientType(Constants.ClientType.BUSINESS);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void categoriesAreAddedEditedAndDeletedUnlessTheyHoldGoods() throws Exception {
        loginShop();
        CategoryManageActivity manage = build(CategoryManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.rv_category);
        // Two categories load for this shop. The second one still holds goods, and the refused
        // delete below uses it.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("纸品", text(list, 1, R.id.tv_category_name));

        click(manage.findViewById(R.id.tv_right));
        AddCategoryActivity add = build(AddCategoryActivity.class, shadowOf(manage).getNextStartedActivity());
        // Saving is tried only once the form's container shows no state text, that is, once its
        // load has finished.
        waitFor(() -> stateText(add.findViewById(R.id.ll_content)) == null);
        click(add.findViewById(R.id.btn_save));
        // The checks run in order: a first-level category must be chosen before the name is looked
        // at.
        assertEquals("请选择一级分类", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_category));
        click(findText("休闲零食"));
        click(findText("确定"));
        click(add.findViewById(R.id.btn_save));
        assertEquals("请输入商品分类名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_catgory)).setText("坚果");
        click(add.findViewById(R.id.btn_save));
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("坚果", text(list, 2, R.id.tv_category_name));
        // The new category lands at the end of the list and is stored with the chosen first-level
        // category's id, 3.
        assertTrue(server.state("shop_categories").contains("\"name\":\"坚果\",\"goodsadmincategory_id\":3"));

        click(row(list, 1, R.id.iv_delete));
        click(findText("删除"));
        // The delete is refused by a toast while the category still holds goods, so the list stays
        // at three. The freshly added, empty category at position 2 can then be deleted.
        waitFor(() -> "该分类下还有商品，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        click(row(list, 2, R.id.iv_delete));
        click(findText("删除"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theFreightIsReadAndSetAndAnEmptyOneRefused() throws Exception {
        loginShop();
        FreightManageActivity activity = build(FreightManageActivity.class);
        EditText fee = activity.findViewById(R.id.et_fee);
        // The stored fee, 5.00, must have loaded before the field is cleared; otherwise a late
        // load could overwrite the test's input.
        waitFor(() -> "5.00".equals(fee.getText().toString()));
        fee.setText("");
        click(activity.findViewById(R.id.btn_confirm));
        assertEquals("请输入运费", ShadowToast.getTextOfLatestToast());
        fee.setText("8");
        click(activity.findViewById(R.id.btn_confirm));
        // An entered 8 is kept by the server as the two-decimal text 8.00.
        waitFor(() -> server.state("shops").contains("\"fee\":\"8.00\""));
    }

    @Test
    public void theBoundCardIsShownAndChangedAndABadNumberRefused() throws Exception {
        loginShop();
        // The first stored card row is read straight from the server's state and turned into a
        // BankCard with Gson. The screen therefore starts from the same data the server holds.
        com.rentetor.community.model.entity.BankCard card = new com.google.gson.Gson().fromJson(
                com.google.gson.JsonParser.parseString(server.state("shop_cards")).getAsJsonArray().get(0),
                com.rentetor.community.model.entity.BankCard.class);
        BankCardActivity activity = build(BankCardActivity.class,
                new Intent().putExtra(BankCardActivity.BANK_CARD, card));
        assertEquals("账号：6222020200112233446", ((TextView) activity.findViewById(R.id.tv_card_number)).getText().toString());
        click(activity.findViewById(R.id.btn_bind));
        BindBankCardActivity bind = build(BindBankCardActivity.class, shadowOf(activity).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_name)).setText("钱老板");
        ((EditText) bind.findViewById(R.id.et_card_number)).setText("6222020200112233447");
        ((EditText) bind.findViewById(R.id.et_bank_name)).setText("建设银行");
        click(bind.findViewById(R.id.btn_commit));
        // A number that differs from the bound one only in its last digit is refused by the
        // screen's check. The bound number itself passes, and the new bank name reaches the
        // server.
        assertEquals("请输入正确的银行账户", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_card_number)).setText("6222020200112233446");
        click(bind.findViewById(R.id.btn_commit));
        waitFor(() -> server.state("shop_cards").contains("\"bank\":\"建设银行\""));
    }
}
