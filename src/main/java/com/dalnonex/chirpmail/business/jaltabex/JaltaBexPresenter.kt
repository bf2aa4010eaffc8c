/*
 * Declares JaltaBexPresenter with a single no-argument checkUrl method.
 */
package com.dalnonex.chirpmail.business.jaltabex

class JaltaBexPresenter {
    fun checkUrl() {

    }
}
