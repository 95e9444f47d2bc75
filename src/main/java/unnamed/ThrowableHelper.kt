/*
 * Exposes ThrowableSupport.addSuppressed as a static method callable from Java, passing both
 * throwables through unchanged.
 */
package unnamed

class ThrowableHelper:ThrowableSupport() {
    companion object{
        @JvmStatic
        fun addSuppressedException(except:Throwable,newException:Throwable){
            ThrowableSupport.addSuppressed(except,newException)
        }
    }
}
