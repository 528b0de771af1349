/*
 * Holds the premium and free pop-up variants that Gson fills from JSON.
 */
package com.dalnetro.gabchat.utils

class PopUpConfig(val premium: PopUpConfigItem, val free: PopUpConfigItem)
