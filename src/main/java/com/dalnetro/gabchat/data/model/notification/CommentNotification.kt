/*
 * Comment notification payload that adds comment, author and post identifiers to Notification's
 * fields.
 */
package com.dalnetro.gabchat.data.model.notification

class CommentNotification : Notification() {
    var type = 0
    var id: String = ""
    var authorId: String = ""
    var postId: String = ""
    var nickname: String = ""
}
