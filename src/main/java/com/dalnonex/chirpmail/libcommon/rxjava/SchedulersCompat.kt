/*
 * Packages the usual thread switch as one transformer for compose: subscription work runs on the
 * IO pool, and downstream callbacks arrive on the Android main thread whatever thread subscribes.
 */
package com.dalnonex.chirpmail.libcommon.rxjava

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulersCompat {
    /**
     * 所有的Observable在subscribe的时候，都会指定IO_PRODUCTION线程，最后指定MAIN_THREAD回调
     */
    @SuppressLint("CheckResult")
    fun <T> ioSchedulersAndMainThread(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream: Observable<T> ->
            upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
