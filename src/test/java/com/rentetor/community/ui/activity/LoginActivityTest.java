/*
 * Covers the launch flow: the agreement dialog on first start, the login form's checks, a wrong
 * password, and the jump to a main screen for a stored user. Acceptance is stored as
 * Constants.HAS_SHOW_LAUNCH_PROTOCOL in PreUtils. Tests that set the flag up front skip the
 * dialog, and a second startApp checks that the dialog does not return after acceptance.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestCase {
    /**
     * Each call sets both fields and taps login, so the whole form is validated again. The checks
     * fire in order: empty phone, phone format, then empty password.
     */
    private void fill(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void theFirstStartAsksForTheAgreementThenLogsIn() throws Exception {
        Activity login = startApp();
        assertTrue(login instanceof LoginActivity);
        waitFor(() -> shows("同意"));
        click(findText("同意"));
        // Accepting writes the flag at once, before any login takes place.
        assertTrue(PreUtils.getBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, false));
        assertFalse(shows("同意"));

        fill(login, "13800000001", "123456");
        startNext(MainActivity.class);
        assertEquals("张三", Utils.getUser().name);
        assertTrue(login.isFinishing());

        Activity again = startApp();
        // The check passes if the app opens a different first screen, or the login screen without
        // the dialog.
        assertFalse(again instanceof LoginActivity && shows("同意"));
    }

    @Test
    public void disagreeingLeavesTheApp() throws Exception {
        Activity login = startApp();
        waitFor(() -> shows("不同意并退出"));
        click(findText("不同意并退出"));
        assertTrue(login.isFinishing());
        // Declining leaves the flag unset, so the next start asks again.
        assertFalse(PreUtils.getBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, false));
    }

    @Test
    public void theFormsChecksAndAWrongPasswordAreRefused() throws Exception {
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        Activity login = startApp();
        fill(login, "", "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the phone format check, not the empty check.
        fill(login, "1380000", "");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(login, "13800000001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(login, "13800000001", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the wrong password no user is stored.
        assertEquals(null, Utils.getUser());
    }

    @Test
    public void aStoredUserGoesStraightToTheSideItLastUsed() throws Exception {
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        login(5);
        // A stored BUSINESS client type sends the launch to BusinessMainActivity instead of
        // MainActivity.
        Utils.switchClientType(Constants.ClientType.BUSINESS);
        Activity login = startApp();
        startNext(BusinessMainActivity.class);
        assertTrue(login.isFinishing());
    }
}
