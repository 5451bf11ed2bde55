/*
 * Tests MyHouseActivity. It lists user 1's houses grouped by community, and each community row
 * holds a nested RecyclerView of houses. With IS_CHOOSE_ROOM false the screen manages houses:
 * switching the default community, opening a house's information and adding a house. With it true,
 * a tap posts a ChooseRoomEvent and closes the screen. open stores the screen in mActivity, and
 * the tests read it for started intents and finishing.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.model.event.ChooseRoomEvent;
import com.rentetor.community.model.event.SwitchCommunityEvent;
import com.rentetor.community.utils.Utils;

import org.junit.Test;

public class MyHouseActivityTest extends ServerTestCase {
    private MyHouseActivity mActivity;

    private RecyclerView open(boolean chooseRoom) throws InterruptedException {
        login(1);
        Intent intent = new Intent().putExtra(MyHouseActivity.IS_CHOOSE_ROOM, chooseRoom);
        mActivity = build(MyHouseActivity.class, intent);
        RecyclerView list = mActivity.findViewById(R.id.rv_community);
        // The test waits for both community rows and for row 1 to be bound, because houses reaches
        // into the nested list of either row.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    private static RecyclerView houses(RecyclerView list, int position) {
        // The nested house list inside the community row at the given position.
        return (RecyclerView) row(list, position, R.id.rv_house);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void housesByCommunityAndTheDefaultCommunitySwitches() throws Exception {
        RecyclerView list = open(false);
        assertEquals("阳光花园", text(list, 0, R.id.tv_community_name));
        assertEquals("当前默认小区", text(list, 0, R.id.tv_default));
        assertEquals("1号楼-1单元-101", text(houses(list, 0), 0, R.id.tv_house_name));
        assertEquals("业主", text(houses(list, 0), 0, R.id.tv_identity));
        // The first house in the second community is held in the tenant role, unlike the owner
        // role in the first.
        assertEquals("租户", text(houses(list, 1), 0, R.id.tv_identity));

        click(row(list, 1, R.id.tv_default));
        // The default label moves to row 1, and row 0 switches to offering the switch.
        waitFor(() -> "当前默认小区".equals(text(list, 1, R.id.tv_default)));
        assertEquals("设为默认小区", text(list, 0, R.id.tv_default));
        assertEquals(2, Utils.getUser().communitys_id);
        // The server's user record now holds community 2, with roles_id 4 next in the serialized
        // order.
        assertTrue(server.state("users").contains("\"communitys_id\":2,\"roles_id\":4"));
        assertTrue(events.last(SwitchCommunityEvent.class) != null);
    }

    @Test
    public void inChooseRoomModeATapChoosesTheHouse() throws Exception {
        RecyclerView list = open(true);
        // In choose mode, tapping the first house of the second community posts its ids and names
        // and finishes the screen.
        click(houses(list, 1).findViewHolderForAdapterPosition(0).itemView);
        ChooseRoomEvent event = events.last(ChooseRoomEvent.class);
        assertEquals(4, event.roomId);
        assertEquals("A栋-1单元-301", event.roomName);
        assertEquals(2, event.communityId);
        assertEquals("翠湖小区", event.communityName);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void aHouseLeadsToItsInformationAndAddingAHouseToChoosingIt() throws Exception {
        RecyclerView list = open(false);
        click(row(houses(list, 0), 0, R.id.tv_see_information));
        Intent info = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(TenantInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra(TenantInfoActivity.HOUSE_ID, 0));

        click(mActivity.findViewById(R.id.btn_add));
        waitFor(() -> shows("家人/租户"));
        // Choosing this option passes role id 2 to ChooseCommunityActivity.
        click(findText("家人/租户"));
        Intent choose = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ChooseCommunityActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(2, choose.getIntExtra(ChooseCommunityActivity.ROLE_ID, 0));
    }
}
