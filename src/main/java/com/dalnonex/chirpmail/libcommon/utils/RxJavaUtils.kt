/*
 * Runs one-off background tasks and one-second tickers with RxJava. executeTask turns a listener's
 * doInBackground into a stream of one value or one error, then hands the outcome back to the
 * listener on a chosen scheduler. The interval methods tick on the main thread.
 */
package com.dalnonex.chirpmail.libcommon.utils

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RxJavaUtils {
    /**
     * 执行整个事件，平台线程
     *
     * @param listener Rx任务
     * @param <T>  数据源
    </T> */
    fun <T> executeTask(listener: OnRxTaskListener<T>) {
        // Delivers onSuccess and onError on the Android main thread.
        executeTask(
            listener,
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * 执行整个事件
     *
     * @param listener 任务
     * @param sheduler 平台
     * @param <T>      返回类型
    </T> */
    fun <T> executeTask(listener: OnRxTaskListener<T>, sheduler: Scheduler) {
        // The task runs on Schedulers.single(), so tasks started from anywhere queue behind one
        // another on one thread. A null result becomes a NullPointerException sent to onError, and
        // so does anything thrown by doInBackground.
        Observable.create { emitter: ObservableEmitter<T> ->
            try {
                val t = listener.doInBackground()
                if (t != null) {
                    emitter.onNext(t)
                } else {
                    emitter.onError(NullPointerException("result is null"))
                }
            } catch (e: Throwable) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.single())
            .observeOn(sheduler).safeSubscribe(object : Observer<T> {
                private var disposable: Disposable? = null

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: T) {
                    listener.onSuccess(t)
                    // Disposing after the single result or error releases the subscription. The
                    // synchronized dispose clears the field, so a second call does nothing.
                    dispose()
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                    dispose()
                }

                override fun onComplete() {
                    listener.onComplete()
                }

                @Synchronized
                private fun dispose() {
                    if (disposable != null && !disposable!!.isDisposed) {
                        disposable!!.dispose()
                        disposable = null
                    }
                }
            })
    }

    /**
     * Rx任务
     *
     * @param <T> 任务返回类型
    </T> */
    abstract class OnRxTaskListener<T> {
        /**
         * Runs on the single background thread; onSuccess or onError then runs on the scheduler
         * passed to executeTask.
         */
        @Throws(Throwable::class)
        abstract fun doInBackground(): T

        abstract fun onError(e: Throwable?)

        abstract fun onSuccess(result: T)

        open fun onComplete() {
        }
    }

    /**
     * 未完成饿汉订阅
     */
    fun interval(observer: Observer<Long>) {
        // Emits 0, 1, 2 and so on, the first value one second after subscribing. It never
        // completes, so it runs until the observer disposes the Disposable it receives in
        // onSubscribe.
        Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * Same ticker, but AutoDispose disposes it when the lifecycle owner reaches ON_DESTROY.
     */
    @SuppressLint("CheckResult")
    fun interval(lifecycleOwner: LifecycleOwner?, observer: Observer<Long>?) {
        Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<ObservableSubscribeProxy<Long>>(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        lifecycleOwner, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(observer)
    }
}
