package com.jalrizo.video_intro_maker

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A small HTTP server on this machine's loopback for the media that seed templates name by URL
 * (`${media.url}/...`): it serves the app's bundled preview image for every path, and counts
 * requests. The Firestore stand-in reads its address from the system property firestore.media.url.
 */
object MediaServer {
    private var server: HttpServer? = null

    @Volatile
    var requests = 0

    fun start() {
        if (server != null) return
        val image = File("src/main/res/raw/preview_image.jpg").readBytes()
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { exchange ->
            requests++
            exchange.sendResponseHeaders(200, image.size.toLong())
            exchange.responseBody.use { it.write(image) }
        }
        http.start()
        server = http
        System.setProperty("firestore.media.url", "http://127.0.0.1:${http.address.port}")
    }
}
