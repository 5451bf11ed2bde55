/*
 * Checks the personal info screen against the test server. It covers renaming through a dialog
 * with its empty and length checks, picking a cropped avatar photo that gets uploaded, and binding
 * a new phone number with an SMS code. Each change is checked in several places: the server's
 * users state, the cached user from Utils.getUser(), the screen's label where one is shown, and
 * the last recorded event of the matching type. open logs in as user 1 before building, so the
 * screen has a user to show.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.model.event.UserAvatarNameChangedEvent;
import com.rentetor.community.model.event.UserPhoneChangedEvent;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class PersonalInfoActivityTest extends ServerTestCase {
    private PersonalInfoActivity open() {
        login(1);
        return build(PersonalInfoActivity.class);
    }

    /** Types a nickname into the shown dialog and confirms it. */
    private void rename(PersonalInfoActivity activity, String name) throws InterruptedException {
        click(activity.findViewById(R.id.ll_name));
        waitFor(() -> shows("确定"));
        // The dialog is in the newest window, the last of the window views, so its edit text is
        // searched for there and not in the activity.
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // findEditText returns null when the window has no EditText, and then this line throws.
        findEditText(roots.get(roots.size() - 1)).setText(name);
        click(findText("确定"));
    }

    /**
     * Depth-first search that returns the first EditText in child order. The view itself counts,
     * and the result is null when there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theNicknameIsChangedAndItsChecksRefuseEmptyAndLong() throws Exception {
        PersonalInfoActivity activity = open();
        // An empty name is refused with no request, so the toast can be read at once. The dialog
        // stays open, which is why 取消 is clicked next.
        rename(activity, "");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        click(findText("取消"));
        // Sixteen characters, which is refused as too long.
        rename(activity, "一二三四五六七八九十一二三四五六");
        assertEquals("昵称过长", ShadowToast.getTextOfLatestToast());
        click(findText("取消"));

        rename(activity, "三哥");
        // First wait for the server to hold the new name, then for the label, which changes only
        // after the response.
        waitFor(() -> server.state("users").contains("\"name\":\"三哥\""));
        waitFor(() -> "三哥".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("三哥", Utils.getUser().name);
        assertTrue(events.last(UserAvatarNameChangedEvent.class) != null);
    }

    @Test
    public void aCroppedPhotoBecomesTheAvatar() throws Exception {
        PersonalInfoActivity activity = open();
        // Granted before the click so that the avatar tap can go on to start the picker, whose
        // intent is read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.ll_avatar));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // These three bytes are compared after upload to show the server stored exactly this
        // content.
        Files.write(file.toPath(), new byte[]{7, 8, 9});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Path and cut path both point at the same file, so the uploaded bytes match whichever of
        // the two the screen uses.
        media.setCutPath(file.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picker never runs. Its RESULT_OK answer with one media item is handed back to the
        // activity as if the started picker had returned it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        // The cached user's image becomes non-empty once the new avatar path has been saved.
        waitFor(() -> Utils.getUser().image != null && !Utils.getUser().image.isEmpty());
        // Fetching the stored image path brings back the three bytes written above.
        assertArrayEquals(new byte[]{7, 8, 9}, fetchBytes(Utils.getUser().image));
        assertTrue(server.state("users").contains("\"image\":\"/uploads/images/"));
        assertTrue(events.last(UserAvatarNameChangedEvent.class) != null);
    }

    @Test
    public void aNewPhoneIsBoundWithItsCode() throws Exception {
        PersonalInfoActivity info = open();
        click(info.findViewById(R.id.ll_phone));
        Activity change = startNext(ChangePhoneActivity.class);
        click(change.findViewById(R.id.btn_save));
        // The checks run in order: phone, then code, then the server's code check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_phone)).setText("13900000008");
        click(change.findViewById(R.id.btn_save));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_code)).setText("000000");
        click(change.findViewById(R.id.btn_save));
        // 000000 was never sent to this phone, so the server refuses it with a code error.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Asking for a code makes the test server record one for this phone, and the test then
        // reads it and types it in.
        click(change.findViewById(R.id.tv_get_verification_code));
        waitFor(() -> server.sentCode("13900000008") != null);
        ((EditText) change.findViewById(R.id.et_code)).setText(server.sentCode("13900000008"));
        click(change.findViewById(R.id.btn_save));
        // A successful bind finishes the change screen. The info screen, which is never rebuilt,
        // updates its phone label.
        waitFor(() -> change.isFinishing());
        assertEquals("13900000008", Utils.getUser().phone);
        assertEquals("13900000008", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertTrue(events.last(UserPhoneChangedEvent.class) != null);
        assertTrue(server.state("users").contains("\"phone\":\"13900000008\""));
    }
}
