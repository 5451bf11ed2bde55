/*
 * Tests the community chooser in its modes: choosing a room to join a house as tenant or owner,
 * choosing one community, and choosing several communities. open builds the chooser and waits
 * until its item container holds two children, the communities of the first level. chooseRoom goes
 * down through community, building and unit, waiting for each level's title before the next tap,
 * and then checks the breadcrumb. The owner test continues through the owner check screen and the
 * house list, and ends by opening the repair tab's house choice.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.model.event.ChooseCommunityEvent;
import com.rentetor.community.ui.fragment.RepairFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChooseCommunityActivityTest extends ServerTestCase {
    private ChooseCommunityActivity open(Intent intent) throws InterruptedException {
        ChooseCommunityActivity activity = build(ChooseCommunityActivity.class, intent);
        // Two children means the first level has loaded.
        waitFor(() -> items(activity).getChildCount() == 2);
        return activity;
    }

    private static ViewGroup items(ChooseCommunityActivity activity) {
        return activity.findViewById(R.id.fl_community);
    }

    /** Taps the item with this text and waits for the next level. */
    private void choose(ChooseCommunityActivity activity, String item, String nextTitle) throws InterruptedException {
        // The title changes only when the next level has loaded, so the wait is on the title
        // rather than on the items.
        click(findText(item));
        waitFor(() -> nextTitle.equals(((TextView) activity.findViewById(R.id.tv_title)).getText().toString()));
    }

    /**
     * Stops at the room level and leaves picking the room to the caller.
     */
    private void chooseRoom(ChooseCommunityActivity activity, String unit) throws InterruptedException {
        choose(activity, "阳光花园", "选择楼号");
        choose(activity, "1号楼", "选择单元");
        choose(activity, unit, "选择房间");
        assertEquals("阳光花园 - 1号楼 - " + unit, ((TextView) activity.findViewById(R.id.tv_top)).getText().toString());
    }

    @Test
    public void aTenantAsksForARoom() throws Exception {
        login(1);
        // ROLE_ID 2 makes the request as a tenant.
        ChooseCommunityActivity activity = open(new Intent().putExtra(ChooseCommunityActivity.ROLE_ID, 2));
        chooseRoom(activity, "2单元");
        // Pressing next before a room is picked is refused.
        click(activity.findViewById(R.id.btn_next));
        assertEquals("请选择房号", ShadowToast.getTextOfLatestToast());

        click(findText("201"));
        click(activity.findViewById(R.id.btn_next));
        waitFor(() -> shows("提交申请成功,等待业主审核通过后该房屋才会在我的房屋列表中显示"));
        // The tenant's request is stored with status 0, pending; house 3 is room 201 of unit 2.
        assertTrue(server.state("house_users").contains("{\"id\":6,\"houses_id\":3,\"users_id\":1,\"roles_id\":2,\"status\":0}"));
    }

    @Test
    public void anOwnerWhoseDetailsDontMatchProvesItByNameAndTheHouseShows() throws Exception {
        login(4);
        MyHouseActivity myHouse = build(MyHouseActivity.class);
        RecyclerView houses = myHouse.findViewById(R.id.rv_community);
        // User 4 starts with no houses, so the list shows its empty text.
        waitFor(() -> "暂无数据".equals(stateText(houses)));

        ChooseCommunityActivity activity = open(new Intent().putExtra(ChooseCommunityActivity.ROLE_ID, 4));
        chooseRoom(activity, "1单元");
        click(findText("102"));
        click(activity.findViewById(R.id.btn_next));
        // This toast follows the server's reply, so it is waited for before it is checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的手机号与产权人预留的手机号不一致", ShadowToast.getTextOfLatestToast());

        // After the mismatch the chooser starts the owner check screen, which shows the owner's
        // masked name and phone.
        OwnerAuthActivity auth = build(OwnerAuthActivity.class, shadowOf(activity).getNextStartedActivity());
        assertTrue(((TextView) auth.findViewById(R.id.tv_tip)).getText().toString().contains("王*"));
        assertTrue(((TextView) auth.findViewById(R.id.tv_tip)).getText().toString().endsWith("137****0002"));
        click(auth.findViewById(R.id.btn_commit));
        // Committing without a name is refused.
        assertEquals("请输入产权人真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.et_name)).setText("王芳");
        click(auth.findViewById(R.id.btn_commit));

        // Once the owner's name is given, user 4 is stored as owner of house 2 with status 1,
        // unlike the tenant's pending request.
        waitFor(() -> server.state("house_users").contains("{\"id\":6,\"houses_id\":2,\"users_id\":4,\"roles_id\":4,\"status\":1}"));
        waitFor(() -> houses.findViewHolderForAdapterPosition(0) != null);
        // Each house row holds its own nested list of rooms, which can be read only once the outer
        // row is bound.
        RecyclerView rooms = (RecyclerView) row(houses, 0, R.id.rv_house);
        waitFor(() -> rooms.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1号楼-1单元-102", ((TextView) row(rooms, 0, R.id.tv_house_name)).getText().toString());

        // Logged in anew, a resident now: the repair tab's house choice opens the houses.
        login(4);
        FragmentActivity host = build(FragmentActivity.class);
        // The repair fragment is hosted in a plain FragmentActivity and added with commitNow, so
        // its views exist before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RepairFragment()).commitNow();
        click(host.findViewById(R.id.ll_choose_house));
        assertEquals(MyHouseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void communitiesAreChosenAloneOrSeveralTogether() throws Exception {
        login(1);
        // With only ONLY_CHOOSE_COMMUNITY set, a single tap picks that community, posts its id and
        // closes the chooser.
        ChooseCommunityActivity single = open(new Intent().putExtra(ChooseCommunityActivity.ONLY_CHOOSE_COMMUNITY, true));
        click(findText("翠湖小区"));
        assertEquals(2, events.last(ChooseCommunityEvent.class).communityId);
        assertTrue(single.isFinishing());

        ChooseCommunityActivity several = open(new Intent().putExtra(ChooseCommunityActivity.ONLY_CHOOSE_COMMUNITY, true)
                .putExtra(ChooseCommunityActivity.IS_MULTICHOOSE, true));
        // In multi-choose mode, pressing next with nothing picked is refused.
        click(several.findViewById(R.id.btn_next));
        assertEquals("至少选择一个小区", ShadowToast.getTextOfLatestToast());
        // Both items are tapped by position; the event joins their ids with commas and their names
        // with the separator.
        click(items(several).getChildAt(0));
        click(items(several).getChildAt(1));
        click(several.findViewById(R.id.btn_next));
        ChooseCommunityEvent event = events.last(ChooseCommunityEvent.class);
        assertEquals("1,2", event.ids);
        assertEquals("阳光花园、翠湖小区", event.communityName);
    }
}
