/*
 * Checks the repair tab end to end against the test server: reporting a repair with a chosen
 * house, service time and two photos, then viewing those photos large; refusing a commit with the
 * message for each missing field; and sending a user without a house to choose an identity. Each
 * test first calls open, which logs a user in and hosts a new RepairFragment in a bare
 * FragmentActivity. The helpers find views by id in that host. When a screen starts another
 * activity, the test builds that activity from the started intent and goes on from there.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.model.event.ChooseRoomEvent;
import com.rentetor.community.ui.activity.ChooseCommunityActivity;
import com.rentetor.community.ui.activity.ImageViewPagerActivity;
import com.rentetor.community.ui.activity.MyHouseActivity;
import com.rentetor.community.ui.activity.RepairOrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class RepairFragmentTest extends ServerTestCase {
    /**
     * Set by open, so every test must call open before any helper that reads views.
     */
    private FragmentActivity mHost;
    private RepairFragment mFragment;

    /** The repair tab, hosted in a plain activity until the main screen is in the build. */
    private void open(int userId) {
        // The user id decides what the server answers with: user 1 gets a list of houses, while
        // user 4 is asked to choose an identity instead.
        login(userId);
        mHost = build(FragmentActivity.class);
        mFragment = new RepairFragment();
        // commitNow adds the fragment synchronously, so its views exist by the time open returns.
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragment).commitNow();
    }

    /**
     * Sets the text directly, without key events; the view behind the id must be an EditText or
     * the cast throws.
     */
    private void type(int id, String text) {
        ((EditText) mHost.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) mHost.findViewById(id)).getText().toString();
    }

    /**
     * The fragment reports the first field it refuses as a toast, so the newest toast is the one
     * compared.
     */
    private void commitAndExpect(String toast) {
        click(mHost.findViewById(R.id.tv_commit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** An image the gallery hands back, compressed. */
    private LocalMedia photo(String name, byte[] content) throws Exception {
        // The file is written for real so the fragment can read and upload its bytes. Path and
        // compress path name the same file, so either one carries this content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        return media;
    }

    @Test
    public void aRepairWithPhotosIsReportedAndItsPhotosShowLarge() throws Exception {
        open(1);
        click(mHost.findViewById(R.id.ll_choose_house));
        Intent chooseRoom = shadowOf(mHost).getNextStartedActivity();
        MyHouseActivity myHouse = build(MyHouseActivity.class, chooseRoom);
        RecyclerView communities = myHouse.findViewById(R.id.rv_community);
        // The room list fills after a server reply, so the test waits until the first community
        // row is bound before reaching into its nested house list.
        waitFor(() -> communities.findViewHolderForAdapterPosition(0) != null);
        RecyclerView houses = (RecyclerView) row(communities, 0, R.id.rv_house);
        click(houses.findViewHolderForAdapterPosition(0).itemView);
        // The picked house shows as the community name, then building, unit and room, joined by
        // dashes.
        assertEquals("阳光花园-1号楼-1单元-101", text(R.id.tv_house));

        type(R.id.et_name, "张三");
        type(R.id.et_phone, "13800000001");
        click(mHost.findViewById(R.id.ll_choose_service_time));
        click(findText("确定"));
        // The time dialog is confirmed with its default, so only the format is checked: a date and
        // time such as 2025-12-01 09:30.
        assertTrue(text(R.id.tv_service_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        type(R.id.et_desc, "阳台窗户关不上");

        // Granted beforehand so that the click on the grid's first cell opens the picture
        // selector, as the next assert checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.ALBUM_PERMISSION);
        RecyclerView grid = mHost.findViewById(R.id.rv_img);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", shadowOf(mHost).getNextStartedActivity().getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(photo("window.jpg", new byte[]{1, 2, 3}));
        picked.add(photo("frame.jpg", new byte[]{4, 5}));
        // The selector is never built; its result is handed to the fragment directly, in the form
        // PictureSelector.putIntentResult builds.
        mFragment.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Two photos plus the cell that adds more: 2 + 1 = 3.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        click(mHost.findViewById(R.id.tv_commit));
        waitFor(() -> server.state("repair_orders").contains("阳台窗户关不上"));
        // Each pass idles the main looper for two seconds until the form clears the chosen house,
        // which marks the end of the fragment's reset after the commit.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return text(R.id.tv_house).isEmpty();
        });

        // The new order's photos, as the server serves them, shown large from the second one.
        RepairOrderDetailActivity detail = build(RepairOrderDetailActivity.class,
                new Intent().putExtra("orderId", 4));
        RecyclerView images = detail.findViewById(R.id.rv_img);
        waitFor(() -> images.findViewHolderForAdapterPosition(1) != null);
        click(images.findViewHolderForAdapterPosition(1).itemView);
        Intent big = shadowOf(detail).getNextStartedActivity();
        ArrayList<String> urls = big.getStringArrayListExtra(ImageViewPagerActivity.IMG_URLS);
        // Position 1 is the second photo, frame.jpg, so getting back {4, 5} shows the photos kept
        // their upload order.
        assertArrayEquals(new byte[]{4, 5}, fetchBytes(urls.get(1)));
        ImageViewPagerActivity pager = build(ImageViewPagerActivity.class, big);
        // The indicator reads as the current page over the total: the second of 2 images.
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void eachMissingFieldIsRefusedWithItsMessage() throws Exception {
        open(1);
        commitAndExpect("请选择房屋");
        // Posting the event picks a house without going through the room screen.
        EventBus.getDefault().post(new ChooseRoomEvent(1, "1号楼-1单元-101", 1, "阳光花园"));
        commitAndExpect("请输入姓名");
        type(R.id.et_name, "张三");
        commitAndExpect("请输入手机号");
        // Seven digits pass the empty check but fail the number check; the eleven-digit number
        // that follows is accepted.
        type(R.id.et_phone, "1380000");
        commitAndExpect("请输入正确的手机号");
        type(R.id.et_phone, "13800000001");
        commitAndExpect("请选择上门时间");
        click(mHost.findViewById(R.id.ll_choose_service_time));
        click(findText("确定"));
        commitAndExpect("请简单描述");
        // None of the refused commits reached the server.
        assertTrue(!server.state("repair_orders").contains("\"id\":4"));
    }

    @Test
    public void aUserWithoutAHouseChoosesAnIdentityFirst() throws Exception {
        open(4);
        click(mHost.findViewById(R.id.ll_choose_house));
        waitFor(() -> shows("选择身份"));
        click(findText("选择身份"));
        waitFor(() -> shows("业主"));
        click(findText("业主"));
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        assertEquals(ChooseCommunityActivity.class.getName(), intent.getComponent().getClassName());
        // The choice of owner leads to the community screen with role id 4.
        assertEquals(4, intent.getIntExtra(ChooseCommunityActivity.ROLE_ID, 0));
    }
}
