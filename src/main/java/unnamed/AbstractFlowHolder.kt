package unnamed

/** Base of ExecutorBase; nothing in the app uses more than its name. */
abstract class AbstractFlowHolder
