/*
 * Describes one mail: its id, sender, to, cc and bcc recipients, subject, body, attachments and
 * date, which is kept as a string.
 */
package com.dalnonex.chirpmail.business.readtogether

data class Mail(
    val pkid: Long,
    val from: User,
    val to: List<User>,
    val cc: List<User>,
    val bcc: List<User>,
    val subject: String,
    val body: String,
    val attachments: List<Attachment>,
    val date: String,
)
