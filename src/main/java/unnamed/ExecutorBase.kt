package unnamed

/**
 * 执行者
 */
abstract class ExecutorBase: AbstractFlowHolder() {
}
