/*
 * Drives retryWhen: each upstream error either becomes a delayed timer, whose emission
 * resubscribes the source, or is re-emitted to end the stream with that error.
 */
package com.dalnonex.chirpmail.libcommon.rxjava

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Long) :
    Function<Observable<Throwable>, ObservableSource<*>> {
    /**
     * Counts every error this instance sees; nothing here resets it.
     */
    private var retryCount: Int

    init {
        retryCount = 0
    }

    @Throws(Exception::class)
    override fun apply(throwableObservable: Observable<Throwable>): ObservableSource<*> {
        // With maxRetries = 3, errors one to three each wait retryDelayMillis and then
        // resubscribe, while the fourth reaches Observable.error, so the source runs at most four
        // times.
        return throwableObservable.flatMap { throwable: Throwable ->
            if (++retryCount <= maxRetries) { // when this
                // Observable
                // calls
                // onError,
                // the
                // original
                // Observable
                // will be
                // retry
                return@flatMap Observable.timer(retryDelayMillis,
                                                TimeUnit.MILLISECONDS)
            }
            Observable.error(throwable)
        }
    }
}
