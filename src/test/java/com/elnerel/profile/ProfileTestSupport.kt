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
import java.time.Duration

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

