/*
 * Codes for where a tip sits relative to its highlight, each a separate bit.
 */
package com.dalnonex.chirpmail.libcommon.views.guide

object GuideDirection {

    const val LEFT = 0x01

    const val RIGHT = 0x02

    const val TOP = 0x04

    const val BOTTOM = 0x08
}
