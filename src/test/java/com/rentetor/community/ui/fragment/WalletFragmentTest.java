/*
 * Checks the business wallet against the test server: the balance and amounts it shows, a
 * withdrawal that must stay within the balance, and the income and withdrawal records filtered by
 * a chosen month. open logs in user 5 and switches the client to business before it hosts
 * WalletFragment. It then waits for the first balance to arrive. chooseMonth drives the month
 * selector by setting the values of its NumberPicker wheels, and incomeOfDecember2025 uses it to
 * open the income records at one month.
 */
package com.rentetor.community.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetor.community.R;
import com.rentetor.community.ServerTestCase;
import com.rentetor.community.global.Constants;
import com.rentetor.community.ui.activity.IncomeDetailActivity;
import com.rentetor.community.ui.activity.WithdrawActivity;
import com.rentetor.community.ui.activity.WithdrawDetailActivity;
import com.rentetor.community.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class WalletFragmentTest extends ServerTestCase {
    private FragmentActivity mHost;

    private void open() throws InterruptedException {
        login(5);
        // Switched before the fragment is created, so the fragment is built for a business client.
        Utils.switchClientType(Constants.ClientType.BUSINESS);
        mHost = build(FragmentActivity.class);
        mHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WalletFragment()).commitNow();
        // The balance view is empty until the server answers, so a non-empty text marks the first
        // load as done.
        waitFor(() -> text(R.id.tv_balance).length() > 0);
    }

    private String text(int id) {
        return ((TextView) mHost.findViewById(id)).getText().toString();
    }

    /** Chooses a month in the shown time selector, as its wheels would. */
    private void chooseMonth(int year, int month) throws InterruptedException {
        waitFor(() -> shows("确定"));
        List<NumberPicker> pickers = new ArrayList<>();
        // The selector has its own window; the newest window holds it. Its pickers are gathered in
        // layout order, year wheel first and month wheel second.
        collect(WindowManagerGlobal.getInstance().getWindowViews().get(WindowManagerGlobal.getInstance().getWindowViews().size() - 1), pickers);
        // setValue moves a wheel at once, without any scrolling.
        pickers.get(0).setValue(year);
        pickers.get(1).setValue(month);
        click(findText("确定"));
    }

    /** The wallet's income records, at December 2025. */
    private IncomeDetailActivity incomeOfDecember2025() throws InterruptedException {
        click(mHost.findViewById(R.id.tv_wallet_detail));
        IncomeDetailActivity income = build(IncomeDetailActivity.class, shadowOf(mHost).getNextStartedActivity());
        click(income.findViewById(R.id.tv_date));
        chooseMonth(2025, 12);
        return income;
    }

    /**
     * Walks depth first in child order, so the pickers are listed in the order they are laid out.
     */
    private static void collect(View view, List<NumberPicker> pickers) {
        if (view instanceof NumberPicker) pickers.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), pickers);
        }
    }

    @Test
    public void theWalletWithdrawsUpToItsBalanceAndReloads() throws Exception {
        open();
        // The three amounts fit together: the 124.60 shown on the wallet is the 114.60 balance
        // plus the 10.00 already withdrawn.
        assertEquals("114.60", text(R.id.tv_balance));
        assertEquals("124.60", text(R.id.tv_wallet_amount));
        assertEquals("10.00", text(R.id.tv_withdraw_amount));

        click(mHost.findViewById(R.id.btn_withdraw));
        Intent intent = shadowOf(mHost).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), intent.getComponent().getClassName());
        WithdrawActivity withdraw = build(WithdrawActivity.class, intent);
        EditText amount = withdraw.findViewById(R.id.et_amount);
        amount.setText("200");
        click(withdraw.findViewById(R.id.btn_commit));
        // 200 is more than the 114.60 balance, so it is refused with a toast. The later numbers
        // show that only the 50 was taken.
        assertEquals("提现金额不能大于可提现余额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        click(withdraw.findViewById(R.id.btn_commit));
        // The wallet reloads on its own after the withdrawal: 114.60 - 50 = 64.60 left, and 10.00
        // + 50 = 60.00 withdrawn.
        waitFor(() -> "64.60".equals(text(R.id.tv_balance)));
        assertEquals("60.00", text(R.id.tv_withdraw_amount));
    }

    @Test
    public void incomeAndWithdrawalsAreShownByTheChosenMonth() throws Exception {
        open();
        IncomeDetailActivity income = incomeOfDecember2025();
        RecyclerView records = income.findViewById(R.id.rv_record);
        // The count alone could be reached before any row is bound, so the test also waits for row
        // 0.
        waitFor(() -> records.getAdapter().getItemCount() == 3 && records.findViewHolderForAdapterPosition(0) != null);
        // The chosen month shows as year and month joined by a dash.
        assertEquals("2025-12", ((TextView) income.findViewById(R.id.tv_date)).getText().toString());

        click(mHost.findViewById(R.id.tv_withdraw_detail));
        WithdrawDetailActivity withdrawals = build(WithdrawDetailActivity.class, shadowOf(mHost).getNextStartedActivity());
        RecyclerView rows = withdrawals.findViewById(R.id.rv_record);
        click(withdrawals.findViewById(R.id.tv_date));
        chooseMonth(2025, 12);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null);
        // December's one withdrawal is the 10.00 that the wallet showed as withdrawn when it
        // opened.
        assertEquals("￥10.00", ((TextView) row(rows, 0, R.id.tv_amount)).getText().toString());
    }

    @Test
    public void aMonthOfRefundsAloneListsThem() throws Exception {
        // December's three orders of the shop are all refunded.
        for (String path : new String[]{"order/refundGoods?uid=1&orderId=1&shop_money=34.90&desc=x",
                "order/refundGoods?uid=1&orderId=2&shop_money=24.90&desc=x", "shop/send?sid=1&type=2&status=7&id=1",
                "shop/send?sid=1&type=2&status=7&id=2", "shop/send?sid=1&type=2&status=7&id=4"}) {
            // The calls go straight to the server, outside the app, and each must answer with code
            // 200.
            assertTrue(fetch("https://api.community.example/api/" + path).contains("\"code\":200"));
        }
        open();
        RecyclerView records = incomeOfDecember2025().findViewById(R.id.rv_record);
        // December still lists three records after the refunds, one for each refunded order.
        waitFor(() -> records.getAdapter().getItemCount() == 3);
    }
}
