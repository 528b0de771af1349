// Stand-in for awesome-app-rating 2.x (com.suddenh4x.ratingdialog.preferences.RatingThreshold): the lowest rating that goes to the store step.
package com.suddenh4x.ratingdialog.preferences;

public enum RatingThreshold {
    FOUR
}
