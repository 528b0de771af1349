/*
 * Reply notification payload; unlike the comment one, it also carries a commentId.
 */
package com.dalnetro.gabchat.data.model.notification

class ReplyNotification : Notification() {
    var type = 0
    var id: String = ""
    var authorId: String = ""
    var commentId: String = ""
    var postId: String = ""
    var nickname: String = ""
}
