/*
 * Hosts AllCommodityFragment in a bare FragmentActivity as shop user 5 on the business side. It
 * walks one goods on sale through an edit and then takes it off sale, reading the server's goods
 * table after each step. An edit that changes only the price must leave the stored main image and
 * image list as they were. Taking the goods off sale must set status 0 while the edited fields
 * stay.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.ui.activity.PublishCommodityActivity;
import com.rentetor.community.utils.Utils;

import org.junit.Test;

public class AllCommodityFragmentTest extends ServerTestCase {
    @Test
    public void goodsOnSaleAreListedByCategoryPutOffAndEditedWithTheirOldPhotos() throws Exception {
        login(5);
        Utils.switchClientType(Constants.ClientType.BUSINESS);
        FragmentActivity host = build(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllCommodityFragment()).commitNow();
        // A one-slot array holds the list because the lambda can only capture effectively final
        // locals. The view is looked up on every poll since it may not exist yet.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            list[0] = host.findViewById(R.id.rv_commodity);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        assertEquals("红富士苹果 5斤", ((TextView) row(list[0], 0, R.id.tv_name)).getText().toString());
        assertEquals(1, list[0].getAdapter().getItemCount());

        click(row(list[0], 0, R.id.tv_edit));
        PublishCommodityActivity edit = build(PublishCommodityActivity.class, shadowOf(host).getNextStartedActivity());
        // The edit screen fills its fields from the stored goods, and a non-empty category name
        // marks that load as done. Waiting for it keeps the price typed next from being
        // overwritten.
        waitFor(() -> ((TextView) edit.findViewById(R.id.tv_category_name)).length() > 0);
        assertEquals("100", ((EditText) edit.findViewById(R.id.et_quantity)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_price)).setText("25.50");
        click(edit.findViewById(R.id.tv_right));
        waitFor(() -> server.state("goods").contains("\"money\":\"25.50\""));
        assertTrue(server.state("goods").contains("\"image\":\"/uploads/goods/apple.png\",\"images\":\"/uploads/goods/apple.png,/uploads/goods/apple2.png\""));

        // The list reloads after the edit, so its first holder is awaited again before it is
        // clicked.
        waitFor(() -> list[0].findViewHolderForAdapterPosition(0) != null);
        click(row(list[0], 0, R.id.tv_put_off));
        click(findText("确定"));
        waitFor(() -> server.state("goods").contains("\"name\":\"红富士苹果 5斤\",\"content\":\"产地直发，脆甜多汁\"") 
                && server.state("goods").contains("\"id\":1,\"shop_id\":1,\"goodscategory_id\":1,\"goodsadmincategory_id\":1,\"name\":\"红富士苹果 5斤\",\"content\":\"产地直发，脆甜多汁\",\"image\":\"/uploads/goods/apple.png\",\"images\":\"/uploads/goods/apple.png,/uploads/goods/apple2.png\",\"money\":\"25.50\",\"number\":100,\"status\":0"));
    }
}
