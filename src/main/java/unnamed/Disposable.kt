package unnamed

/** Marker of what ContextualBase can be disposed as; nothing in the app uses more than its name. */
interface Disposable
