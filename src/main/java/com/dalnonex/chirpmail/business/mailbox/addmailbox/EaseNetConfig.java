/*
 * Holds the sign-in page addresses and numeric type codes for three hosted mail services, and
 * builds each service's settings page address from a session id and a user id.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

class EaseNetConfig {
  static final String loginUrl163 =
      "https://dl.reg.163.com/ydzj/maildl?product=mail163&pdconf=yddl_mail163_conf&mc=0F6099&curl=https://mail.163.com";
  static final String loginUrl126 =
      "https://passport.126.com/ydzj/maildl?product=mail126&pdconf=yddl_mail126_conf&mc=146E1F&curl=https://mail.126.com";
  static final String loginUrlYeah =
      "https://passport.yeah.net/ydzj/maildl?product=mailyeah&pdconf=yddl_mailyeah_conf&mc=00789A&curl=https://mail.yeah.net";
  /**
   * Type codes 11, 12 and 13 select the service in buildAuthCodeIndexUrl.
   */
  static final int MAIL_TYPE_163 = 11;

  static final int MAIL_TYPE_126 = 12;
  static final int MAIL_TYPE_YEAH = 13;

  /**
   * Inserts sid and uid as given between fixed query parameters for the chosen service. A type
   * code other than 11, 12 or 13 falls through the switch and returns an empty string.
   */
  static String buildAuthCodeIndexUrl(final String sid, final String uid, final int mailType) {
    switch (mailType) {
      case MAIL_TYPE_126:
        return "https://config.mail.126.com/settings/freeAuthCodeIndex.jsp?hl=zh_CN&sid="
            + sid
            + "&uid="
            + uid
            + "&host=mail.126.com&ver=js6&fontface=none&style=7&lang=undefined&skin=freshgreen&color=138144";
      case MAIL_TYPE_163:
        return "https://config.mail.163.com/settings/freeAuthCodeIndex.jsp?hl=zh_CN&sid="
            + sid
            + "&uid="
            + uid
            + "&host=mail.163.com&ver=js6&fontface=none&style=1&lang=undefined&skin=skyblue&color=064977";
      case MAIL_TYPE_YEAH:
        return "https://config.mail.yeah.net/settings/freeAuthCodeIndex.jsp?hl=zh_CN&sid="
            + sid
            + "&uid="
            + uid
            + "&host=mail.yeah.net&ver=js6&fontface=none&style=7&lang=undefined&skin=freshgreen&color=138144";
      default:
    }
    return "";
  }
}
