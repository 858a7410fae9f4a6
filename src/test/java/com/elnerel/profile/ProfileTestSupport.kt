package com.elnerel.profile

import android.app.Activity
import com.elnerel.Backend
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elnerel.common.MtaarApp
import com.elnerel.model.profile.request.LoginRequest
import com.elnerel.profile.authorization.UserManager
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.util.Collections
import kotlin.concurrent.thread

/** Signs sara in with the call AuthPresenter.onLogin makes, storing what its handleLogin stores. */
/** The backend fresh and sara signed in: where the profile tests start. */
fun startSignedIn() {
    Backend.fresh()
    signInSara()
}

fun signInSara() {
    val data = MtaarApp.repository!!.profileDataRepository.login(LoginRequest("sara@example.com", "Travel2024!", true)).blockingGet().data!!
    UserManager.getInstance().apply {
        authorizationToken = data.token
        authorizationRefreshToken = data.refreshToken
        uuid = data.uuid
        loginType = 1
    }
}

/** Like waitUntil, but lets frames (Compose recomposition) run too. */
fun waitFrames(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (runCatching(done).getOrDefault(false)) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

private fun roots(v: View): List<ViewRootForTest> = when {
    v is ViewRootForTest -> listOf(v)
    v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
    else -> emptyList()
}

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

/** Semantics nodes of every Compose view under [v] (unmerged). */
fun composeNodes(v: View) = roots(v).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

fun SemanticsNode.text(): String = (config.getOrNull(SemanticsProperties.Text)?.joinToString("") ?: "") +
    (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

/** All texts Compose shows under [v]. */
fun composeTexts(v: View) = composeNodes(v).map { it.text() }.filter { it.isNotEmpty() }

/** Clicks the nearest clickable node holding [text] (or described by it). */
fun clickText(v: View, text: String) {
    var n: SemanticsNode? = composeNodes(v).firstOrNull { it.text() == text || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }
        ?: error("no '$text' in ${composeTexts(v)}")
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    checkNotNull(n) { "'$text' is not clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
}

fun Activity.root(): View = window.decorView

/** Types [text] into the first Compose text field under [v]. */
fun typeCompose(v: View, text: String) {
    composeNodes(v).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
}

/**
 * The request lines ("GET /api/...") that reach the backend while [block] runs: the app's client is pointed at a relay
 * that notes each request's first line and passes every byte on, both ways (the backend serves one exchange per connection).
 */
fun backendRequests(block: () -> Unit): List<String> {
    val backend = System.getProperty("backend.url")
    val to = URL(backend)
    val seen = Collections.synchronizedList(mutableListOf<String>())
    val relay = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    thread(isDaemon = true) {
        while (true) {
            val app = runCatching { relay.accept() }.getOrNull() ?: break
            thread(isDaemon = true) {
                runCatching {
                    Socket(to.host, to.port).use { server ->
                        app.use {
                            val line = ByteArrayOutputStream()
                            while (true) { val b = app.getInputStream().read(); if (b < 0) break; line.write(b); if (b == '\n'.code) break }
                            seen += line.toString(Charsets.UTF_8).substringBeforeLast(" HTTP/")
                            server.getOutputStream().write(line.toByteArray())
                            thread(isDaemon = true) { runCatching { app.getInputStream().transferTo(server.getOutputStream()) } }
                            server.getInputStream().transferTo(app.getOutputStream())
                        }
                    }
                }
            }
        }
    }
    System.setProperty("backend.url", "http://127.0.0.1:${relay.localPort}/")
    try {
        block()
    } finally {
        System.setProperty("backend.url", backend)
        relay.close()
    }
    return seen.toList()
}
