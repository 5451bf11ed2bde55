/*
 * Walks the property-fee payment flow against the test server. It goes from the house list to the
 * fee page of house 1, picks three months so a fee order is created, then pays with Alipay or
 * WeChat Pay. openAndOrderThreeMonths leaves mActivity on the payment page with the pay-method
 * dialog showing, and each test picks a method from there. Without the PaidPayTask shadow the
 * Alipay payment does not go through. With the shadow, the success path finishes the page and
 * opens the payment records for the house.
 */
package com.rentetor.community.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

public class PayPropertyFeeActivityTest extends ServerTestCase {
    /** Alipay as it answers once the payment went through: for the success path only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    /**
     * Set by openAndOrderThreeMonths and read by the tests after that helper returns.
     */
    private PayPropertyFeeActivity mActivity;

    /** From the house list to the fee page of the first house, and three months chosen. */
    private void openAndOrderThreeMonths() throws InterruptedException {
        login(1);
        PropertyFeeActivity houses = build(PropertyFeeActivity.class);
        RecyclerView houseList = houses.findViewById(R.id.rv_house);
        // Waits until the second house row is bound, so the list, including row 0, has been laid
        // out.
        waitFor(() -> houseList.findViewHolderForAdapterPosition(1) != null);
        assertEquals("1号楼-1单元-101", ((TextView) row(houseList, 0, R.id.tv_house_name)).getText().toString());
        click(row(houseList, 0, R.id.btn_pay));

        mActivity = build(PayPropertyFeeActivity.class, shadowOf(houses).getNextStartedActivity());
        TextView total = mActivity.findViewById(R.id.tv_total_amount);
        // The first wait gives the fee data time to arrive. Row 1 is the three-month option: 3 ×
        // 179.00 = 537.00, which the total shows after the click below.
        waitFor(() -> "179.00".equals(total.getText().toString()));
        assertEquals("89.50㎡", ((TextView) mActivity.findViewById(R.id.tv_area)).getText().toString());
        RecyclerView months = mActivity.findViewById(R.id.rv_fee);
        waitFor(() -> months.findViewHolderForAdapterPosition(1) != null);
        click(months.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("537.00", total.getText().toString());

        click(mActivity.findViewById(R.id.btn_pay));
        waitFor(() -> shows("选择支付方式"));
        // The order is stored on the server when the pay button is pressed, before any payment
        // method is chosen. Its JSON holds house 1, 3 months and 537.00.
        assertTrue(server.state("fee_orders").contains("\"houses_id\":1,\"month\":3,\"money\":\"537.00\""));
    }

    @Test
    public void anAlipayPaymentThatDoesNotGoThroughSaysSo() throws Exception {
        openAndOrderThreeMonths();
        // Confirming without choosing a method pays with Alipay. The WeChat test has to pick 微信支付
        // first.
        click(findText("确定"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void aPaidFeeLeadsToThePaymentRecords() throws Exception {
        openAndOrderThreeMonths();
        click(findText("确定"));
        waitFor(() -> {
            // Each check moves the main looper's clock forward two seconds, so any delayed
            // main-thread work runs, until the page finishes.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return mActivity.isFinishing();
        });
        Intent records = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PropertyPayRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records page gets the paid house's id, 1. The 0 is only the default returned when
        // the extra is missing.
        assertEquals(1, records.getIntExtra("houseId", 0));
    }

    @Test
    public void weChatPayNeedsWeChatAndItsAnswerComesBackUnpaid() throws Exception {
        openAndOrderThreeMonths();
        click(findText("微信支付"));
        click(findText("确定"));
        // Asserted right after the click with no wait, because the check for a missing WeChat app
        // ends in a toast without any request.
        assertEquals("手机上没有安装微信,请先去安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with this name makes the shadow package manager report WeChat as
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The pay button is pressed again to bring the method dialog back before WeChat is chosen.
        click(mActivity.findViewById(R.id.btn_pay));
        waitFor(() -> shows("选择支付方式"));
        click(findText("微信支付"));
        click(findText("确定"));
        // A one-element array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] answer = new Intent[1];
        // The answer's start is recorded on the application, not on mActivity, so the
        // application's shadow is polled.
        waitFor(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // Building the entry activity from that intent delivers the answer, which ends in the
        // failure toast.
        build(WXPayEntryActivity.class, answer[0]);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
