/*
 * Runs registration and password reset from the login screen against the test server. fromLogin
 * marks the launch protocol as shown, starts the app and opens the screen behind one of the login
 * screen's links. getCode types a phone number, asks for an SMS code and types in the code the
 * test server recorded. The success tests end in MainActivity with the cached user set. The
 * refusal tests follow each form's toasts in the order its checks run, and a wrong code leaves no
 * user stored.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.utils.PreUtils;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends ServerTestCase {
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Activity fromLogin(int entry, Class<? extends Activity> type) throws Exception {
        // Set before the app starts so that the screen startApp returns is the login screen.
        PreUtils.putBoolean(Constants.HAS_SHOW_LAUNCH_PROTOCOL, true);
        Activity login = startApp();
        click(login.findViewById(entry));
        return startNext(type);
    }

    /** Asks for a code for the phone typed in, and types in what the SMS brings. */
    private void getCode(Activity activity, String phone) throws InterruptedException {
        type(activity, R.id.et_phone, phone);
        TextView button = activity.findViewById(R.id.tv_get_verification_code);
        click(button);
        // While its countdown runs, the code button is disabled and its text ends in s.
        waitFor(() -> !button.isEnabled());
        assertTrue(button.getText().toString().endsWith("s"));
        type(activity, R.id.et_code, server.sentCode(phone));
    }

    @Test
    public void aNewResidentRegistersWithACodeAndEntersTheApp() throws Exception {
        Activity register = fromLogin(R.id.tv_to_register, RegisterActivity.class);
        type(register, R.id.et_name, "孙七");
        // Eighteen characters, which the form accepts. The next test shows fourteen is refused.
        type(register, R.id.et_id_card, "110101199001011234");
        getCode(register, "13900000009");
        type(register, R.id.et_password, "112233");
        type(register, R.id.et_child_number, "1");

        click(register.findViewById(R.id.ll_choose_community));
        // The community picker lists the server's communities. Tapping one fills the register form
        // and finishes the picker.
        Activity choose = startNext(ChooseCommunityActivity.class);
        waitFor(() -> shows("翠湖小区"));
        click(findText("翠湖小区"));
        assertEquals("翠湖小区", ((TextView) register.findViewById(R.id.tv_community)).getText().toString());
        assertTrue(choose.isFinishing());

        click(register.findViewById(R.id.tv_use_rule_protocol));
        assertTrue(startNext(WebViewActivity.class) instanceof WebViewActivity);
        // The register button stays disabled until the agreement box is ticked.
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
        click(register.findViewById(R.id.tv_check));
        click(register.findViewById(R.id.btn_register));
        startNext(MainActivity.class);
        assertEquals("13900000009", Utils.getUser().phone);
        // 翠湖小区 has id 2 in the server data, and the new user now carries it.
        assertEquals(2, Utils.getUser().communitys_id);
        assertTrue(server.state("users").contains("\"name\":\"孙七\""));
    }

    @Test
    public void theRegistrationFormsChecksAndAWrongCodeAreRefused() throws Exception {
        Activity register = fromLogin(R.id.tv_to_register, RegisterActivity.class);
        // Ticking the agreement first enables the button, so every later click reaches the form
        // checks.
        click(register.findViewById(R.id.tv_check));
        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_name, "孙七");
        // Fourteen characters is refused as an ID number.
        type(register, R.id.et_id_card, "11010119900101");
        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_id_card, "110101199001011234");
        type(register, R.id.et_phone, "13900000009");
        type(register, R.id.et_code, "000000");
        // The code is already filled, so only the four-digit password fails this click.
        type(register, R.id.et_password, "1122");
        click(register.findViewById(R.id.btn_register));
        assertEquals("请输入6位密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "112233");
        click(register.findViewById(R.id.btn_register));
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.tv_get_verification_code));
        waitFor(() -> server.sentCode("13900000009") != null);
        ((TextView) register.findViewById(R.id.tv_community)).setText("阳光花园");
        // The x prefix makes the typed code differ from the sent one, so only the server's check
        // refuses it.
        type(register, R.id.et_code, "x" + server.sentCode("13900000009"));
        click(register.findViewById(R.id.btn_register));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No user is stored when the server refuses.
        assertEquals(null, Utils.getUser());
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Activity reset = fromLogin(R.id.tv_forget_password, FindBackPasswordActivity.class);
        getCode(reset, "13800000001");
        type(reset, R.id.et_password, "654321");
        click(reset.findViewById(R.id.btn_login));
        startNext(MainActivity.class);
        // The reset logs in as user 1, the account that has this phone number.
        assertEquals(1, Utils.getUserId());
        // Logging in through the API: the old password 123456 is now refused and the new one
        // succeeds.
        assertTrue(fetch("https://api.community.example/api/login/login?phone=13800000001&password=123456").contains("密码错误"));
        assertTrue(fetch("https://api.community.example/api/login/login?phone=13800000001&password=654321").contains("\"code\":200"));
    }

    @Test
    public void theResetFormsChecksAreRefused() throws Exception {
        Activity reset = fromLogin(R.id.tv_forget_password, FindBackPasswordActivity.class);
        click(reset.findViewById(R.id.tv_get_verification_code));
        // A code request with no phone number is refused before any request is made.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_phone, "13800000001");
        click(reset.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_code, "123456");
        // Five digits, while the form wants a 6-digit password.
        type(reset, R.id.et_password, "12345");
        click(reset.findViewById(R.id.btn_login));
        assertEquals("请输入6位密码", ShadowToast.getTextOfLatestToast());
    }
}
