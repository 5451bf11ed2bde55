/*
 * Exercises the feedback form, where a satisfaction choice plus text is posted to the test server.
 * The tests check that the degree is validated before the text, and check the stored record with
 * its star value. They also check that the server's own error text is shown for an unknown user.
 * Pointing the server address at an unreachable port must show the app's network error string.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.model.entity.User;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class FeedbackActivityTest extends ServerTestCase {
    private FeedbackActivity open() {
        return build(FeedbackActivity.class);
    }

    private void write(FeedbackActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
    }

    @Test
    public void feedbackReachesTheServerAndTheScreenCloses() throws Exception {
        login(1);
        FeedbackActivity activity = open();
        // Choosing tv_satisfied is expected to store star 3 in the feedback record, as asserted
        // below.
        click(activity.findViewById(R.id.tv_satisfied));
        write(activity, "电梯经常停运");
        click(activity.findViewById(R.id.btn_commit));

        waitFor(() -> server.state("feedbacks").contains("电梯经常停运"));
        assertTrue(server.state("feedbacks").contains("\"star\":3"));
        // The screen closes only after a delay, so each poll moves the main looper two seconds
        // forward.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return activity.isFinishing();
        });
    }

    @Test
    public void aMissingDegreeOrTextIsRefused() throws Exception {
        login(1);
        FeedbackActivity activity = open();
        write(activity, "有话要说");
        click(activity.findViewById(R.id.btn_commit));
        // Text is already present here, so the degree check fires first.
        assertEquals("请选择满意程度", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_very_dissatisfied));
        // Once a degree is chosen, clearing the text reaches the second check.
        write(activity, "");
        click(activity.findViewById(R.id.btn_commit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The empty JSON array shows that neither refused attempt reached the server.
        assertEquals("[]", server.state("feedbacks"));
    }

    @Test
    public void theServersMessageIsShown() throws Exception {
        // Id 99 is absent from the server data. Logging in locally still sends the request, and
        // the server's message comes back as the toast.
        User stranger = new User();
        stranger.id = 99;
        Utils.login(stranger);
        FeedbackActivity activity = open();
        click(activity.findViewById(R.id.tv_satisfied));
        write(activity, "没人处理");
        click(activity.findViewById(R.id.btn_commit));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerGivesTheNetworkMessage() throws Exception {
        login(1);
        // Loopback port 1 refuses the connection, so the request fails before any server answer,
        // and net_work_error is shown.
        System.setProperty(OkGo.SERVER_PROPERTY, "http://127.0.0.1:1");
        FeedbackActivity activity = open();
        click(activity.findViewById(R.id.tv_satisfied));
        write(activity, "没人处理");
        click(activity.findViewById(R.id.btn_commit));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
    }
}
