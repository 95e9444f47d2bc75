package unnamed

/**
 * 可拥有自定义MSG的ThrowableWrapper
 */
class ThrowableWrapperException(msg: String?, cause: Throwable?) : RuntimeException(msg, cause)
