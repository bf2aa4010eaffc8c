/*
 * Gives every RxJava Observer callback an empty body, so subclasses override only the ones they
 * need. Unless a subclass overrides them, onError discards the error and onSubscribe keeps no
 * Disposable.
 */
package com.dalnonex.chirpmail.libcommon.rxjava

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Observer with empty callbacks, so a caller overrides only the ones it needs.
 */
abstract class SimpleObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
