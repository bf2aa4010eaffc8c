/*
 * Pairs a timestamp with a count of items to request in one load.
 */
package com.dalnonex.chirpmail.business.readtogether

data class LoadRequest(val timestamp: Long,
                       val count: Int)
