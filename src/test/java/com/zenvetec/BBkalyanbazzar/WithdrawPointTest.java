/*
 * Robolectric tests of ZENVETECWithdrawPoint running against ApiServer. Each test signs in, seeds
 * the preference values a dashboard load stores (limits, balance and hours), launches the screen
 * and waits for its first request to finish. Every submit ends in a toast, so submit returns that
 * text and the tests compare outcomes as toast messages. Tests change or inspect the server's live
 * user object between steps, for example removing a field to force a server error or counting the
 * recorded withdraws.
 */
package com.zenvetec.BBkalyanbazzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.zenvetec.BBkalyanbazzar.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WithdrawPointTest {

    /**
     * The server's live user object, not a copy: edits here show up in the server's next answer,
     * and the server's changes show up here.
     */
    private JsonObject user;

    /** Signs in and stores the limits and hours as a dashboard load does, open all day. */
    @Before
    public void signIn() throws Exception {
        user = Screens.signIn().getAsJsonObject("user");
        // These are the limits behind the messages checked in refusesEachMissingOrWrongField: a
        // minimum of 500 and a maximum of 10000.
        Screens.store("MW", "500");
        Screens.store("MAW", "10000");
        Screens.store("wbalance", "1500");
        // A window from 00:00 to 23:59; waitForOpenHours keeps the tests away from its edges.
        Screens.store("WOPEN", "00:00");
        Screens.store("WCLOSE", "23:59");
    }

    private static ZENVETECWithdrawPoint launch(Intent intent) throws InterruptedException {
        ZENVETECWithdrawPoint screen = Robolectric.buildActivity(ZENVETECWithdrawPoint.class, intent).setup().get();
        // Waits out the request the screen sends on launch, so each test starts with the overlay
        // hidden and the list filled.
        Screens.waitForAnswer(screen);
        return screen;
    }

    private static ZENVETECWithdrawPoint launch() throws InterruptedException {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ZENVETECWithdrawPoint.class));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Submits, and waits until the screen has answered with a toast. */
    private static String submit(Activity screen) throws InterruptedException {
        // Reset first, so a toast left over from the previous submit can't end the wait early.
        ShadowToast.reset();
        screen.findViewById(R.id.submit).performClick();
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Once a toast shows, the overlay must be gone again, whether the screen refused the input
        // itself or the server answered.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsTheBalanceAndNoticeThatTheDashboardStored() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Sets the server's balance to 1200 before the dashboard loads, unlike the 1500 stored in
        // signIn, so the text checked below proves the value came from the dashboard's answer.
        user.addProperty("wbalance", "1200");
        ZENVETECMain_Screen dashboard = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        Screens.waitForAnswer(dashboard);
        dashboard.findViewById(R.id.with).performClick();

        // Launches exactly the intent the dashboard's button started, with whatever extras it
        // passes on.
        ZENVETECWithdrawPoint screen = launch(shadowOf(dashboard).getNextStartedActivity());
        assertEquals("You can withdraw only 1200", text(screen, R.id.with));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mtext).getVisibility());
        assertEquals("Withdrawals are paid within 24 hours", text(screen, R.id.mtext));
    }

    @Test
    public void exactlyOneMethodIsCheckedAndTheBankShowsItsFields() throws Exception {
        ZENVETECWithdrawPoint screen = launch();
        int[] methods = {R.id.pay1, R.id.pay2, R.id.pay3, R.id.pay4};
        for (int chosen : methods) {
            screen.findViewById(chosen).performClick();
            for (int method : methods) {
                assertEquals(method == chosen, ((RadioButton) screen.findViewById(method)).isChecked());
            }
            // Only the bank method, pay4, swaps the number form screen1 for the bank form screen2.
            boolean bank = chosen == R.id.pay4;
            assertEquals(bank ? View.GONE : View.VISIBLE, screen.findViewById(R.id.screen1).getVisibility());
            assertEquals(bank ? View.VISIBLE : View.GONE, screen.findViewById(R.id.screen2).getVisibility());
        }
    }

    @Test
    public void refusesEachMissingOrWrongField() throws Exception {
        ZENVETECWithdrawPoint screen = launch();
        assertEquals("Fill Points", submit(screen));
        type(screen, R.id.name, "499");
        assertEquals("Minimum Point Withdraw is 500 Rs", submit(screen));
        type(screen, R.id.name, "10001");
        assertEquals("Maximum Point Withdraw is 10000 Rs", submit(screen));
        // 99999999999 is beyond the int range, and the expected answer is the invalid-points
        // refusal, not the maximum one.
        type(screen, R.id.name, "99999999999");
        assertEquals("Enter Valid Points", submit(screen));
        type(screen, R.id.name, "600");
        assertEquals("Select Method", submit(screen));
        // pay2 brings up the number field, which is still empty.
        screen.findViewById(R.id.pay2).performClick();
        assertEquals("Enter Number", submit(screen));

        screen.findViewById(R.id.pay4).performClick();
        assertEquals("Fill Account Holder Name", submit(screen));
        type(screen, R.id.accountname, "Holder");
        assertEquals("Fill Account Number", submit(screen));
        type(screen, R.id.account1, "12345678");
        assertEquals("Fill Confirm Account Number", submit(screen));
        type(screen, R.id.account2, "12345679");
        assertEquals("Account Number & Confirm Account Number Not Match", submit(screen));
        type(screen, R.id.account2, "12345678");
        assertEquals("Fill IFSC Code", submit(screen));
        // Every refusal came from the screen itself: the server still holds only the one withdraw
        // from its data file.
        assertEquals(1, user.getAsJsonArray("withdraws").size());
    }

    @Test
    public void outsideTheHoursItTellsThemAndSendsNothing() throws Exception {
        // Picks a window that excludes the current hour. From noon on, 00:00 to 01:00 has already
        // passed; before noon, 22:00 to 23:00 is still ahead. At 15:30, for example, the hours are
        // 00:00 to 01:00.
        boolean afternoon = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12;
        String open = afternoon ? "00:00" : "22:00";
        String close = afternoon ? "01:00" : "23:00";
        Screens.store("WOPEN", open);
        Screens.store("WCLOSE", close);
        ZENVETECWithdrawPoint screen = launch();
        type(screen, R.id.name, "600");
        screen.findViewById(R.id.pay3).performClick();
        type(screen, R.id.upiid, "9123456789");
        assertEquals("Withdraw Will be possible from " + open + " to this " + close + " time", submit(screen));
        // Nothing reached the server, so its list still holds one entry.
        assertEquals(1, user.getAsJsonArray("withdraws").size());
    }

    /**
     * The hours stored in signIn() take in every minute but 00:00 and 23:59: wait those out, with a
     * minute to spare.
     */
    private static void waitForOpenHours() throws InterruptedException {
        while (true) {
            Calendar now = Calendar.getInstance();
            // Counts minutes since midnight. At 23:58 this gives 1438, which fails the check, so
            // the loop sleeps until 00:01, minute 1.
            int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            if (minute > 0 && minute < 23 * 60 + 58) {
                return;
            }
            Thread.sleep(1000);
        }
    }

    @Test
    public void requestInsideTheHoursIsRecordedAndListed() throws Exception {
        waitForOpenHours();
        ZENVETECWithdrawPoint screen = launch();
        type(screen, R.id.name, "700");
        screen.findViewById(R.id.pay3).performClick();
        type(screen, R.id.upiid, "9123456789");
        assertEquals("Withdraw request of 700 sent", submit(screen));
        // The server's balance was 1500; 1500 less 700 leaves 800.
        assertEquals("800", user.get("wbalance").getAsString());

        Intent again = shadowOf(screen).getNextStartedActivity();
        // After a success the screen restarts itself with FLAG_ACTIVITY_CLEAR_TOP as its only
        // flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
        RecyclerView list = launch(again).findViewById(R.id.recycler_view);
        // The data file's one entry plus the new request make two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("700", text(list.getChildAt(1), R.id.amount));
        assertEquals("Paytm - 9123456789", text(list.getChildAt(1), R.id.remark));
    }

    @Test
    public void bankRequestSendsItsDetailsAndTheServersRefusalsAreShown() throws Exception {
        waitForOpenHours();
        ZENVETECWithdrawPoint screen = launch();
        type(screen, R.id.name, "1600");
        screen.findViewById(R.id.pay4).performClick();
        type(screen, R.id.accountname, "Holder");
        type(screen, R.id.account1, "12345678");
        type(screen, R.id.account2, "12345678");
        type(screen, R.id.ifsc, "ABCD0123456");
        // 1600 is more than the balance of 1500, so the request is refused and nothing is
        // recorded.
        assertEquals("You can withdraw only 1500", submit(screen));
        JsonArray withdraws = user.getAsJsonArray("withdraws");
        assertEquals(1, withdraws.size());
        // Without wbalance the server's withdraw throws and answers with status 500, which the
        // screen is expected to show as Internal Server Error. The value is put back so the next
        // request can succeed.
        JsonElement balance = user.remove("wbalance");
        assertEquals("Internal Server Error", submit(screen));
        user.add("wbalance", balance);

        type(screen, R.id.name, "1500");
        assertEquals("Withdraw request of 1500 sent", submit(screen));
        // The remark the server recorded from the bank request; the data file's own entry sits at
        // index 0.
        assertEquals(" - Holder - 12345678 ABCD0123456",
                withdraws.get(1).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void listsTheUsersWithdrawRequestsAndNoneOnAServerError() throws Exception {
        RecyclerView list = launch().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row's values come from the data file's one entry.
        View row = list.getChildAt(0);
        assertEquals("600", text(row, R.id.amount));
        assertEquals("Paytm - 9876543210", text(row, R.id.remark));
        assertEquals("2026-12-01 10:15", text(row, R.id.date));
        assertEquals("Paid", text(row, R.id.status));

        // Without withdraws, the server's list call throws and answers 500, and the screen is then
        // expected to set no adapter at all.
        user.remove("withdraws");
        assertNull(((RecyclerView) launch().findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void cardsOpenThePaymentPagesAndBank() throws Exception {
        ZENVETECWithdrawPoint screen = launch();
        // The expected nameapp and appid extras for each card, in the same order as ids.
        String[][] cards = {{"Add Paytm", "1"}, {"Add Phonepe", "2"}, {"Add Google Pay", "3"}};
        int[] ids = {R.id.card5, R.id.card6, R.id.card7};
        for (int i = 0; i < ids.length; i++) {
            screen.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(ZENVETECPaymentPage.class.getName(), intent.getComponent().getClassName());
            assertEquals(cards[i][0], intent.getStringExtra("nameapp"));
            assertEquals(cards[i][1], intent.getStringExtra("appid"));
        }
        screen.findViewById(R.id.card8).performClick();
        assertEquals(ZENVETECBank.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
