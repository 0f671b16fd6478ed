/*
 * Robolectric tests for the driver's communication screens, each run against the stub REST server
 * that AppTestSupport.setUp restarts with its seed data before every test. Most tests first write
 * the session keys of a logged-in driver 101 with driverLoggedIn, with no request sent. They then
 * open a screen from the map dashboard's side menu with openFromDrawer. They wait with idleUntil,
 * which runs the main looper until the server's answers have been posted. Finally they check both
 * the views and the server's state, read back through serverList. Rows are reached through
 * findViewHolderForAdapterPosition, so a row must be laid out before it can be read.
 */
package com.cyvivo.driverconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvivo.driverconsole.activities.announcements.AnnouncementActivity;
import com.cyvivo.driverconsole.activities.driver_login.DriverLoginActivity;
import com.cyvivo.driverconsole.activities.driver_map_dashboard.DriverMapDashboardActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.activities.messages.MessageActivity;
import com.cyvivo.driverconsole.services.FirebaseNotificationService;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

/** Push notifications, notification history and its swipe, announcements, messages and chat. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationJobsTest {
    /**
     * Set again for each test because Robolectric builds a new application per test. Used for
     * session values, string resources and system services.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Must run before anything touches TSBAppSession or the database. It clears their cached
        // singletons and points the app's domain URL at the newly started stub server.
        app = AppTestSupport.setUp();
    }

    @Test
    public void newPushTokenIsSentWithTheNextLogin() throws Exception {
        // The service is built and created directly, and onNewToken is called as Firebase would
        // call it. The token must be stored in the session under DEVICE_TOKEN before any login.
        FirebaseNotificationService push = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        push.onNewToken("push-token-42");
        assertEquals("push-token-42", TSBAppSession.getInstance().getValue(app, "DEVICE_TOKEN"));

        // Binds this device to the vehicle, so the driver login below runs on a configured device.
        AppTestSupport.managerLogsIn();
        Activity login = Robolectric.buildActivity(DriverLoginActivity.class).setup().get();
        // The carousel's adapter is set only once the driver list has arrived, so the password is
        // typed after that. No driver is picked, so the carousel's current (first) driver is the
        // one who logs in.
        AppTestSupport.idleUntil(() -> ((ViewPager) login.findViewById(R.id.picker)).getAdapter() != null);
        ((EditText) login.findViewById(R.id.driver_password_edt)).setText("Driver@101");
        login.findViewById(R.id.btn_driverdashboard_login).performClick();
        // The driver login screen finishes once the login has succeeded.
        AppTestSupport.idleUntil(login::isFinishing);

        // The stored token is sent with this login. The first driver in the stub's list must now
        // hold it as device_token.
        assertEquals("push-token-42", serverList("drivers").get(0).getAsJsonObject().get("device_token").getAsString());
    }

    @Test
    public void pushOpensTheDashboardWithItsLinkDuringATripElseLoginAndOnlyWhileEnabled() {
        // Only session keys are written, and TRIP_STARTED is left unset, so the first pushes
        // arrive while no trip is running.
        driverLoggedIn();
        FirebaseNotificationService push = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        push.onMessageReceived(push("Route A starts 10 minutes late"));
        // Every push is posted under the one NOTIFICATION_ID, so a later push replaces the earlier
        // notification. The checks below read the same id for that reason.
        Notification shown = shadowOf(notifications).getNotification(FirebaseNotificationService.NOTIFICATION_ID);
        assertEquals("Route A starts 10 minutes late", shadowOf(shown).getContentText());
        // With no trip started, tapping the notification opens the vehicle home.
        assertEquals(MainLoginActivity.class.getName(), opens(shown).getComponent().getClassName());
        // A push that carries only a message, with neither type nor link, is still shown with that
        // text.
        push.onMessageReceived(new RemoteMessage.Builder("x@fcm.googleapis.com").addData("message", "Depot closes at 8").build());
        assertEquals("Depot closes at 8", shadowOf(shadowOf(notifications).getNotification(FirebaseNotificationService.NOTIFICATION_ID)).getContentText());

        // Once TRIP_STARTED is set, the notification opens the map dashboard instead. A dashboard
        // built from that intent goes straight on to the announcements screen, as the push's link
        // names.
        TSBAppSession.getInstance().updateValue(app, "TRIP_STARTED", true);
        push.onMessageReceived(push("New announcement"));
        Intent open = opens(shadowOf(notifications).getNotification(FirebaseNotificationService.NOTIFICATION_ID));
        assertEquals(DriverMapDashboardActivity.class.getName(), open.getComponent().getClassName());
        Activity dashboard = Robolectric.buildActivity(DriverMapDashboardActivity.class, open).setup().get();
        assertEquals(AnnouncementActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // With push notifications turned off, nothing is posted. cancelAll empties the manager
        // first, so the size of 0 proves this push added nothing.
        CommonInfo.setPushNotificationSetting(app, false);
        notifications.cancelAll();
        push.onMessageReceived(push("Not shown"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationHistoryShowsEveryPageAndClearAllDeletesThem() throws Exception {
        driverLoggedIn();
        // Position 4 of the side menu is the notification history.
        Activity list = openFromDrawer(4);
        RecyclerView rows = list.findViewById(R.id.rcy_notification);
        // A count of six means every page of driver 101's history has been fetched. Checking
        // sooner could see only the first page.
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);

        list.findViewById(R.id.img_clearall).performClick();
        // Clear all asks the server to delete every listed row and reports the deleted count in a
        // toast.
        AppTestSupport.idleUntil(() -> "6 notification(s) deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverList("notifications").size()); // only driver 102's is left
        assertEquals(0, rows.getAdapter().getItemCount());

        // A second clear all finds no rows and only shows the empty-list toast.
        list.findViewById(R.id.img_clearall).performClick();
        assertEquals(app.getString(R.string.Notification_list_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowSwipedLeftIsDeleted() throws Exception {
        driverLoggedIn();
        Activity list = openFromDrawer(4);
        RecyclerView rows = list.findViewById(R.id.rcy_notification);
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);

        // Calls the swipe helper's callback directly, as ItemTouchHelper would after a left swipe
        // of the first row. No touch events are simulated.
        swipeCallback(rows).onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        AppTestSupport.idleUntil(() -> "1 notification(s) deleted".equals(ShadowToast.getTextOfLatestToast()));
        // The server's list drops from seven rows (six for driver 101 plus driver 102's) to six,
        // and the quoted id 701 must no longer appear in it.
        assertEquals(6, serverList("notifications").size());
        assertTrue(serverList("notifications").toString().indexOf("\"701\"") < 0);
        // Lets work still queued on the main looper run before the row count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rows.getAdapter().getItemCount());
        // The former second row has moved up to position 0.
        assertEquals("Ravi Kumar sent you a message", text(rows, 0, R.id.txt_notificationtext));
    }

    @Test
    public void tapOpensAnnouncementsOrMessagesByTypeAndNoHistoryShowsTheEmptyText() throws Exception {
        driverLoggedIn();
        Activity list = openFromDrawer(4);
        RecyclerView rows = list.findViewById(R.id.rcy_notification);
        // Both pages in: a later page's answer would otherwise reach the next screen (one shared listener).
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // Row 0's type opens the announcements screen and row 1's opens the messages screen. The
        // started intents are only inspected, never launched.
        row(rows, 0).performClick();
        assertEquals(AnnouncementActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        row(rows, 1).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // Driver 103 has no history on the stub server, so the new screen shows its empty text and
        // hides the list.
        TSBAppSession.getInstance().updateValue(app, "DRIVER_ID", "103");
        Activity empty = openFromDrawer(4);
        AppTestSupport.idleUntil(() -> empty.findViewById(R.id.txt_no_notifications).isShown());
        assertEquals(View.GONE, empty.findViewById(R.id.rcy_notification).getVisibility());
    }

    @Test
    public void announcementIsDownloadedIntoTheFolderAndPlaysWithProgress() throws Exception {
        driverLoggedIn();
        // Where the download will be saved. The media player shadow is given the file's 5000 ms
        // duration in advance, because Robolectric's MediaPlayer reads no real audio.
        File saved = new File(CommonInfo.getAnnouncementStorageLocation(), "welcome_on_board.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Position 2 of the side menu is the announcement player.
        Activity player = openFromDrawer(2);
        RecyclerView rows = player.findViewById(R.id.rcy_announcement);
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null);
        // Three announcements are listed.
        assertEquals(3, rows.getAdapter().getItemCount());

        // Tapping the first row downloads its file and plays it. The time reads 00:00/00:05 once
        // playback of the 5 s file has begun.
        row(rows, 0).performClick();
        TextView time = player.findViewById(R.id.playTime_tv);
        AppTestSupport.idleUntil(() -> "00:00/00:05".equals(time.getText().toString()));
        // Files.mismatch returns -1 when both files are identical, so the downloaded bytes must
        // equal the stub's copy.
        assertTrue(Files.mismatch(saved.toPath(), Path.of("stubs/server/announcements/welcome_on_board.mp3")) < 0);

        // Advances the looper's clock by 2 s, so the progress timer's posted updates run and the
        // time reaches 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.idleUntil(() -> "00:02/00:05".equals(time.getText().toString()));
        // The bar counts in the same milliseconds as the 5000 ms duration, so 2 s played gives at
        // least 2000.
        assertTrue(((ProgressBar) player.findViewById(R.id.musicProgress_pb)).getProgress() >= 2000);
        player.findViewById(R.id.playBtn_rl).performClick(); // stop, which ends the progress timer
    }

    @Test
    public void announcementOnDiskIsListedAndPlaysWithoutADownload() throws Exception {
        driverLoggedIn();
        File saved = new File(CommonInfo.getAnnouncementStorageLocation(), "fasten_seat_belts.mp3");
        // The folder need not exist in a fresh test. The copy puts an announcement on disk before
        // the screen opens.
        saved.getParentFile().mkdirs();
        Files.copy(Path.of("stubs/server/announcements/fasten_seat_belts.mp3"), saved.toPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity player = openFromDrawer(2);
        RecyclerView rows = player.findViewById(R.id.rcy_announcement);
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null);
        // Three rows, although the server listed only two: the file found on disk is added as the
        // last row.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("fasten_seat_belts.mp3", text(rows, 2, R.id.txt_song)); // the server listed only the other two

        row(rows, 2).performClick();
        // No wait is needed. The file is already on disk, so playing starts without a request and
        // shows its 3 s duration at once.
        assertEquals("00:00/00:03", ((TextView) player.findViewById(R.id.playTime_tv)).getText().toString());
        player.findViewById(R.id.playBtn_rl).performClick(); // stop
    }

    @Test
    public void threadsShowAndANewMessageGoesToTheChosenUser() throws Exception {
        driverLoggedIn();
        // Position 3 of the side menu is the message threads.
        Activity threads = openFromDrawer(3);
        RecyclerView rows = threads.findViewById(R.id.rcy_message);
        // Waits for both answers: the thread list, and the users for the new-chat spinner. The
        // users are read from the activity's private mSpinnerItemList through reflection.
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null && !((List<?>) field(threads, "mSpinnerItemList")).isEmpty());
        assertEquals("Route change tomorrow", text(rows, 0, R.id.txt_msgsubject));

        threads.findViewById(R.id.txt_start_new_chat).performClick();
        // The new-chat dialog is the dialog shown most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing OK with no content sets an error on the content field and leaves the dialog
        // open.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.enter_msg_to_send), ((EditText) dialog.findViewById(R.id.edt_msgcontent)).getError());
        assertTrue(dialog.isShowing());

        ((Spinner) dialog.findViewById(R.id.spn_select)).setSelection(1);
        // The spinner reports a new selection through a posted callback. The looper runs so the
        // selected recipient is taken before the fields are filled and sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.edt_msgsubject)).setText("Tyre pressure");
        ((EditText) dialog.findViewById(R.id.edt_msgcontent)).setText("Front left tyre needs air");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The new thread appears as the second row and as the second entry of the server's message
        // list.
        AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // The thread records sender 101 (the session's DRIVER_ID), recipient 502 (spinner item 1)
        // and the subject. Its content is stored as the thread's first chat entry.
        JsonObject sent = serverList("messages").get(1).getAsJsonObject();
        assertEquals("101>502 Tyre pressure", sent.get("message_from_id").getAsString() + ">"
                + sent.get("message_to_id").getAsString() + " " + sent.get("message_subject").getAsString());
        assertEquals("Front left tyre needs air", chat(sent, 0).get("message_content").getAsString());
    }

    @Test
    public void chatShowsTheThreadAndAReplyIsSentAsTheDriversOwn() throws Exception {
        // openChat writes driver 101's session and opens the first thread. It holds the manager's
        // message first and then one of the driver's own.
        Activity chat = openChat();
        RecyclerView rows = chat.findViewById(R.id.rcy_message);
        assertEquals("Tomorrow the morning route skips Mekhri circle.", text(rows, 0, R.id.txt_rcvmsgcontent)); // the manager's
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.ll_msgsend).getVisibility()); // the driver's own

        EditText reply = chat.findViewById(R.id.edt_entermsg);
        // Sending an empty reply only sets an error on the input.
        chat.findViewById(R.id.img_sendmsg).performClick();
        assertEquals(app.getString(R.string.enter_message_to_send), reply.getError());

        // The ampersand checks that the text reaches the server intact through the request.
        reply.setText("On my way & 5 min late");
        chat.findViewById(R.id.img_sendmsg).performClick();
        // The reply becomes the third row here and the third chat entry of the first thread on the
        // server.
        AppTestSupport.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // Runs work still queued after the count changed, before the new row and the input are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("On my way & 5 min late", chat(serverList("messages").get(0).getAsJsonObject(), 2).get("message_content").getAsString());
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.ll_msgsend).getVisibility());
        // A successful send clears the input.
        assertEquals("", reply.getText().toString());
    }

    @Test
    public void failedReplyIsReportedAndTheProgressGoes() throws Exception {
        Activity chat = openChat();
        // With the stub server stopped, the send request fails.
        AppTestSupport.rest.stop();
        ((EditText) chat.findViewById(R.id.edt_entermsg)).setText("Are you there?");
        chat.findViewById(R.id.img_sendmsg).performClick();
        // The progress dialog shown by the send must be dismissed on failure, and the failure
        // toast shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppTestSupport.idleUntil(() -> !progress.isShowing());
        assertEquals("We regret for the inconvenience. Please try after some time", ShadowToast.getTextOfLatestToast());
    }

    /** Driver 101 logged in: the session keys the transport-manager and driver logins write. */
    private void driverLoggedIn() {
        // Customer id and API key come from the stub's seed state, so the session matches the
        // customer the server expects.
        JsonObject customer = AppTestSupport.rest.getState().getAsJsonObject("customer");
        TSBAppSession s = TSBAppSession.getInstance();
        s.updateValue(app, "CUSTOMER_ID", customer.get("customer_id").getAsString());
        s.updateValue(app, "API_KEY", customer.get("api_key").getAsString());
        s.updateValue(app, "USER_ID", "501");
        s.updateValue(app, "IS_DRIVER_LOGGEDIN", true);
        s.updateValue(app, "DRIVER_ID", "101");
        s.updateValue(app, "DRIVER_NAME", "Suresh");
    }

    /** Opens the map dashboard's drawer item at position (2 announcements, 3 messages, 4 notifications). */
    private Activity openFromDrawer(int position) {
        // A new dashboard for each call. Its menu rows are laid out by setup, so
        // findViewHolderForAdapterPosition finds them.
        Activity dashboard = Robolectric.buildActivity(DriverMapDashboardActivity.class).setup().get();
        RecyclerView menu = dashboard.findViewById(R.id.rcy_sidemenu);
        row(menu, position).findViewById(R.id.linear_main_navigation_item).performClick();
        // startNext throws if the menu item started no activity.
        return AppTestSupport.startNext(dashboard);
    }

    private Activity openChat() throws Exception {
        driverLoggedIn();
        Activity threads = openFromDrawer(3);
        RecyclerView rows = threads.findViewById(R.id.rcy_message);
        AppTestSupport.idleUntil(() -> rows.getAdapter() != null);
        // Opens the first thread and waits until its chat rows are bound.
        row(rows, 0).performClick();
        Activity chat = AppTestSupport.startNext(threads);
        RecyclerView messages = chat.findViewById(R.id.rcy_message);
        AppTestSupport.idleUntil(() -> messages.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /**
     * An FCM data message typed as an announcement, with the link that opens the announcements
     * screen while a trip runs.
     */
    private static RemoteMessage push(String text) {
        return new RemoteMessage.Builder("x@fcm.googleapis.com").addData("type", "announcement")
                .addData("message", text).addData("notification_android_link", "announcement").build();
    }

    private static Intent opens(Notification notification) {
        // The saved intent of the notification's pending intent is what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static List<JsonElement> serverList(String name) {
        // Reads the stub's live state, so changes the app made through requests show up here.
        return AppTestSupport.rest.getState().getAsJsonObject("customer").getAsJsonArray(name).asList();
    }

    private static JsonObject chat(JsonObject thread, int index) {
        return thread.getAsJsonArray("chat").get(index).getAsJsonObject();
    }

    private static View row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and this
        // line would then throw.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /** The ItemTouchHelper callback that SwipeableRecyclerView attached to rows. */
    private static ItemTouchHelper.Callback swipeCallback(RecyclerView rows) {
        // The ItemTouchHelper is attached as an item decoration, so it is found among the
        // decorations. Its callback is a private field, read by reflection.
        for (int i = 0; i < rows.getItemDecorationCount(); i++) {
            if (rows.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                return (ItemTouchHelper.Callback) field(rows.getItemDecorationAt(i), "mCallback");
            }
        }
        throw new AssertionError("no ItemTouchHelper on the list");
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones, so the field must be declared on that exact class.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion rather than as a checked exception.
            throw new AssertionError(e);
        }
    }
}
