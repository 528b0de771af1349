// Stand-in for the unserved push client com.sagara.melon.MelonClient. It speaks plain WebSocket
// with JSON frames to the push channel of the server replacement (stubs/server): it subscribes
// its channel on connect, hands every publication to the app through `message`, and reports
// each one by id once the app has handled it.
package com.sagara.melon

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI

class MelonClient(private val url: String) {

    /** One publication: the push envelope string and its id, passed back to report. */
    class Publication(val id: String, val message: String)

    // Buffered, so pushes that arrive before the app starts collecting are kept.
    private val publications = Channel<Publication>(Channel.UNLIMITED)
    val message: Flow<Publication> = publications.receiveAsFlow()

    private var socket: WebSocketClient? = null

    fun connect(channel: String, onOpen: () -> Unit) {
        socket = object : WebSocketClient(URI(url)) {
            override fun onOpen(handshake: ServerHandshake?) {
                send(frame("connect", "channel", channel))
                onOpen()
            }

            override fun onMessage(text: String) {
                val json = JsonParser.parseString(text).asJsonObject
                publications.trySend(Publication(json["id"].asString, json["message"].asString))
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                // Like the real client, reconnect after a lost connection.
                if (remote || code != 1000) Thread { Thread.sleep(2000); reconnect() }.apply { isDaemon = true }.start()
            }

            override fun onError(ex: Exception?) {}
        }.apply { isDaemon = true }
        socket?.connect()
    }

    fun report(id: String) {
        socket?.takeIf { it.isOpen }?.send(frame("report", "id", id))
    }

    fun requestMessage() {
        socket?.takeIf { it.isOpen }?.send(frame("request", "", ""))
    }

    private fun frame(type: String, key: String, value: String): String =
        JsonObject().apply {
            addProperty("type", type)
            if (key != "") addProperty(key, value)
        }.toString()
}
