package unnamed

/** Base of ContextualBase; nothing in the app uses more than its name. */
abstract class ContextHolder
