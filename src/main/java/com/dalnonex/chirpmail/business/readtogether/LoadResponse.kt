/*
 * Pairs a timestamp with the list of Mail records returned by a load.
 */
package com.dalnonex.chirpmail.business.readtogether

data class LoadResponse(val timestamp: Long,
                        val data: List<Mail>)
