/*
 * Lists the outcomes the post-creation screen model reports to its view: sticker and prangko
 * pickers, a finished post, errors and loading cues; messages arrive wrapped as events.
 */
package com.dalnetro.gabchat.ui.create.post

import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.data.model.StickerUser

sealed class CreatePostState {
    /**
     * Falls back to a generic message when a caller passes no text.
     */
    class ErrorSnackBar(val message:String = "Internal Android Error!") : CreatePostState()
    class ShowStickerDialog(val list: List<StickerUser>) : CreatePostState()
    class ShowPrangkoDialog(val list: List<StickerUser>) : CreatePostState()
    class Close(val item: Post) : CreatePostState()
    object EmptySticker : CreatePostState()
    object ErrorDialog : CreatePostState()
    object ShowLoadingSnackBar : CreatePostState()
    object HideLoadMore : CreatePostState()
}
