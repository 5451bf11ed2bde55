/*
 * Checks the payment records list for one house. House 1 shows its paid fee with the community and
 * house name, and house 4 has no payments, so it shows the empty-state text. The house id arrives
 * as the houseId intent extra, the same extra the fee page sends after a payment.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;

import org.junit.Test;

public class PropertyPayRecordActivityTest extends ServerTestCase {
    /**
     * Logs in as user 1 whatever house is asked for.
     */
    private RecyclerView open(int houseId) {
        login(1);
        return build(PropertyPayRecordActivity.class, new Intent().putExtra("houseId", houseId)).findViewById(R.id.rv_record);
    }

    @Test
    public void aHousesPaymentsAreListed() throws Exception {
        RecyclerView list = open(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("阳光花园-1号楼-1单元-101", ((TextView) row(list, 0, R.id.tv_house_name)).getText().toString());
        assertEquals("￥179.00", ((TextView) row(list, 0, R.id.tv_money)).getText().toString());
    }

    @Test
    public void aHouseWithoutPaymentsShowsTheEmptyState() throws Exception {
        RecyclerView list = open(4);
        waitFor(() -> "暂无数据".equals(stateText(list)));
    }
}
