// Stand-in for awesome-app-rating 2.x (com.suddenh4x.ratingdialog.AppRating): counts launches and days in SharedPreferences
// and, when the conditions are met, shows a plain rate-now / rate-later AlertDialog with the given texts.
// It has no rating bar, so the feedback-mail and store steps (and their texts, mail settings and threshold) are kept but not shown.
package com.suddenh4x.ratingdialog;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.suddenh4x.ratingdialog.preferences.MailSettings;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

public final class AppRating {

    public static class Builder {
        private final AppCompatActivity activity;
        private int minimumLaunchTimes, minimumDays, minimumLaunchTimesToShowAgain, minimumDaysToShowAgain;
        private Drawable iconDrawable;
        private int titleTextId, messageTextId, rateNowButtonTextId, rateLaterButtonTextId, customTheme;
        private int confirmButtonTextId, mailFeedbackMessageTextId, mailFeedbackButtonTextId, feedbackTitleTextId;
        private int storeRatingTitleTextId, storeRatingMessageTextId;
        private MailSettings mailSettings;
        private RatingThreshold ratingThreshold;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setMinimumLaunchTimes(int value) { minimumLaunchTimes = value; return this; }
        public Builder setMinimumDays(int value) { minimumDays = value; return this; }
        public Builder setMinimumLaunchTimesToShowAgain(int value) { minimumLaunchTimesToShowAgain = value; return this; }
        public Builder setMinimumDaysToShowAgain(int value) { minimumDaysToShowAgain = value; return this; }
        public Builder setIconDrawable(Drawable value) { iconDrawable = value; return this; }
        public Builder setConfirmButtonTextId(int value) { confirmButtonTextId = value; return this; }
        public Builder setTitleTextId(int value) { titleTextId = value; return this; }
        public Builder setMessageTextId(int value) { messageTextId = value; return this; }
        public Builder setMailFeedbackMessageTextId(int value) { mailFeedbackMessageTextId = value; return this; }
        public Builder setMailFeedbackButtonTextId(int value) { mailFeedbackButtonTextId = value; return this; }
        public Builder setFeedbackTitleTextId(int value) { feedbackTitleTextId = value; return this; }
        public Builder setStoreRatingTitleTextId(int value) { storeRatingTitleTextId = value; return this; }
        public Builder setStoreRatingMessageTextId(int value) { storeRatingMessageTextId = value; return this; }
        public Builder setRateNowButtonTextId(int value) { rateNowButtonTextId = value; return this; }
        public Builder setRateLaterButtonTextId(int value) { rateLaterButtonTextId = value; return this; }
        public Builder setMailSettingsForFeedbackDialog(MailSettings value) { mailSettings = value; return this; }
        public Builder setCustomTheme(int value) { customTheme = value; return this; }
        public Builder setRatingThreshold(RatingThreshold value) { ratingThreshold = value; return this; }

        /** Counts this launch; shows the dialog once enough launches and days have passed since the first launch or the last "later". */
        public void showIfMeetsConditions() {
            SharedPreferences prefs = activity.getSharedPreferences("app_rating", 0);
            if (prefs.getBoolean("done", false)) return;
            long now = System.currentTimeMillis();
            long since = prefs.getLong("since", now);
            int launches = prefs.getInt("launches", 0) + 1;
            prefs.edit().putLong("since", since).putInt("launches", launches).apply();
            boolean again = prefs.getBoolean("later", false);
            int needLaunches = again ? minimumLaunchTimesToShowAgain : minimumLaunchTimes;
            int needDays = again ? minimumDaysToShowAgain : minimumDays;
            // The first launch already counts as 1: with minimumLaunchTimes 5 and minimumDays 3,
            // the dialog shows on the fifth launch that comes at least 259,200,000 ms after the
            // first.
            if (launches < needLaunches || now - since < needDays * 86_400_000L) return;
            // Rate now only sets "done", so nothing is counted or shown again, and no store page
            // or feedback mail opens. Later resets the count and the start time to the moment of
            // the click, and from then on the show-again thresholds apply.
            new AlertDialog.Builder(activity, customTheme)
                    .setIcon(iconDrawable)
                    .setTitle(titleTextId)
                    .setMessage(messageTextId)
                    .setPositiveButton(rateNowButtonTextId, (d, w) -> prefs.edit().putBoolean("done", true).apply())
                    .setNegativeButton(rateLaterButtonTextId, (d, w) ->
                            prefs.edit().putBoolean("later", true).putInt("launches", 0).putLong("since", System.currentTimeMillis()).apply())
                    .show();
        }
    }
}
