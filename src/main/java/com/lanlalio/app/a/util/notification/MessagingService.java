/*
 * Turns each incoming Firebase push into at most one system notification and reports the outcome
 * to the server. onMessageReceived reads the user's notification preferences and parses the data
 * payload into NotificationData. It picks the channel, title, text, tap target and light colour by
 * payload kind, numbers the notification from a counter kept in private preferences, and shows it.
 * sendResult then posts a log request with the FCM token saying whether the notification was shown
 * with sound, vibration and amounts, plus any failure text; this happens on each early exit and on
 * a normal run without news. onNewToken hands new tokens to NotificationSubscriber.
 */
package com.lanlalio.app.a.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.preference.PreferenceManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.notification.request.NotificationLogRequest;
import com.lanlalio.app.a.api.model.time.TimePeriod;
import com.lanlalio.app.a.shared.adapters.DateAdapter;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.TimeUtils;
import com.lanlalio.app.a.util.eventbus.NewOperationNotificationEvent;

import java.math.BigDecimal;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagingService extends FirebaseMessagingService {

    /**
     * The flags and payload references are declared outside the try so the final log call can
     * still report them after an exception; shown turns true only after notify returns.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        var vibrate = false;
        var sound = false;

        NotificationOperation posting = null;
        NotificationOperation hold = null;
        NotificationMessage bankMessage = null;
        NotificationChat chatMessage = null;
        NotificationReaction reaction = null;
        NotificationNews news = null;
        NotificationFine fine = null;

        var showAmount = true;
        var shown = false;
        String exception = null;
        try {
            var preferences = PreferenceManager.getDefaultSharedPreferences(this);
            var trackerPreferences = getSharedPreferences("notification", Context.MODE_PRIVATE);
            var trackerEditor = trackerPreferences.edit();

            {
                // Amounts are shown by default; when this is off, operation bodies keep the fixed
                // hiding text instead of formatBody.
                showAmount = preferences.getBoolean("notifications_amounts_as_content", true);

                var silent = preferences.getBoolean("notifications_silent_period", false);
                // if the current time is between silent period
                var fullySilent = false;
                if (silent) {
                    // Limits are read as minute counts, defaulting to 0 and 360 (six hours); the
                    // normalized periods go to TimeUtils.isTimeBetween, and a true result
                    // suppresses sound and vibration below.
                    var from = preferences.getInt("notifications_silent_period_from", 0);
                    var to = preferences.getInt("notifications_silent_period_to", 360);

                    fullySilent = TimeUtils.isTimeBetween(
                            TimePeriod.ofMinutes(from).normalized(),
                            TimePeriod.ofMinutes(to).normalized());
                }

                // create gson instance that can deserialize date
                var gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Date.class, new DateAdapter());
                var gson = gsonBuilder.create();
                // Deserialize notification data
                var json = message.getData().toString();
                // The data map is flattened with toString and parsed by Gson; the DateAdapter
                // registered above lets Date fields such as the fine date be read.
                var notification = gson.fromJson(json, NotificationData.class);

                // Deserialised
                posting = notification.getPosting();
                hold = notification.getHold();
                bankMessage = notification.getMessage();
                chatMessage = notification.getChat();
                reaction = notification.getReact();
                news = notification.getNews();
                fine = notification.getFine();
                notification.getConfirm();

                var opContent = "Сумма скрыта настройками приложения";
                String title = null;
                String content = null;
                // operation and fine notifications stay after being tapped
                var autoCancel = true;

                // A posting counts only when it has an amount; an amount equal to zero in value,
                // such as 0.00 under compareTo, is not shown but is still logged with that reason.
                if (posting != null && posting.amount != null) { // It is posting
                    if (BigDecimal.ZERO.compareTo(posting.amount) == 0) {
                        sendResult(message, false, false, false, showAmount, "Amount is 0");
                        return;
                    }
                    // The same mute preference, on by default, gates both postings and holds; each
                    // early exit logs its reason before returning.
                    if (!preferences.getBoolean("notifications_new_operation", true)) {
                        sendResult(message, false, false, false, showAmount, "New operation notifications are muted");
                        return;
                    }
                    title = posting.formatTitle(false, getResources());
                    if (showAmount)
                        opContent = posting.formatBody();
                    content = opContent;
                    autoCancel = false;
                }
                // A hold is checked second, so when both arrive its title and body replace the
                // posting's.
                if (hold != null) { // It is hold
                    if (!preferences.getBoolean("notifications_new_operation", true)) {
                        sendResult(message, false, false, false, showAmount, "New operation notifications are muted");
                        return;
                    }
                    title = hold.formatTitle(true, getResources());
                    if (showAmount)
                        opContent = hold.formatBody();
                    content = opContent;
                    autoCancel = false;
                }

                String channelId;
                String channelName;
                // Operation payloads select the operation channel and fire onNewOperation. The
                // checks after this reassign channel, title and text, so with several payloads the
                // last one that matches wins, in the order message, news, reaction, chat, fine.
                if (posting == null && hold == null) {
                    channelId = "lanlalio_channel_default";
                    channelName = "Сообщения от Примерного Банка";
                } else {
                    channelId = "lanlalio_channel_operation";
                    channelName = "Операции со счётом";
                    onNewOperation();
                }
                if (bankMessage != null) {
                    channelId = "lanlalio_channel_message";
                    channelName = "Сообщения от банка";
                    title = bankMessage.getTitle();
                    content = bankMessage.getText();
                }
                if (news != null) {
                    channelId = "lanlalio_channel_news";
                    channelName = "Новости банка";
                    title = news.getTitle();
                    content = news.getText();
                }
                if (reaction != null) {
                    channelId = "lanlalio_channel_reaction";
                    channelName = "Реакции";
                    title = reaction.text;
                    content = "Нажмите, чтобы узнать детали";
                }
                if (chatMessage != null) {
                    channelId = "lanlalio_channel_chat";
                    channelName = "Чат с банком";
                    title = channelName;
                    content = chatMessage.getText();
                }
                if (fine != null) {
                    channelId = "lanlalio_channel_fine";
                    channelName = "Штрафы";
                    title = "\uD83D\uDC6E\u200D\uFE0F у вас новый штраф";
                    // The fine text comes from a format resource filled with the amount and the
                    // date, each passed through F.format.
                    content = String.format(getResources().getString(
                            R.string.operation_mvd_new_fine),
                            F.format(fine.amount), F.format(fine.date));
                    autoCancel = false;
                }

                // The builder takes the channel id now; on API 26 and later the channel itself is
                // created further down, before notify.
                var builder = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setLargeIcon(DrawableUtils.getBitmap(this, R.mipmap.ic_launcher));

                // These fallbacks let data with none of the handled kinds still produce a
                // notification with generic text.
                if (title != null)
                    builder.setContentTitle(title);
                else
                    builder.setContentTitle("Невозможно просмотреть уведомление");



                if (content != null) {
                    builder.setContentText(content);
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
                }
                else
                    builder.setContentText("Возможно, требуется обновить приложение");

                // Sound and vibration are attached only outside the silent period, and the flags
                // record that for the log.
                if (!fullySilent) {
                    sound = true;
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    vibrate = true;
                    builder.setVibrate(new long[] { 700L });
                }
                if (autoCancel)
                    builder.setAutoCancel(true);
                if (bankMessage != null)
                    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));


                // The id used is the value read before the stored counter is advanced. The first
                // message uses 1 and stores 2.
                var sequence = 1;
                // With no stored counter the id stays 1; later runs read the stored value, so
                // successive messages get 1, 2, 3 and so on and don't replace each other's
                // notifications.
                if (!trackerPreferences.contains("sequence")) {
                    trackerEditor.putInt("sequence", sequence + 1);
                }
                else {
                    sequence = trackerPreferences.getInt("sequence", 1);
                    trackerEditor.putInt("sequence", sequence + 1);
                }
                trackerEditor.apply();

                var color = Color.WHITE;
                // Only operation, reaction and fine payloads get a tap target into SplashActivity,
                // carrying the notification id and the related posting or hold id.
                if (posting != null || hold != null || reaction != null || fine != null) {
                    // intent to go to the activity
                    var intent = new Intent(this, SplashActivity.class);
                    intent.putExtra("notification_id", sequence);
                    if (posting != null)
                        intent.putExtra("posting", posting.getId());
                    if (hold != null)
                        intent.putExtra("hold", hold.getId());
                    if (reaction != null) {
                        intent.putExtra("posting", reaction.postingId);
                        intent.putExtra("hold", reaction.holdId);
                    }
                    // The fine is passed as JSON only when the app view model reports that no user
                    // is authorized.
                    if (fine != null && !isAuthorized())
                        intent.putExtra("fine", new Gson().toJson(fine));

                    // sequence doubles as the request code, so each notification keeps its own
                    // PendingIntent extras instead of sharing one that FLAG_UPDATE_CURRENT would
                    // overwrite.
                    builder.setContentIntent(getDetailActivityPendingIntent(sequence, intent));

                    // colors and configuration hints
                    color = Color.WHITE;
                    // The hold colour is set first and a posting overrides it: "+" gives green,
                    // "-" red, and any other direction keeps white, while a fine always forces
                    // red.
                    if (hold != null) {
                        if (hold.direction.equals("+"))
                            color = Color.GREEN;
                        if (hold.direction.equals("-"))
                            color = Color.RED;
                    }
                    if (posting != null) {
                        if (posting.direction.equals("+"))
                            color = Color.GREEN;
                        if (posting.direction.equals("-"))
                            color = Color.RED;
                    }
                    if (fine != null)
                    {
                        color = Color.RED;
                    }
                    var onMs = 1;
                    var offMs = 1;
                    builder.setLights(color, onMs, offMs);
                }

                // A news item with a link opens it in a viewer app, replacing any content intent
                // set above.
                if (news != null && news.getUri() != null) {
                    var intent = new Intent(Intent.ACTION_VIEW, news.getUri());
                    var pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    builder.setContentIntent(pendingIntent);
                }

                var notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist from API 26 (O), and the channel is created on every message;
                // vibrate is logged as true there because the channel enables vibration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    var ch = new NotificationChannel(
                            channelId, channelName,
                            NotificationManager.IMPORTANCE_HIGH);
                    ch.setDescription(channelName);
                    ch.setLightColor(color);
                    ch.enableVibration(true);
                    notificationManager.createNotificationChannel(ch);
                    vibrate = true;
                }

                // A null manager is reported as the failure text instead of throwing.
                if (notificationManager != null) {
                    notificationManager.notify(sequence, builder.build());
                    shown = true;
                } else {
                    exception = "notificationManager is null";
                }
            }
        }
        catch (Exception ex) {
            // Any failure is recorded in Crashlytics and its message goes into the log request;
            // shown stays false if notify was not reached.
            exception = ex.getMessage();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        // When a news payload is present, no log is sent from here, whether or not showing
        // succeeded.
        if (news != null)
            return;

        sendResult(message, shown, sound, vibrate, showAmount, exception);
    }

    /**
     * Sends the log without waiting for a reply: the token is fetched asynchronously, a
     * NotificationLogRequest is enqueued through the Retrofit service, and both callbacks ignore
     * the outcome; exceptions while starting the token lookup go to Crashlytics.
     */
    private void sendResult(RemoteMessage message, boolean shown, boolean sound, boolean vibrate, boolean amount, String exception) {
        try {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> {
                        var callback = new Callback<Status>() {
                            @Override
                            public void onResponse(Call<Status> call, Response<Status> response) {
                            }

                            @Override
                            public void onFailure(Call<Status> call, Throwable t) {
                            }
                        };
                        var request = new NotificationLogRequest(
                                getApplicationContext(), token, message.getMessageId(),
                                shown, vibrate, sound, amount, exception);

                        var factory = new ServiceFactory(getApplicationContext());
                        var service = factory.getService();
                        var call = service.logNotification(request);
                        call.enqueue(callback);
                    });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Passes the refreshed FCM token to NotificationSubscriber.update together with the
        // application context.
        NotificationSubscriber.update(getApplicationContext(), token);
    }

    /**
     * Puts SplashActivity's declared parent stack under the given intent, so Back leads through
     * those parents after a tap.
     */
    private PendingIntent getDetailActivityPendingIntent(int requestId, Intent resultIntent) {
        var stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        return stackBuilder.getPendingIntent(requestId, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private boolean isAuthorized() {
        // Assumes the application object is LanlalioApplication.
        return ((LanlalioApplication)getApplicationContext()).getAppViewModel().isAuthorized();
    }

    /**
     * Posts NewOperationNotificationEvent on the default EventBus for any subscribers, unless the
     * refresh preference, on by default, is turned off.
     */
    private void onNewOperation() {
        var pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.getBoolean("notifications_refresh_on_new_operation", true))
            EventBus.getDefault().post(new NewOperationNotificationEvent());
    }
}
