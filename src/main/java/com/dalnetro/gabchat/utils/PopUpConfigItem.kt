/*
 * One pop-up variant: target url, image source and button value, filled by Gson.
 */
package com.dalnetro.gabchat.utils

class PopUpConfigItem(val url: String, val image: String, val button: String)
