package com.dalnetro.gabchat.utils

/**
 * The one host setting: with the system property "gabchat.host" (for example 127.0.0.1) set, a URL
 * the code names is pointed at that machine, keeping its path: socket.* at port
 * "gabchat.sio.port" (18081), push.* at "gabchat.push.port" (18082), every other host at
 * "gabchat.rest.port" (18080), without TLS. Unset, the URL stays as written.
 */
fun host(url: String): String {
    val target = System.getProperty("gabchat.host") ?: return url
    val (scheme, name, path) = Regex("^(\\w+)://([^/:]+)(?::\\d+)?(.*)$").find(url)?.destructured ?: return url
    val port = when {
        name.startsWith("socket.") -> System.getProperty("gabchat.sio.port", "18081")
        name.startsWith("push.") -> System.getProperty("gabchat.push.port", "18082")
        else -> System.getProperty("gabchat.rest.port", "18080")
    }
    return "${scheme.removeSuffix("s")}://$target:$port$path"
}
