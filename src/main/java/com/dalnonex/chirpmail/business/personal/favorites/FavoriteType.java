/*
 * Names the two sources a favorite can come from: mail and instant messages.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

public enum FavoriteType {
    //邮件
    mail,
    //即时
    im,
}
