/*
 * Serializable sticker entry; as a plain class, instances compare by reference.
 */
package com.dalnetro.gabchat.data.model

import java.io.Serializable

class ItemSticker(
    var id: String = ""
) : Serializable {

    var stickerId: String = ""
    var name: String = ""
    var link: String = ""
}
