/*
 * Gathers thin static wrappers over Android APIs that need newer platform levels, so callers make
 * these calls in one place. Notification channels are built with fixed ids, names and importance
 * levels. Job builders get storage and battery constraints, and broadcast receivers are registered
 * as not exported. Audio focus requests are built or abandoned through AudioFocusRequest and
 * AudioManager. The class is abstract and has only static members, so it is used without an
 * instance.
 */
package app.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;



public abstract class PlatformHelper {

    // Version-specific APIs
    public static NotificationChannel createOfflineChannel() {
        // The id here must match the one getOfflineChannel looks up.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
    }
    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        // NotificationManager returns null when no channel with this id has been created yet.
        return manager.getNotificationChannel("offline_notification_channel");
    }
    public static NotificationChannel createUpdateChannel() {
        // The channel ids stay fixed after creation, so renaming one creates a separate channel in
        // system settings.
        return new NotificationChannel("update_manager", "Update Manager", NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static NotificationChannel createReviewChannel() {
        return new NotificationChannel("review_channel",
                "Review Channel", NotificationManager.IMPORTANCE_HIGH);
    }
    public static void setChannelDescription(NotificationChannel channel) {
        // The text is fixed and describes the update channel, but any channel passed in receives
        // it.
        channel.setDescription("Helping you update to the latest version, so that you are able to access new features.");
    }
    public static void disableBadge(NotificationChannel channel) {
        // Like setDescription above, this only takes effect if applied before the channel is
        // submitted with createNotificationChannel.
        channel.setShowBadge(false);
    }
    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }
    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app, or from the system, reach the
        // receiver. The two register methods below do exactly the same thing.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerStateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
    public static void registerNetworkReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder audioFocusBuilderFrom(final AudioFocusRequest from) {

        // The builder starts as a copy of an existing request's settings, so a caller can change a
        // few fields and build a new request.
        return new AudioFocusRequest.Builder(from);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static void abandonAudioFocus(AudioManager am, AudioFocusRequest request) {
        // The request passed here must be the same one given to requestAudioFocus, or the focus is
        // not released.
        am.abandonAudioFocusRequest(request);
    }

    public static void doNothing() {}

}
