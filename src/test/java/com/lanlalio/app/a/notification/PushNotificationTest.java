/*
 * Feeds Firebase data messages into the app's MessagingService through deliver. It then checks the
 * notification posted, the screens its tap opens and the results the app reports to the test
 * server. A content intent is replayed by hand: SplashActivity is built from it, MainActivity from
 * the splash's next started activity, and then MainActivity's own next activity is checked.
 * Preferences are written with commit before a delivery so the service reads them.
 * quietPeriodMayRunOverMidnight checks the time test alone, without the service.
 */
package com.lanlalio.app.a.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.activity.FinesActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.OperationDetailsActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.model.time.TimePeriod;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.TimeUtils;
import com.lanlalio.app.a.util.notification.MessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Pushes delivered through the Firebase stand-in: the notification they make under the user's
 * settings, the screen their tap opens, and what the app reports to the bank.
 */
public class PushNotificationTest extends LaunchTestBase {

    /**
     * Posting payload shared by several tests. Amount 150.5 in currency 840 gives the expected
     * text through AmountUtils, and id 700123 is the posting the tap opens.
     */
    private static final String POSTING = "{\"id\":700123,\"direction\":\"-\",\"amount\":150.5,\"currency\":\"840\",\"undo\":false}";

    @Test
    public void operationPushIsShownReportedAndItsTapOpensTheOperation() throws Exception {
        signIn();
        deliver("m-1", Map.of("posting", POSTING));

        Notification notification = onlyNotification();
        assertEquals("lanlalio_channel_operation", notification.getChannelId());
        assertEquals("Списание средств", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(AmountUtils.getDisplayAmount(new BigDecimal("150.5"), "840"), notification.extras.getString(Notification.EXTRA_TEXT));

        // The bank learns the device's token (first start of the service) and the push's fate.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token registration and the push result reach the server asynchronously. The wait
        // therefore lasts until the stored token matches the device's and a result exists.
        await(() -> token.equals(server.pushToken("ivanov")) && !server.pushResults().isEmpty());
        JsonObject result = JsonParser.parseString(server.pushResults().get(0)).getAsJsonObject();
        assertEquals("m-1", result.get("notification_id").getAsString());
        assertEquals(token, result.get("token").getAsString());
        assertTrue(result.get("shown").getAsBoolean());
        // show_amount and sound are true because the default settings are in force; the next test
        // turns both off through preferences.
        assertTrue(result.get("show_amount").getAsBoolean());
        assertTrue(result.get("sound").getAsBoolean());

        // The tap opens the splash screen, which goes on to the home screen with the push's
        // extras; the home screen opens the operation and takes the notification away.
        Intent tap = lastIntent(notification);
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OperationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(700123L, details.getLongExtra(OperationDetailsActivity.KEY_INTENT_POSTING, 0));
        // Opening the operation from MainActivity removes the notification.
        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
    }

    @Test
    public void hiddenAmountsAndQuietHoursShapeTheNotification() throws Exception {
        signIn();
        Calendar now = Calendar.getInstance();
        // Minutes since midnight now, with the quiet period set from one hour before to one hour
        // after. Adding 24*60 before subtracting keeps the start non-negative. At 00:30, minutes
        // is 30, from is (30 + 1440 - 60) % 1440 = 1410 (23:30) and to is 90 (01:30), a period
        // that crosses midnight.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putBoolean("notifications_amounts_as_content", false)
                .putBoolean("notifications_silent_period", true)
                .putInt("notifications_silent_period_from", (minutes + 24 * 60 - 60) % (24 * 60))
                .putInt("notifications_silent_period_to", (minutes + 60) % (24 * 60))
                .commit();
        deliver("m-2", Map.of("posting", POSTING));

        Notification notification = onlyNotification();
        // With amounts hidden by the preference, the text is a fixed message instead of the
        // amount.
        assertEquals("Сумма скрыта настройками приложения", notification.extras.getString(Notification.EXTRA_TEXT));
        // Since Android 8 the channel sounds; the app asks for no sound and reports so.
        await(() -> !server.pushResults().isEmpty());
        JsonObject result = JsonParser.parseString(server.pushResults().get(0)).getAsJsonObject();
        assertFalse(result.get("sound").getAsBoolean());
        assertFalse(result.get("show_amount").getAsBoolean());
    }

    @Test
    public void quietPeriodMayRunOverMidnight() {
        // 22:00 to 06:00 wraps past midnight, so 23:30 and 03:00 fall inside and noon falls
        // outside. With the bounds swapped, those answers flip.
        TimePeriod night = TimePeriod.ofMinutes(22 * 60);
        TimePeriod morning = TimePeriod.ofMinutes(6 * 60);
        assertTrue(TimeUtils.isTimeBetween(night, morning, today(23, 30)));
        assertTrue(TimeUtils.isTimeBetween(night, morning, today(3, 0)));
        assertFalse(TimeUtils.isTimeBetween(night, morning, today(12, 0)));
        assertTrue(TimeUtils.isTimeBetween(morning, night, today(12, 0)));
        assertFalse(TimeUtils.isTimeBetween(morning, night, today(23, 30)));
    }

    private static Calendar today(int hours, int minutes) {
        // Only the hour and minute are set; the date, seconds and milliseconds stay those of the
        // current moment.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        return calendar;
    }

    @Test
    public void mutedOrZeroOperationsAreNotShownButReported() throws Exception {
        signIn();
        // The zero amount is delivered before the preference changes, so it is refused for its
        // amount alone, not for muting.
        deliver("m-3", Map.of("posting", POSTING.replace("150.5", "0.00")));
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putBoolean("notifications_new_operation", false).commit();
        // A hold, delivered after new-operation notifications are muted.
        deliver("m-4", Map.of("hold", POSTING));

        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        // Neither message made a notification, yet each is reported in delivery order, with its
        // reason in comment.
        await(() -> server.pushResults().size() == 2);
        List<String> results = server.pushResults();
        JsonObject zero = JsonParser.parseString(results.get(0)).getAsJsonObject();
        JsonObject muted = JsonParser.parseString(results.get(1)).getAsJsonObject();
        assertEquals(false, zero.get("shown").getAsBoolean());
        assertEquals("Amount is 0", zero.get("comment").getAsString());
        assertEquals("m-4", muted.get("notification_id").getAsString());
        assertEquals("New operation notifications are muted", muted.get("comment").getAsString());
    }

    @Test
    public void reactionOpensItsOperationAndNewsOpensItsLink() {
        deliver("m-5", Map.of("react", "{\"text\":\"Спасибо за покупку!\",\"postingId\":700124}"));
        Notification reaction = onlyNotification();
        assertEquals("lanlalio_channel_reaction", reaction.getChannelId());
        assertEquals("Спасибо за покупку!", reaction.extras.getString(Notification.EXTRA_TITLE));
        // The reaction's tap carries the posting id as the "posting" extra.
        assertEquals(700124L, lastIntent(reaction).getLongExtra("posting", 0));
        notificationManager().cancelAll();

        deliver("m-6", Map.of("news", "{\"title\":\"Новый вклад\",\"text\":\"Ставка 9%\",\"uri\":\"https://bank.example/news/1\"}"));
        Notification news = onlyNotification();
        assertEquals("lanlalio_channel_news", news.getChannelId());
        assertEquals("Ставка 9%", news.extras.getString(Notification.EXTRA_TEXT));
        Intent open = lastIntent(news);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://bank.example/news/1"), open.getData());
    }

    @Test
    public void finePushOfASignedOutUserOpensTheFinesAndNoPushReplacesAnother() throws Exception {
        signIn();
        ((LanlalioApplication) context()).getAppViewModel().setAuthorized(false);
        deliver("m-7", Map.of("posting", POSTING));
        deliver("m-8", Map.of("posting", POSTING));
        deliver("m-9", Map.of("fine", "{\"uin\":\"18810001\",\"amount\":100,\"date\":\"01.12.2026 10:00\"}"));
        List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
        // Two postings with different ids plus a fine give three notifications, so a later push
        // does not replace an earlier one.
        assertEquals(3, all.size());

        Notification fine = all.stream().filter(n -> "lanlalio_channel_fine".equals(n.getChannelId())).findFirst().get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, lastIntent(fine)).setup().get();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent fines = shadowOf(main).getNextStartedActivity();
        assertEquals(FinesActivity.class.getName(), fines.getComponent().getClassName());
    }

    /** Delivers a data message as Firebase does: by starting the app's messaging service. */
    private void deliver(String id, Map<String, String> data) {
        // The message is built from the sender string, the data and the id. startCommand with
        // flags 0 and start id 1 has the service handle the intent as one delivery.
        RemoteMessage message = new RemoteMessage.Builder("lanlalio@fcm").setData(data).setMessageId(id).build();
        Robolectric.buildService(MessagingService.class,
                FirebaseMessagingService.newMessageIntent(context(), MessagingService.class, message))
                .create().startCommand(0, 1);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification onlyNotification() {
        List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static Intent lastIntent(Notification notification) {
        // A content intent made from several intents saves an array, otherwise it saves a single
        // intent. Either way the last one is returned, which is the topmost activity the tap
        // opens.
        List<Intent> intents = shadowOf(notification.contentIntent).getSavedIntents() != null
                ? List.of(shadowOf(notification.contentIntent).getSavedIntents())
                : List.of(shadowOf(notification.contentIntent).getSavedIntent());
        return intents.get(intents.size() - 1);
    }
}
