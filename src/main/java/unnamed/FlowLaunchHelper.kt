package unnamed

internal object FlowLaunchHelper {
    // Collects the flow and discards every value
    @JvmStatic
    suspend fun collectDiscarding(flow: DataFlow<*>) =
        flow.collect(NoopCollector)

    /**
     * Emitted values are dropped. The returned job completes when the flow does.
     */
    @JvmStatic
    fun <T>launchIn(flow: DataFlow<T>,scope: CoroutineScope): CoroutineJob {
        return scope.launch {
            collectDiscarding(flow)
        }
    }
}
