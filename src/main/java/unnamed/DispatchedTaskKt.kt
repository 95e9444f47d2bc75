package unnamed

import kotlin.coroutines.Continuation

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    if (ASSERTIONS_ENABLED && mode == MODE_UNINITIALIZED) throw AssertionError() // invalid mode value for this method
    val delegate = delegate
    val undispatched = mode == MODE_UNDISPATCHED
    // Dispatches directly only when not undispatched, the delegate is a DispatchedContinuation,
    // and both modes agree on cancellability; otherwise resumes inline.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            // No dispatch needed, so the task runs on this thread's unconfined event loop.
            runUnconfined(this)
        }
    } else {
        resumeWithResult(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resumeWithResult(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    // An exceptional state always wins; only otherwise is the state unwrapped as a success value.
    val exception = getExceptionalResult(state)
    val result = if (exception != null)
        Result.failure(exception)
    else
        Result.success(getSuccessfulResult<T>(state) as T)

    if (undispatched) {
        // Resume in place with the continuation's thread context installed
        val dispatchedContinuation = delegate as DispatchedContinuation<T>
        val continuation = dispatchedContinuation.continuation
        val countOrElement = dispatchedContinuation.countOrElement
        val context = continuation.context
        val oldValue = updateThreadContext(context, countOrElement)
        // A completion is tracked only when the context actually installed thread elements.
        val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
            continuation.updateUndispatchedCompletion(context, oldValue)
        } else {
            null
        }
        try {
            dispatchedContinuation.continuation.resumeWith(result)
        } finally {
            // Restores the old context unless a tracked completion reports that it will clear the
            // context itself.
            if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                restoreThreadContext(context, oldValue)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

private fun <T> runUnconfined(task: DispatchedTask<T>) {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // Unconfined loop is already running -- queue the task on it
        eventLoop.dispatchUnconfined(task)
    } else { // Was not active -- run event loop until all unconfined tasks are executed
        // Raising the use count first marks the unconfined loop active, so nested tasks queue
        // instead of recursing.
        eventLoop.incrementUseCount(unconfined = true)
        try {
            task.resumeWithResult(task.delegate, true)
            // Drains every queued unconfined task before the use count is released.
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            // Any throwable from the task or a drained event goes to handleFatalException; the
            // finally block still decrements.
            task.handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

@PublishedApi
internal val Int.isCancellableMode: Boolean
    get() = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

@PublishedApi
internal val Int.isReusableMode: Boolean
    get() = this == MODE_CANCELLABLE_REUSABLE
