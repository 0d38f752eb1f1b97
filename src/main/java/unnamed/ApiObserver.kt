package unnamed

/** The homing SDK's call subscriber under the names the realtime and upload managers use. */
typealias ApiObserver<T> = ApiSubscriber<T>

typealias ApiCallback<T> = ApiSubscriber<T>
