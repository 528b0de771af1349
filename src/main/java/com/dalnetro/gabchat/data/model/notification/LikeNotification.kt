/*
 * Like notification payload that adds author, post and nickname to Notification's channel, preview
 * and time.
 */
package com.dalnetro.gabchat.data.model.notification

class LikeNotification : Notification() {
    var id: String = ""
    var authorId: String = ""
    var postId: String = ""
    var nickname: String = ""
}
