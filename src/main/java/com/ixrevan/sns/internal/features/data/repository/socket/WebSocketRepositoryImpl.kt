/*
 * Opens one shared OkHttp WebSocket to the iframe endpoint when socketDataFlow is first collected,
 * and passes its non-blank text frames on to every collector. The listener feeds a callbackFlow.
 * The operators after it update connectionState and log failures, and shareIn keeps a single
 * socket while collectors exist. withLiveIfPossible reads connectionState to wait for a connection
 * before running a request. If that wait times out, it can set refreshOnConnect, and the next
 * change to CONNECTED clears the flag and launches one DynamicRepositoryImpl refresh.
 */
package com.ixrevan.sns.internal.features.data.repository.socket

import com.ixrevan.sns.internal.core.common.DebugFlags
import com.ixrevan.sns.internal.core.common.DispatcherFactory
import com.ixrevan.sns.internal.core.domain.DomainConfig
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.dynamic.SocketConfig
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepository.ConnectionState
import com.ixrevan.sns.internal.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.milliseconds

/**
 * Реализация WebSocketRepository.
 *
 * Ws коннект создаётся лениво при первом обращении к потоку данных.
 */
internal class WebSocketRepositoryImpl(
    private val httpClient: OkHttpClient,
    url: String,
    private val dynamicConfig: DynamicRepository,
    private val api: CoroutineScope,
    private val domainConfig: DomainConfig,): WebSocketRepository {

    private val dispatcher = DispatcherFactory.create(DebugFlags)

    /** Количество активных подписчиков. */
    private val subscriberCount = AtomicInteger(0)

    /**
     * Отложенное обновление данных: взводится, если ожидание соединения истекло.
     * Сбрасывается атомарно при подключении, обновление запускается ровно один раз.
     */
    private val refreshOnConnect = AtomicBoolean(false)

    /** Текущее состояние соединения */
    private val connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)

    /**
     * Read-only view of connectionState. It moves to CONNECTED only from onOpen, from a received
     * message, or from an outside call to updateConnectionState.
     */
    override val connectionStateFlow: StateFlow<ConnectionState> = connectionState.asStateFlow()

    /**
     * The constructor url must end with "/": "base/" becomes "base/ws/iframe?token=<session token>".
     */
    private val url = "${url}ws/iframe?token=${domainConfig.accessToken}"

    /**
     * Жизненный цикл Flow настраивается через:
     * - started = SharingStarted.WhileSubscribed - flow коллектится только при наличии подписчиков
     * - replay = 0 - при подписке события прошлых соединений недоступны
     */
    override val socketDataFlow: SharedFlow<String> by lazy { createConnectionFlow() }

    /**
     * SocketConfig.current().stopTimeoutMs is read once, on first access to the lazy
     * socketDataFlow, so later config changes do not alter the stop delay.
     */
    private fun createConnectionFlow(): SharedFlow<String> =
        callbackFlow {
            // Uses the url built at construction, so the access token in it is the one
            // DomainConfig held at that time.
            val webSocket = httpClient.newWebSocket(
                Request.Builder().url(url).build(),
                object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        // Called on an OkHttp thread; MutableStateFlow accepts writes from any
                        // thread.
                        updateConnectionState(ConnectionState.CONNECTED, "socket opened")
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        // trySend never suspends the listener: if the callbackFlow buffer is full,
                        // the frame is dropped rather than blocking the socket reader.
                        trySend(text)
                    }

                    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                        // A clean close completes the flow normally. shareIn starts a new socket
                        // only on a fresh WhileSubscribed start, which needs collectors to drop to
                        // zero for stopTimeoutMs and then return.
                        close()
                    }

                    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                        // The error goes downstream, where catch logs it, and the flow then
                        // completes as on a clean close.
                        close(t)
                    }
                }
            )
            // Runs when collection stops, either after close above or when shareIn cancels the
            // upstream, and closes the socket with the normal-closure code 1000.
            awaitClose { webSocket.close(1000, null) }
        }
            .filter { it.isNotBlank() }
            .conflate()
            .onEach { updateConnectionState(ConnectionState.CONNECTED, "message received") }
            .onStart { subscriberCount.incrementAndGet() }
            .catch { cause ->
                Logger2.shared.logger.e("WebSocketRepository", "socket flow failed", cause)
            }
            .onCompletion {
                // shareIn runs this upstream at most once at a time for all collectors. So
                // subscriberCount is 1 while the socket collection runs and 0 otherwise. Because
                // catch sits above, this also runs after a failure.
                subscriberCount.decrementAndGet()
                updateConnectionState(ConnectionState.DISCONNECTED, "flow completed")
            }
            .shareIn(api, SharingStarted.WhileSubscribed(SocketConfig.current().stopTimeoutMs), 0)

    /**
     * Выполняет [block], при необходимости дождавшись подключения сокета.
     * Если ожидание истекло, может взвести обновление данных при следующем подключении.
     */
    suspend fun <T> withLiveIfPossible(caller: String, block: suspend () -> T): T {
        // This only logs and the block still runs. Inside this class, only a running collection
        // marks the socket CONNECTED, so a wait below would end by timeout.
        if (subscriberCount.get() == 0) {
            Logger2.shared.logger.e(
                "WebSocketRepository",
                "withLiveIfPossible($caller): no active subscribers, the socket cannot connect",
                null
            )
        }
        // The config is read on every call, so its flags and timeout can differ from the ones in
        // place when the flow was built.
        val config = SocketConfig.current()
        if (config.waitForConnection && connectionStateFlow.value != ConnectionState.CONNECTED) {
            Logger2.shared.logger.d(
                "WebSocketRepository",
                "withLiveIfPossible($caller): socket is down, waiting up to ${config.connectionTimeoutMs}ms",
                null
            )
            // first returns the CONNECTED value, so connected is non-null only if the socket came
            // up in time. For example, with 3000 ms and no connection, it is null after 3 s.
            val connected = withTimeoutOrNull(config.connectionTimeoutMs.milliseconds) {
                connectionStateFlow.first { it == ConnectionState.CONNECTED }
            }
            if (connected != null) {
                Logger2.shared.logger.d("WebSocketRepository", "withLiveIfPossible($caller): socket came up", null)
            } else if (config.refreshOnTimeout) {
                // Set the flag before re-checking the state. updateConnectionState writes the
                // state before it calls triggerArmedRefresh, so either that call sees the flag or
                // the check below sees CONNECTED. compareAndSet lets only one of them launch the
                // refresh.
                refreshOnConnect.set(true)
                Logger2.shared.logger.d(
                    "WebSocketRepository",
                    "withLiveIfPossible($caller): wait timed out, arming refresh on connect",
                    null
                )
                // the socket may have connected between the timeout and arming
                if (connectionStateFlow.value == ConnectionState.CONNECTED) {
                    triggerArmedRefresh("connected while arming")
                }
            } else {
                Logger2.shared.logger.d("WebSocketRepository", "withLiveIfPossible($caller): wait timed out", null)
            }
        }
        // The block runs on every path, connected or not.
        return block()
    }

    fun triggerArmedRefresh(reason: String) {
        // compareAndSet clears the flag, and only the first caller after it is set wins, so one
        // timeout gives at most one refresh.
        if (refreshOnConnect.compareAndSet(true, false)) {
            Logger2.shared.logger.d("WebSocketRepository", "armed data refresh triggered ($reason)", null)
            // The cast throws ClassCastException if dynamicConfig is any other DynamicRepository
            // implementation.
            val repository = dynamicConfig as DynamicRepositoryImpl
            // The refresh is launched in the repository's own scope and dispatcher and is not
            // awaited.
            repository.scope.launch(repository.dispatcher) { repository.refresh() }
        }
    }

    fun updateConnectionState(state: ConnectionState, reason: String) {
        val previous = connectionState.value
        if (previous != state) {
            Logger2.shared.logger.d("WebSocketRepository", "connection state: $previous -> $state ($reason)", null)
        }
        // StateFlow ignores a value equal to the current one, so an unchanged state emits nothing.
        connectionState.value = state
        // Only a change into CONNECTED fires the refresh. Each later message marks CONNECTED again
        // without firing it.
        if (previous != state && state == ConnectionState.CONNECTED) {
            triggerArmedRefresh("socket connected")
        }
    }
}
