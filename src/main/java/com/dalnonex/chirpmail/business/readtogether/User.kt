/*
 * Holds a mail sender's contact id, display name and optional email.
 */
package com.dalnonex.chirpmail.business.readtogether

data class User constructor(val id:Long, val name:String, val email:String? = "")
