// Stand-in for awesome-app-rating 2.x (com.suddenh4x.ratingdialog.preferences.MailSettings): the feedback mail's address, subject and text.
package com.suddenh4x.ratingdialog.preferences;

public class MailSettings {
    final String mailAddress;
    final String subject;
    final String text;

    public MailSettings(String mailAddress, String subject, String text) {
        this.mailAddress = mailAddress;
        this.subject = subject;
        this.text = text;
    }
}
