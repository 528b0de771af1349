/*
 * Builds Uris for profile, sticker and prangko media by putting ids and file names into fixed
 * paths. Each string goes through host before Uri.parse.
 */
package com.dalnetro.gabchat.utils

import android.net.Uri

class Media {
    companion object {
        /**
         * The profile path has a fixed segment of 1, so only the file name varies.
         */
        fun downloadProfile(filename: String): Uri {
            return Uri.parse(host("https://media.example/content/media/profile/1/$filename"))
        }

        fun downloadSticker(stickerId: String, filename: String): Uri {
            return Uri.parse(host("https://media.example/content/media/sticker/$stickerId/$filename"))
        }

        fun downloadPrangko(prangkoId: String, filename: String): Uri {
            return Uri.parse(host("https://media.example/content/media/prangko/$prangkoId/$filename"))
        }
    }
}
