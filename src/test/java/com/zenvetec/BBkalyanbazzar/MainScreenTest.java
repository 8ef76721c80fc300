/*
 * Tests the dashboard screen under Robolectric against the answers set up by Screens.signIn. Each
 * test launches ZENVETECMain_Screen, waits for its dashboard answer, then checks views, stored
 * preferences, started intents, dialogs and toasts. Tests steer the answers in three ways: editing
 * the returned JSON in place, storing a stale token so the server refuses, or pointing "api.url"
 * at port 1 so the request fails. Taps go through tap, which returns the intent the click started.
 */
package com.zenvetec.BBkalyanbazzar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zenvetec.BBkalyanbazzar.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.smarteist.autoimageslider.SliderView;
import com.zenvetec.BBkalyanbazzar.storage.ShareprefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The whole sign-in object, kept so a test can remove its dashboard and user parts and put
     * them back.
     */
    private JsonObject data;
    /**
     * Edits to these two objects show up in the answers that follow, which pullToRefreshLoadsAgain
     * relies on.
     */
    private JsonObject dashboard;
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        data = Screens.signIn();
        dashboard = data.getAsJsonObject("dashboard");
        user = data.getAsJsonObject("user");
        // Granting the permission up front stops the screen from asking for it.
        // asksForNotificationsWhileNotGranted denies it to see the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void serverBack() {
        // System properties live for the whole JVM, and RetrofitClient reads this one on every
        // build. Without clearing it, one test's failing port would break every later launch.
        System.clearProperty("api.url");
    }

    private ZENVETECMain_Screen launch() throws InterruptedException {
        // setup drives the activity through create, start and resume. The wait then lets the
        // dashboard answer land before a test looks at the views.
        ZENVETECMain_Screen screen = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        Screens.waitForAnswer(screen);
        return screen;
    }

    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Returns null when the click started nothing. Each started intent is taken off the queue,
        // so one tap never sees another tap's intent.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String stored(String key) {
        // Reads the preferences file the screen writes, with null for a key that was never stored.
        return ShareprefManager.getExamData(key, RuntimeEnvironment.getApplication());
    }

    /**
     * The expected values come from the sign-in data: wallet 2500 on screen, 3 refers, two games
     * and one slide. Limits and contact details are kept for other screens under keys such as MW,
     * WOPEN and payname.
     */
    @Test
    public void loadShowsTheDashboardAndStoresItsValues() throws Exception {
        ZENVETECMain_Screen screen = launch();

        assertEquals("2500", text(screen, R.id.points));
        assertEquals(Screens.USERNAME, text(screen, R.id.numbers));
        assertEquals("3", text(screen, R.id.rahull));
        assertEquals("Results are declared every evening at 9 PM", text(screen, R.id.mtext));
        RecyclerView games = screen.findViewById(R.id.recycler_view);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("Morning Star", text(games.getChildAt(0), R.id.name));
        assertEquals(1, ((SliderView) screen.findViewById(R.id.slider)).getChildCount());
        // With slides present the placeholder image stays hidden, and the progress overlay is gone
        // once the answer is handled.
        assertEquals(View.GONE, screen.findViewById(R.id.imageee).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        assertEquals("1500", stored("wbalance"));
        assertEquals("500", stored("MW"));
        assertEquals("10000", stored("MAW"));
        assertEquals("09:00", stored("WOPEN"));
        assertEquals("21:00", stored("WCLOSE"));
        assertEquals("Example Payee", stored("payname"));
        assertEquals("919812345678", stored("whatsapp"));
    }

    @Test
    public void falseStatusOrFailedRequestOnlyHidesTheOverlay() throws Exception {
        // Three failures run in turn, each undoing the previous one's cause: a stale token, then
        // an answer without its dashboard, then a port where the connection fails. In all three
        // the wallet stays blank and MW is never stored.
        Screens.store("TOKEN", "stale");
        ZENVETECMain_Screen refused = launch();
        assertEquals("", text(refused, R.id.points));
        assertNull(stored("MW"));

        Screens.store("TOKEN", Screens.TOKEN);
        data.remove("dashboard");
        ZENVETECMain_Screen errored = launch();
        assertEquals("", text(errored, R.id.points));
        assertNull(stored("MW"));

        data.add("dashboard", dashboard);
        System.setProperty("api.url", "http://localhost:1/");
        ZENVETECMain_Screen failed = launch();
        assertEquals("", text(failed, R.id.points));
        assertNull(stored("MW"));
    }

    @Test
    public void emptyListsLoadTheRestAndTheSliderShowsThePlaceholder() throws Exception {
        // With all three lists empty the scalar values still load, as the stored wallet shows. MW
        // stays unset, and the placeholder replaces the empty slider.
        dashboard.add("data", new JsonArray());
        dashboard.add("payment", new JsonArray());
        dashboard.add("slider", new JsonArray());
        ZENVETECMain_Screen screen = launch();
        assertEquals("2500", stored("wallet"));
        assertNull(stored("MW"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageee).getVisibility());
        assertEquals(0, ((SliderView) screen.findViewById(R.id.slider)).getChildCount());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        ZENVETECMain_Screen screen = launch();
        // The wallet is changed after the first load so the refreshed value can be told apart from
        // the old one.
        user.addProperty("wallet", "3100");
        SwipeRefreshLayout pull = screen.findViewById(R.id.pullToRefresh);
        float x = pull.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // A drag from y 20 to 700 pulls 680 pixels, past the distance that starts a refresh, and
        // lifting leaves the spinner refreshing.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 20, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, 80, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, 700, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, 700, 0));
        assertTrue(pull.isRefreshing());
        // Robolectric draws no frames, so the spinner's animation never ends to call the listener
        // as it does on a device: call it as that end does.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();

        // The listener reloads the dashboard. The test passes once the new wallet 3100 shows and
        // the spinner has stopped.
        Screens.waitUntil(() -> "3100".equals(text(screen, R.id.points)));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        ZENVETECMain_Screen screen = launch();
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure You Want To Exit ?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the screen open, and the positive one finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the button posted before the screen's state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForNotificationsWhileNotGranted() throws Exception {
        // With the permission granted in signIn, no request is made at all.
        assertNull(shadowOf(launch()).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ZENVETECMain_Screen screen = launch();
        // Once the permission is denied, the screen asks for it with request code 1.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Registers an enabled package under the given name with Robolectric's package manager, so the
     * screen's lookups find it installed.
     */
    private static void install(Activity screen, String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.enabled = true;
        shadowOf(screen.getPackageManager()).installPackage(info);
    }

    @Test
    public void whatsappOverlayAndChatWithEitherApp() throws Exception {
        ZENVETECMain_Screen screen = launch();
        View overlay = screen.findViewById(R.id.whatsappdiv);
        // The floating button opens the overlay, and a tap on the overlay itself closes it.
        screen.findViewById(R.id.whatsappdivbutton).performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        // The expected link carries the stored number 919812345678 as the phone and puts the
        // username after the greeting text.
        String link = "https://api.whatsapp.com/send?phone=919812345678&text=Hii+My+No+is+" + Screens.USERNAME;
        // Four cases run in order. With neither app there is a toast and no intent. With only
        // Business there is a direct intent. With both, a chooser opens WhatsApp and offers
        // Business beside it. After Business is removed, a direct WhatsApp intent remains.
        assertNull(tap(screen, R.id.whatsapp));
        assertEquals("WhatsApp or WhatsApp Business is not installed.", ShadowToast.getTextOfLatestToast());

        install(screen, "com.whatsapp.w4b");
        Intent business = tap(screen, R.id.whatsapp);
        assertEquals("com.whatsapp.w4b", business.getPackage());
        assertEquals(link, business.getDataString());

        install(screen, "com.whatsapp");
        Intent chooser = tap(screen, R.id.whatsapp);
        Intent whatsapp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(link, whatsapp.getDataString());
        assertEquals("com.whatsapp.w4b",
                ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getPackage());

        shadowOf(screen.getPackageManager()).removePackage("com.whatsapp.w4b");
        assertEquals("com.whatsapp", tap(screen, R.id.whatsapp).getPackage());
    }

    @Test
    public void drawerAndShortcutsOpenTheirScreens() throws Exception {
        ZENVETECMain_Screen screen = launch();
        // Each row holds a view id, the screen it must start, and optionally an extra key with its
        // expected value.
        Object[][] targets = {
                {R.id.gali, ZENVETECGaliDesawar.class}, {R.id.add, ZENVETECAddPoint.class},
                {R.id.addmoney, ZENVETECAddPoint.class}, {R.id.with, ZENVETECWithdrawPoint.class},
                {R.id.withdraw, ZENVETECWithdrawPoint.class}, {R.id.section1, ZENVETECMain_Screen.class},
                {R.id.section2, ZENVETECProfile.class}, {R.id.section16, ZENVETECPassword.class},
                {R.id.section9, ZENVETECBank.class}, {R.id.section10, ZENVETECHowPlay.class},
                {R.id.section11, ZENVETECContactus.class},
                {R.id.section12, ZENVETECGameRates.class, "games", "0"},
                {R.id.section8888, ZENVETECHistory.class, "types", "refer"},
                {R.id.linearrefer, ZENVETECHistory.class, "types", "refer"},
                {R.id.section8, ZENVETECHistory.class, "types", "bid"},
                {R.id.section20, ZENVETECHistory.class, "types", "winning"},
                {R.id.section23, ZENVETECHistory.class, "types", "tid"},
                {R.id.notifications, ZENVETECTransferPoint.class, "list", "1"},
        };
        for (Object[] target : targets) {
            Intent intent = tap(screen, (Integer) target[0]);
            assertEquals(((Class<?>) target[1]).getName(), intent.getComponent().getClassName());
            // Rows with only two elements have no extra to check.
            if (target.length > 2) {
                assertEquals(target[3], intent.getStringExtra((String) target[2]));
            }
        }
        // Transaction history carries two more extras. They are checked on a fresh tap, since the
        // loop only reads the types extra.
        Intent history = tap(screen, R.id.section23);
        assertEquals("Transaction History", history.getStringExtra("type"));
        assertEquals("0", history.getStringExtra("para"));
    }

    @Test
    public void walletOpensOnlyAfterASuccessfulLoad() throws Exception {
        // Before a successful load the wallet shortcuts start nothing. After one, both of them
        // open ZENVETECWallet.
        Screens.store("TOKEN", "stale");
        ZENVETECMain_Screen refused = launch();
        assertNull(tap(refused, R.id.rules));
        assertNull(tap(refused, R.id.section3));

        Screens.store("TOKEN", Screens.TOKEN);
        ZENVETECMain_Screen loaded = launch();
        assertEquals(ZENVETECWallet.class.getName(), tap(loaded, R.id.rules).getComponent().getClassName());
        assertEquals(ZENVETECWallet.class.getName(), tap(loaded, R.id.section3).getComponent().getClassName());
    }

    @Test
    public void logoutBlanksTheLoginAndClearsTheTask() throws Exception {
        // Logout starts Logins in a new task that clears the old one. It blanks TOKEN and USERNAME
        // to empty strings instead of removing them.
        Intent intent = tap(launch(), R.id.section15);
        assertEquals(Logins.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertEquals("", stored("TOKEN"));
        assertEquals("", stored("USERNAME"));
    }

    @Test
    public void settingsOverlayOpensOverTheClosedDrawer() throws Exception {
        ZENVETECMain_Screen screen = launch();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation so it is fully open before the settings row is
        // tapped.
        drawer.openDrawer(GravityCompat.START, false);
        screen.findViewById(R.id.section14).performClick();
        // the drawer slides shut as frames are drawn, which Robolectric does not do by itself
        View window = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames 16 ms apart give about 960 ms of drawing, which lets the drawer finish
        // closing.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        View settings = screen.findViewById(R.id.settingdiv);
        assertEquals(View.VISIBLE, settings.getVisibility());
        screen.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, settings.getVisibility());
    }

    @Test
    public void notificationSwitchShowsAndSendsItsState() throws Exception {
        ZENVETECMain_Screen screen = launch();
        SwitchMaterial toggle = screen.findViewById(R.id.abcccc);
        // The switch starts checked because the user's notification value in the sign-in data is
        // 1.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Polls until the server's copy of the user holds 0. A fresh launch must then show the
        // switch off.
        Screens.waitUntil(() -> "0".equals(user.get("notification").getAsString()));

        assertFalse(((SwitchMaterial) launch().findViewById(R.id.abcccc)).isChecked());
    }

    @Test
    public void switchRefusedOrFailedShowsAToast() throws Exception {
        SwitchMaterial toggle = launch().findViewById(R.id.abcccc);
        // The token is spoiled after launch, so only the switch's request is refused. The toast
        // carries the server's message and the value stays at 1.
        Screens.store("TOKEN", "stale");
        toggle.performClick();
        Screens.waitUntil(() -> "Invalid username or token".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", user.get("notification").getAsString());

        Screens.store("TOKEN", Screens.TOKEN);
        // Without the user object, the server answers with an error whose message becomes the
        // toast.
        data.remove("user");
        toggle.performClick();
        Screens.waitUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("api.url", "http://localhost:1/");
        // The toast log is reset first so a toast left over from the earlier cases cannot satisfy
        // the wait. A failed connection's toast text is not fixed, so only its presence is
        // checked.
        ShadowToast.reset();
        toggle.performClick();
        Screens.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void updatePromptShowsOnlyForAnotherVersion() throws Exception {
        // The sign-in data's versions value matches the app's 1.0, so the prompt stays hidden.
        assertEquals(View.GONE, launch().findViewById(R.id.updatediv).getVisibility());

        dashboard.addProperty("versions", "1.1");
        ZENVETECMain_Screen screen = launch();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updatediv).getVisibility());
        assertEquals("Current Version is : 1.0", text(screen, R.id.updatetext1));
        assertEquals("New Version is : 1.1", text(screen, R.id.updatetext2));
        // The update button opens the website, and refresh restarts this screen with CLEAR_TOP as
        // its only flag.
        Intent site = tap(screen, R.id.updatebutton);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://example.com/app", site.getDataString());
        Intent again = tap(screen, R.id.refresh);
        assertEquals(ZENVETECMain_Screen.class.getName(), again.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, again.getFlags());
    }

    @Test
    public void shareSendsTheAppNameAndWebsite() throws Exception {
        Intent chooser = tap(launch(), R.id.section13);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text names the app and carries the website.
        String message = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message.contains("Share BBkalyanbazzar With your Friends"));
        assertTrue(message.contains("https://example.com/app"));
    }

    @Test
    public void telegramOpensTheLink() throws Exception {
        // Opens the Telegram link from the sign-in data with a view intent.
        Intent intent = tap(launch(), R.id.telegram);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://t.me/example_channel", intent.getDataString());
    }
}
