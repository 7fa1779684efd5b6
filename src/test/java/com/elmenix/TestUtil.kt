package com.elmenix

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import kotlinx.coroutines.Job
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [read] gives a value (background calls post to it), or fails after 10 s. */
fun <T> awaitValue(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no value within 10 s")
}

/**
 * Waits until every request [model] has started is answered and its reply has reached the main
 * thread (a screen that asks twice, e.g. on create and on resume, gets both replies before a test
 * changes what they show).
 */
fun awaitReplies(model: ViewModel) {
    val requests = model.viewModelScope.coroutineContext[Job]!!
    awaitValue { requests.children.none().takeIf { it } }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs [block] with the app's HTTP traffic going through a gateway that answers with [answer]. */
fun throughGateway(answer: (HttpExchange) -> Unit, block: () -> Unit) {
    val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    gateway.createContext("/") { answer(it) }
    gateway.start()
    val direct = ProxySelector.getDefault()
    ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI) = listOf(Proxy(Proxy.Type.HTTP, gateway.address))
        override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
    })
    try {
        block()
    } finally {
        ProxySelector.setDefault(direct)
        gateway.stop(0)
    }
}
