/*
 * Tests the shop application form against the test server. open logs in user 1, starts the form
 * with STATUS 1 and waits until the content frame reports no state text, so the fields are ready.
 * The full test fills every field, picks the industry, district and served communities through
 * their pickers, returns one photo each for the licence grid and the shop grid, then commits. It
 * then checks the new shop record and the user's updated record on the server. The other test
 * checks the refusal toasts in field order and shows that STATUS 0 displays the under-review
 * notice in place of the form.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class ApplyBusinessActivityTest extends ServerTestCase {
    private ApplyBusinessActivity mActivity;

    private void open() throws InterruptedException {
        login(1);
        mActivity = build(ApplyBusinessActivity.class, new Intent().putExtra(ApplyBusinessActivity.STATUS, 1));
        waitFor(() -> stateText(mActivity.findViewById(R.id.fl_content)) == null);
    }

    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /**
     * The toast is read straight after the tap with no wait, so each refusal must show its toast
     * during the tap itself.
     */
    private void commitAndExpect(String toast) {
        click(mActivity.findViewById(R.id.btn_commit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks one photo in the grid's gallery, as the gallery hands it back. */
    private void pickPhoto(int grid, String name) throws Exception {
        // The gallery refuses a second opening within 800 ms of the first (by the real clock).
        Thread.sleep(850);
        RecyclerView photos = mActivity.findViewById(grid);
        // Position 0 of the grid is the entry that opens the gallery.
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        // A one-byte file in the app cache gives the returned media a real path, and both the path
        // and the compress path point to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Delivers the picked list as the result of the gallery intent the grid started, as if the
        // user had confirmed the choice.
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void anOwnerAppliesAndTheShopAwaitsReview() throws Exception {
        open();
        type(R.id.et_shop_name, "张记早餐");
        type(R.id.et_name, "张三");
        type(R.id.et_phone, "13800000001");
        click(mActivity.findViewById(R.id.ll_choose_industry));
        // The industry is chosen and then confirmed in the picker.
        click(findText("餐饮美食"));
        click(findText("确定"));
        click(mActivity.findViewById(R.id.ll_choose_district));
        // The three district levels are shown joined by slashes in tv_district.
        for (String level : new String[]{"广东省", "深圳市", "南山区"}) clickItem(level);
        assertEquals("广东省/深圳市/南山区", ((TextView) mActivity.findViewById(R.id.tv_district)).getText().toString());
        type(R.id.et_detail_address, "科技园1号");

        click(mActivity.findViewById(R.id.ll_choose_service_community));
        // The community chooser is built from the intent the form started, and its result fills
        // tv_service_community.
        ChooseCommunityActivity communities = build(ChooseCommunityActivity.class,
                shadowOf(mActivity).getNextStartedActivity());
        waitFor(() -> shows("翠湖小区"));
        // Both communities are picked: the form shows their names joined, and the server stores
        // their ids as "1,2".
        click(findText("阳光花园"));
        click(findText("翠湖小区"));
        click(communities.findViewById(R.id.btn_next));
        assertEquals("阳光花园、翠湖小区", ((TextView) mActivity.findViewById(R.id.tv_service_community)).getText().toString());
        type(R.id.et_agent_code, "A001");

        // The album permission is granted before the grids are tapped so that the gallery can be
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.ALBUM_PERMISSION);
        pickPhoto(R.id.rv_id_photo, "licence.jpg");
        pickPhoto(R.id.rv_shop_photo, "front.jpg");
        click(mActivity.findViewById(R.id.btn_commit));
        // Waits for the shop to be stored, then checks that it holds communities 1 and 2, a zero
        // fee and status 0, and that the user was given role 4 and shop 3.
        waitFor(() -> server.state("shops").contains("\"name\":\"张记早餐\""));
        assertTrue(server.state("shops").contains("\"communitys\":\"1,2\",\"fee\":\"0.00\",\"status\":0"));
        assertTrue(server.state("users").contains("\"name\":\"张三\",\"image\":\"\",\"communitys_id\":1,\"roles_id\":4,\"shop_id\":3"));

        // The protocol link opens WebViewActivity.
        click(mActivity.findViewById(R.id.tv_protocol));
        Intent protocol = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
    }

    @Test
    public void eachMissingFieldIsRefusedAndAShopUnderReviewSaysSo() throws Exception {
        open();
        // Each commit refuses the first missing field, in this order: shop name, contact name,
        // contact phone, industry.
        commitAndExpect("请输入商家名称");
        type(R.id.et_shop_name, "张记早餐");
        commitAndExpect("请输入联系人姓名");
        type(R.id.et_name, "张三");
        commitAndExpect("请输入联系人电话");
        type(R.id.et_phone, "13800000001");
        commitAndExpect("请选择行业");

        // With STATUS 0 the under-review notice shows and the scrolling form is hidden.
        ApplyBusinessActivity verifying = build(ApplyBusinessActivity.class, new Intent().putExtra(ApplyBusinessActivity.STATUS, 0));
        assertEquals(View.VISIBLE, verifying.findViewById(R.id.tv_verifying).getVisibility());
        assertEquals(View.GONE, verifying.findViewById(R.id.sv_content).getVisibility());
    }
}
