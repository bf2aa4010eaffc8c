/*
 * Holds three Apple ID web addresses as package-visible constants: the sign-in page, the security
 * edit section and the account manage page.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

class iCloudAuthCodeConfig {


    static final String LOGIN_URL = "https://appleid.apple.com/signin";
    static final String LOGIN_EDIT = "https://appleid.apple.com/manage/section/security/edit";
    static final String LOGIN_MANAGE = "https://appleid.apple.com/account/manage";
}
