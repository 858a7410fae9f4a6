/*
 * Runs a stay search in two steps: getRequestId asks the repository for a search id and stores it,
 * then searchWithSSEAndroid opens a server-sent-event stream for that id. Each message is parsed
 * with Gson and merged into one shared in-memory list of stays, which list and results both
 * expose. Batches are de-duplicated by the id of their last stay, and the stream is closed once
 * the gathered count equals the server's total or a message is marked as the last result. Stream
 * callbacks run on the stream's thread, while the caller's success and error runnables are posted
 * to the main looper. clean() drops the handler, list, scheduler and connection, after which posts
 * become no-ops.
 */
package com.elnerel.stay

import android.os.Handler
import android.os.Looper
import com.elnerel.common.utils.Logger
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.stay.StaySearchResult
import com.elnerel.model.stay.StaySearchResult.Stay
import com.elnerel.model.stay.request.StaySearchRequest
import com.elnerel.model.stay.response.StaySearchIdResponse
import com.elnerel.network.repository.StaysDataRepository
import com.elnerel.network.service.NetworkFactory
import com.google.gson.Gson
import com.here.oksse.OkSse
import com.here.oksse.ServerSentEvent
import io.reactivex.Single
import okhttp3.Request
import okhttp3.Response

/**
 * Handles search related functionality for stays.
 */
class StaySearchService(var repository: StaysDataRepository, var schedulerProvider: SchedulerProvider?) {

    companion object {
        const val MAX_PAGES = 8
    }

    /**
     * Set only when the Single from getRequestId succeeds; searchWithSSEAndroid takes its id as a
     * parameter, so callers pass this value on.
     */
    var searchRequestId: String? = null
    private set
    val list: List<Stay>
        get() = stays
    /**
     * Set true when a message completes the search, and set false again in onClosed.
     */
    var isSearchFinished: Boolean = false
    private var sseConnection: ServerSentEvent? = null
    /**
     * Raised on each reconnect attempt and compared against 3 in onRetryError; no method here
     * resets it.
     */
    private var retryCount: Int = 0
    /**
     * Total most recently reported by the server, compared with stays.size to decide completion.
     */
    private var totalCount: Int = 0
    var remainingSeconds: Long? = null
    private set
    /**
     * Holds only the id of the last stay of each accepted batch, not every stay id.
     */
    private val processedIds: HashSet<String> = hashSetOf()
    private val stays = mutableListOf<Stay>()
    val results: List<Stay>
        get() = stays
    /**
     * Posts go through ?. so that after clean() nulls this, late stream callbacks deliver nothing.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val gson = Gson()

    private fun closeConnection() {
        sseConnection?.close()
        sseConnection = null
    }

    /**
     * Example: a batch ending in stay "a" is added and "a" is recorded; a later batch ending in
     * "a" returns before adding, so neither totalCount nor success is touched. An empty batch is
     * never skipped: it adds nothing but still posts success and updates totalCount.
     */
    private fun handleResults(
        stays: List<StaySearchResult.Stay>,
        totalCount: Int,
        success: Runnable
    ) {
        // A batch whose last stay was already handled is skipped
        if (stays.isNotEmpty()) {
            if (isProcessedPatch(stays.last().stayId)) {
                return
            }
            processedIds.add(stays.last().stayId)
        }
        this.stays.addAll(stays)
        handler?.post(success)
        this.totalCount = totalCount
    }

    private fun isProcessedPatch(lastId: String?): Boolean {
        return processedIds.contains(lastId)
    }

    /**
     * Before any message both sides are 0, so an empty list counts as done; onRetryError checks
     * stays.isEmpty() separately for that case.
     */
    private fun isSearchDone(): Boolean {
        return totalCount == stays.size
    }

    /**
     * The handler is nulled before the connection closes, so a callback that fires meanwhile posts
     * nothing.
     */
    fun clean() {
        handler = null
        stays.clear()
        schedulerProvider = null
        closeConnection()
    }

    /**
     * Returns null when the repository gives no Single; the id is stored as a side effect once the
     * returned Single succeeds.
     */
    fun getRequestId(request: StaySearchRequest): Single<StaySearchIdResponse>? {
        return repository.requestStaySearchId(request)?.doOnSuccess {
            searchRequestId = it.data?.searchId
        }?.subscribeOn(schedulerProvider?.io())?.observeOn(schedulerProvider?.mainThread())
    }

    fun searchWithSSEAndroid(requestId: String?, success: Runnable, error: Runnable) {
        val request = Request.Builder()
                .url("https://search.example//api/v1/search/result/$requestId")
                .build()

        // Keeping the stream in sseConnection lets closeConnection and clean stop it later.
        sseConnection = OkSse(NetworkFactory.generateBuilder()).newServerSentEvent(request, object : ServerSentEvent.Listener {
            override fun onClosed(sse: ServerSentEvent) {
                Logger.logE("onClosed:" + Thread.currentThread().name)
                isSearchFinished = false
                handler?.post(success)
            }

            override fun onComment(sse: ServerSentEvent, comment: String?) {
                Logger.logD("onComment")
                Logger.logD(comment)
            }

            // Order matters: totalCount is refreshed inside handleResults before the completion
            // check. Example: total 30 in batches of 10, so the third message makes 30 == 30 and
            // the stream closes.
            override fun onMessage(sse: ServerSentEvent, id: String?, event: String?, message: String?) {
                Logger.logD("onMessage :" + Thread.currentThread().name)
                Logger.logD(message)
                val result = toNewStayData(message)
                remainingSeconds = result.remainingSeconds
                handleResults(result.stays ?: emptyList(), result.totalCount, success)
                if (isSearchDone() || result.lastResult) {
                    isSearchFinished = true
                    closeConnection()
                }
            }

            override fun onOpen(sse: ServerSentEvent, response: Response) {
                Logger.logD("onOpen :" + Thread.currentThread().name)

            }

            // Each reconnect counts toward the retry limit and reuses the original request
            // unchanged, so it asks for the same search id.
            override fun onPreRetry(sse: ServerSentEvent, originalRequest: Request): Request {
                retryCount++
                Logger.logE("onPreRetry:" + Thread.currentThread().name)
                val lastOne = results.lastOrNull()
                return lastOne.let {
                    originalRequest
                }
            }

            // Returning true keeps retrying while fewer than 3 attempts were made and the search
            // is incomplete or still empty; otherwise error is posted and retrying stops.
            override fun onRetryError(sse: ServerSentEvent, throwable: Throwable, response: Response?): Boolean {
                Logger.logE("onRetryError:" + Thread.currentThread().name)
                Logger.logE(throwable)
                Logger.logE("Retry count : " + retryCount)
                if (retryCount < 3 && (stays.isEmpty() || !isSearchDone())) return true
                handler?.post(error)
                return false
            }

            // Accepts every retry delay the server announces.
            override fun onRetryTime(sse: ServerSentEvent, milliseconds: Long): Boolean {
                Logger.logE("onRetryTime :" + Thread.currentThread().name)
                return true
            }
        })

    }

    /**
     * Parses one event payload into a StaySearchResult with the shared Gson instance.
     */
    fun toNewStayData(data: String?): StaySearchResult {
        return gson.fromJson(data, StaySearchResult::class.java)
    }

}
