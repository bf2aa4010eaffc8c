/*
 * Holds an attachment's id and name, with an optional image string that defaults to null.
 */
package com.dalnonex.chirpmail.business.readtogether

data class Attachment(val id: Long,
                      val name: String,
                      val image: String? = null)
