/*
 * Abstract base that joins what ContextHolder provides with the Disposable contract and adds no
 * members.
 */
package unnamed

abstract class ContextualBase : ContextHolder() , Disposable {

}
