/*
 * Checks the settings screen, reached the way a user reaches it. The test starts the app with the
 * launch protocol already shown and user 1 logged in, waits for the home page, switches to the
 * mine tab and taps its settings icon. The tests then follow the settings links and log out.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.Utils;

import org.junit.Test;

public class SettingsActivityTest extends ServerTestCase {
    /**
     * Kept so the logout test can check that the main screen closes too.
     */
    private MainActivity mMain;

    private Activity open() throws Exception {
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        login(1);
        startApp();
        mMain = startNext(MainActivity.class);
        View shops = pageView(mMain, 0, R.id.ll_shop);
        // Waits until page 0's shop entry is visible, so the home page has loaded before the tab
        // switch.
        waitFor(() -> shops.getVisibility() == View.VISIBLE);
        click(mMain.findViewById(R.id.tv_mine));
        // Page 3 of the main pager is the mine page, which holds the settings icon.
        click(pageView(mMain, 3, R.id.iv_settings));
        return startNext(SettingsActivity.class);
    }

    @Test
    public void settingsShowTheVersionAndLeadToAddressesAndPages() throws Exception {
        Activity settings = open();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());

        click(settings.findViewById(R.id.ll_address_manage));
        startNext(AddressManageActivity.class);
        click(settings.findViewById(R.id.ll_about_us));
        assertTrue(fetch(startNext(WebViewActivity.class).getIntent().getStringExtra("url")).contains("关于我们"));
        click(settings.findViewById(R.id.ll_private_protocol));
        assertTrue(fetch(startNext(WebViewActivity.class).getIntent().getStringExtra("url")).contains("隐私政策"));
    }

    @Test
    public void loggingOutClosesTheAppsScreensForLogin() throws Exception {
        Activity settings = open();
        click(settings.findViewById(R.id.btn_logout));
        // Logging out clears the cached user at once, with no wait.
        assertNull(Utils.getUser());
        assertTrue(settings.isFinishing());
        assertTrue(mMain.isFinishing());
        startNext(LoginActivity.class);
    }
}
