/*
 * Builds and posts a single notification through one NotificationCompat.Builder. The constructor
 * fills the builder through setupBuilder. show, notifyIntent, updateContent and showProgress then
 * post that same builder under notificationId. On API 26 and above each post first creates the
 * channel and uses the system NotificationManager; below that it uses NotificationManagerCompat.
 * Both manager fields are set only during a post, so cancel before the first post does nothing.
 */
package com.alipay.deviceid.module.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private int notificationId = 1;
    private String channelId = "1";
    private String channelName = "通知";
    private int smallIcon;
    private String title;
    private String content;
    private androidx.core.app.NotificationManagerCompat compatManager;
    private boolean silent;

    /**
     * A null channelId falls back to the notification id as text, so id 1 gives channel "1".
     * setupBuilder runs last because it reads every field assigned above.
     */
    public NotificationHelper(Context context, int notificationId, String channelId
            , String channelName, int smallIcon, String title, String content, boolean silent) {
        this.context = context;
        this.notificationId = notificationId;
        this.channelId = channelId == null ? notificationId + "" : channelId;
        this.smallIcon = smallIcon;
        this.title = title;
        this.content = content;
        this.channelName = channelName;
        this.silent = silent;
        setupBuilder();
    }

    public NotificationHelper(Context context, String channelName
            , int smallIcon, String title, String content, boolean silent) {
        this(context, 1, null, channelName, smallIcon, title, content, silent);
    }

    public NotificationHelper(Context context, int notificationId
            , String channelName, int smallIcon, String title, String content, boolean silent) {
        this(context, notificationId, null, channelName, smallIcon, title, content, silent);
    }

    /**
     * When silent is false, the builder's vibration, sound and lights are cleared. The title is
     * set only if it is non-empty, but the content text is always set, even to null.
     */
    private void setupBuilder() {
        builder = createBuilder(context, channelId);
        builder.setSmallIcon(smallIcon);
        if (!silent) {
            builder.setVibrate(null);
            builder.setVibrate(new long[]{0L});
            builder.setSound(null);
            builder.setLights(0, 0, 0);
            builder.setDefaults(8);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        builder.setContentText(content);
    }

    /**
     * Also stores the new builder in the field, so the assignment in setupBuilder sets the same
     * object again.
     */
    private NotificationCompat.Builder createBuilder(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
        return builder;
    }

    /**
     * Called only from notifyBuilder inside its API 26 branch, and it runs again on every post.
     * When silent is false, the channel is created with lights, vibration and sound turned off.
     */
    private void createChannel() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            if (!silent) {
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void initCompatManager() {
        compatManager = androidx.core.app.NotificationManagerCompat.from(context);
    }

    /**
     * Both branches assign the manager field that cancel reads later.
     */
    private void notifyBuilder(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            notificationManager.notify(notificationId, builder.build());
        } else {
            initCompatManager();
            compatManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Cancels any id, not only notificationId. It works only through a manager that an earlier
     * post has set; otherwise the call does nothing.
     */
    public void cancel(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.cancel(id);
            }
        } else {
            if (compatManager != null) {
                compatManager.cancel(id);
            }
        }
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Replaces the builder's content intent with one that starts an activity, then posts the
     * notification.
     */
    public void notifyIntent(Intent notificationIntent) {
        // Request code 0 returns the existing PendingIntent for an equal intent, so
        // its extras are not refreshed.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        notifyBuilder(builder.setContentIntent(pendingIntent));
    }

    /**
     * The title goes only into the ticker, so the content title set earlier stays. The timestamp
     * is reset to the current time before posting.
     */
    public void updateContent(String title, String content, PendingIntent pendingIntent) {
        if (builder != null) {
            builder.setContentText(content);
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            show();
        }
    }

    /**
     * A progress of zero or less posts nothing. Otherwise the notification is made auto-cancel and
     * shows a determinate bar, for example max 100 with progress 40. It is then posted through
     * notifyIntent with an empty Intent, which replaces any earlier content intent.
     */
    public void showProgress(int max, int progress, String title, String content) {
        if (builder != null && progress > 0) {
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setTicker(content);
            builder.setAutoCancel(true);
            builder.setProgress(max, progress, false);
            notifyIntent(new Intent());
        }
    }

    /**
     * Posts the builder in its current state; a repeated post with the same notificationId updates
     * the notification already shown.
     */
    public void show() {
        notifyBuilder(builder);
    }
}
