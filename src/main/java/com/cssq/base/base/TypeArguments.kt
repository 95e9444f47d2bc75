package com.cssq.base.base

import java.lang.reflect.ParameterizedType

/**
 * The class given as type argument [index] to [base] (or to a generic subclass of it) by the class
 * chain of [owner], read from the nearest parameterized superclass. A parameterized argument such
 * as `BaseViewModel<*>` yields its raw class; a wildcard or type variable yields null.
 */
internal fun typeArgumentClass(owner: Class<*>, base: Class<*>, index: Int): Class<*>? {
    var cls: Class<*>? = owner
    while (cls != null && cls != base) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType && base.isAssignableFrom(type.rawType as Class<*>)) {
            return when (val arg = type.actualTypeArguments[index]) {
                is Class<*> -> arg
                is ParameterizedType -> arg.rawType as Class<*>
                else -> null
            }
        }
        cls = cls.superclass
    }
    return null
}
