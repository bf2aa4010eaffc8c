/*
 * Provides the URLs and JavaScript snippets that drive QQ mail web pages in a WebView while a QQ
 * mailbox is added. The steps are logging in, opening the settings frame, enabling IMAP/SMTP,
 * receiving all mail and reading the authorization code shown on the page. Each script is a
 * javascript: URL wrapping an immediately invoked function, and several return a string ("0"/"1"
 * or "true"/"false") for the caller to branch on. buildFrameUrl carries the session id from a
 * logged-in URL into the settings frame URL.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

public class QQAuthCodeConfig {

    static final String mainUrl = "https://mail.qq.com/cgi-bin/frame_html";
    /**
     * The same address that redirectToLoginScript sends the top window to.
     */
    static final String jumpToMainUrl = "https://mail.qq.com/cgi-bin/login?vt=passport&vm=wpt&ft=loginpage&target=";
    static final String loginSuccessUrl = "https://mail.qq.com/cgi-bin/readtemplate";
    /**
     * The %26 escapes keep the readtemplate query parameters inside s_url instead of splitting
     * them into this URL's own parameters. The redirect target they form begins with
     * loginSuccessUrl.
     */
    static final String loginUrl = "https://xui.ptlogin2.qq.com/cgi-bin/xlogin?target=self&appid=522005705&daid=4&s_url=https://mail.qq.com/cgi-bin/readtemplate?check=false%26t=loginpage_new_jump%26vt=passport%26vm=wpt%26ft=loginpage%26target=&style=25&low_login=1&proxy_url=https://mail.qq.com/proxy.html&need_qr=0&hide_border=1&border_radius=0&self_regurl=http://zc.qq.com/chs/index.html?type=1&app_id=11005?t=regist&pt_feedback_link=http://support.qq.com/discuss/350_1.shtml";

    /**
     * Takes the sid parameter from oldUrl with StringUtil.getUrlValueByKey and appends it to a
     * frame_html URL that opens setting4 with fun=list. For example, an oldUrl containing sid=abc
     * gives mainUrl + "?url=/cgi-bin/setting4?fun=list&loc=frame_html,,,3&sid=abc".
     */
    static String buildFrameUrl(String oldUrl) {
        LogUtil.log("oldUrl", oldUrl);
        String sid = StringUtil.getUrlValueByKey(oldUrl, "sid");
        LogUtil.log("sid", sid);
        String newUrl = mainUrl + "?url=/cgi-bin/setting4?fun=list&loc=frame_html,,,3&sid=" + sid;
        LogUtil.log("newUrl", newUrl);
        return newUrl;
    }

    // 转义后才能放进单引号的 JS 字符串
    private static String escapeJsString(String value) {
        // A null value is returned unchanged rather than escaped.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added next for quotes and line
        // breaks are not doubled again; for example, a'b becomes a\'b and a\b becomes a\\b.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Runs on the login page. It clicks switcher_plogin, adds a no-zoom viewport and a style that
     * scales #login by 2.5 and hides other boxes, and puts the escaped account into field u before
     * disabling it. It then hides the tip and delete icons and appends a note telling the user
     * that after logging in the app will move on and prompt them to send an SMS for the
     * authorization code. Finally it empties bottom_qlogin, which showQrLoginTipScript refills
     * later.
     */
    static String fillAccountScript(String accountWithoutDomain) {
        return "javascript:(function(){" +
                "document.getElementById('switcher_plogin').click();" +
                "var oMeta = document.createElement('meta');" +
                "oMeta.name = 'viewport';" +
                "oMeta.content = 'user-scalable=no';" +
                "var head = document.getElementsByTagName('head')[0];" +
                "var oStyle = document.createElement('style');" +
                "oStyle.innerText = '#login{transform-origin:50% 0;transform:scale(2.5)}#p_low_login_box,#bottom_web{display:none!important};#web_qr_login{height:360px;}#web_login{padding-bottom:50px}';" +
                "head.insertBefore(oStyle, head.children[1]);" +
                "head.insertBefore(oMeta, head.children[1]);" +
                "document.getElementById('uin_tips').style.display = 'none';" +
                "document.getElementById('u').value = '" + escapeJsString(accountWithoutDomain) + "';" +
                "document.getElementById('u').disabled = true;" +
                "document.getElementById('uin_del').style.display = 'none';" +
                "document.getElementById('web_qr_login').style.height = '360px';" +
                "document.getElementById('web_login').style.paddingBottom = '50px';" +
                "var body = document.getElementsByTagName('body')[0];" +
                "var div_msg = document.createElement('p');" +
                "div_msg.style.cssText = 'font-size: 16px; letter-spacing: 0.8px; color: #666; margin-bottom: 0';" +
                "div_msg.innerHTML = '登录QQ邮箱后，程序会自动跳转，然后按提示发送短信以获取授权码。';" +
                "var form = document.getElementById('loginform');" +
                "form.appendChild(div_msg);" +
                "var bottom_msg = document.getElementById('bottom_qlogin');" +
                "bottom_msg.removeAttribute('class');" +
                "bottom_msg.innerHTML = '';" +
                "})()";
    }

    /**
     * Joins the text of the first four children of the first securePwd_cnt_left_num element;
     * children reading "ab", "cd", "ef" and "gh" give "abcdefgh". When that element is absent the
     * function returns nothing.
     */
    static String getAuthCodeScript() {
        return "javascript:(function(){" +
                "var show = document.getElementsByClassName('securePwd_cnt_left_num')[0];" +
                "if(show){" +
                "var code = show.children[0].textContent + show.children[1].textContent + show.children[2].textContent + show.children[3].textContent;" +
                "return code;" +
                "}" +
                "})()";
    }

    /**
     * Works inside the mainFrame iframe's document. It sets poprecent to 65535 and clicks sendbtn
     * only when both elements exist and the value differs, returning true after submitting and
     * false otherwise. Because != compares loosely, a field already holding the string "65535"
     * counts as equal, so the function returns false without submitting.
     */
    static String enableReceiveAllScript() {
        return "javascript:(function() {\n" +
                " var mainFrameDoc = document.getElementById('mainFrame').contentDocument;\n" +
                " var poprecent = mainFrameDoc.getElementById('poprecent');\n" +
                " var sendbtn = mainFrameDoc.getElementById('sendbtn');\n" +
                "\n" +
                " if (poprecent && sendbtn && poprecent.value != 65535) {    // 设置收取所有邮件\n" +
                "    poprecent.value = 65535;\n" +
                "    sendbtn.click();\n" +
                "     return true;\n" +
                " }\n" +
                "\n" +
                " return false;\n" +
                " })();";
    }

    /*
     * fm_proxyFrame 存在时返回 "1"，否则返回 "0"
     */
    static String checkProxyFrameScript() {
        // Looks inside the document of the security-dialog_QMDialog_proxyiframe iframe, so that
        // dialog has to be present or the script throws; a null result from getElementById
        // produces the "0" case.
        return "javascript:(function() {\n" +
                " var proxyDialogDoc = document.getElementById('security-dialog_QMDialog_proxyiframe').contentDocument;\n" +
                " var proxyFrame = proxyDialogDoc.getElementById('fm_proxyFrame');\n" +
                " if (proxyFrame === null) {\n" +
                " return \"0\";\n" +
                " } else {\n" +
                " return \"1\";\n" +
                " }\n" +
                " })();";
    }

    // QQ邮箱开启IMAP/SMTP服务
    static String toggleImapScript() {
        // Reads the label of the second child of div_imap_smtp in mainFrame. When the label is 关闭
        // (turn off), it clicks the second link under popneedpwd, doubles the size of
        // security-dialog_QMDialog and returns "1". Otherwise it clicks the control. If the opened
        // dialog's confirm button reads 申请密保 (apply for security protection), it enlarges that
        // dialog and shows a hint for 4 seconds telling the user to apply and then press refresh,
        // and it returns "0". Any other case enlarges the security dialog and returns "1". The
        // hint sits 15px below the box, so a box bottom of 500 gives a top of 515px.
        return "javascript:(function() {\n" +
                " var mainFrameDoc = document.getElementById('mainFrame').contentDocument;\n" +
                " var imapControl = mainFrameDoc.getElementById('div_imap_smtp').children[1];\n" +
                " var text = imapControl.text;\n" +
                " if (text == '关闭') {\n" +
                "    mainFrameDoc.getElementById('popneedpwd').children[0].getElementsByTagName('a')[1].click();\n" +
                "    document.getElementById('security-dialog_QMDialog').style.transform = 'scale(2)';\n" +
                "    return \"1\";\n" +
                " } else {\n" +
                "    imapControl.click();\n" +
                "    // +++\n" +
                "    var open = document.getElementById('security-dialogOpen_QMDialog');\n" +
                "    var submitText = '';\n" +
                "    var confirmDialog = document.getElementById('security-dialogOpen_QMDialog_confirm');\n" +
                "    if (confirmDialog) {\n" +
                "        submitText = confirmDialog.innerHTML;\n" +
                "    }\n" +
                "    if (open && submitText === '申请密保') {\n" +
                "        document.getElementById('security-dialogOpen_QMDialog').style.transform = 'scale(2)';\n" +
                "        var head = document.getElementsByTagName('head')[0];\n" +
                "        var css = document.createElement('style');\n" +
                "        css.append(\".cover_msg:before{content: ''; width: 0; height: 0; border: 12px solid transparent;border-bottom-color: rgba(0, 0, 0, .85); position: absolute; right: 30px; bottom: 100%; margin-top: 20px;}\");\n" +
                "        head.append(css);\n" +
                "        var p = document.getElementById('qmdialog_container');\n" +
                "        var box = open;\n" +
                "        // 获取box放大后的bottom\n" +
                "        var box_bottom = box.getBoundingClientRect().bottom;\n" +
                "        var box_left = box.getBoundingClientRect().left;\n" +
                "        var el = document.createElement('div');\n" +
                "        el.setAttribute('class', 'cover_msg');\n" +
                "        el.style.cssText = 'position: absolute; background-color: rgba(0, 0, 0, .85); top: 0; right: 0; z-index: 999; color: #fff; padding: 20px 30px; line-height: 56px; font-size: 40px; letter-spacing: 1.5px; border-radius: 10px';\n" +
                "        el.style.top = box_bottom + 15 + 'px';\n" +
                "        el.style.right = box_left + 160 + 'px';\n" +
                "        el.innerHTML = '点击“申请密保”设置密保<br/>申请成功后，点击“刷新”，获取授权码登录';\n" +
                "        p.appendChild(el);\n" +
                "        setTimeout(function() {\n" +
                "                   p.removeChild(el);\n" +
                "                   }, 4000);\n" +
                "        return \"0\";\n" +
                "    } else {\n" +
                "        document.getElementById('security-dialog_QMDialog').style.transform = 'scale(2)';\n" +
                "        return \"1\";\n" +
                "    }\n" +
                " }\n" +
                " })();";
    }

    /**
     * String() turns the check into the text "true" or "false", depending on whether err_m's HTML
     * contains the phrase about better protecting the QQ account. The script throws if err_m is
     * missing.
     */
    static String checkSecurityWarningScript() {
        return "javascript:(function() {\n" +
                " var tencent_msg = document.getElementById('err_m');\n" +
                " return String(tencent_msg.innerHTML.includes('为了更好的保护您的QQ'));\n" +
                " })();";
    }

    static String showSendReminderScript() {
        return "javascript:(function() {\n" +
                " var head = document.getElementsByTagName('head')[0];\n" +
                " var css = document.createElement('style');\n" +
                " css.append(\".cover_msg:before{content: ''; width: 0; height: 0; border: 12px solid transparent; border-bottom-color: rgba(0, 0, 0, .85); position: absolute; right: 30px; bottom: 100%; margin-top: 20px;}\")\n" +
                " head.append(css);\n" +
                "\n" +
                " var container = document.getElementById('resize');\n" +
                " var p = document.getElementById('qmdialog_container');\n" +
                " var box = document.getElementById('security-dialog_QMDialog');\n" +
                " // 获取box放大后的bottom\n" +
                " var box_bottom = box.getBoundingClientRect().bottom;\n" +
                " var box_left = box.getBoundingClientRect().left;\n" +
                " var el = document.createElement('div');\n" +
                " el.setAttribute('class', 'cover_msg');\n" +
                " el.style.cssText = 'position: absolute; background-color: rgba(0, 0, 0, .85); z-index: 999; color: #fff; padding: 20px 30px; line-height: 56px; font-size: 40px; letter-spacing: 1.5px; border-radius: 10px';\n" +
                " el.style.top = box_bottom + 50 + 'px';\n" +
                " el.style.right = box_left + 20 + 'px';\n" +
                " el.innerHTML = '短信发送成功后，</br>点击“我已发送”';\n" +
                " var el1 = document.createElement('div');\n" +
                " el1.setAttribute('class', 'cover_msg');\n" +
                " el1.style.cssText = 'position: absolute; background-color: rgba(0, 0, 0, .85); z-index: 999; color: #fff; padding: 20px 30px; line-height: 56px; font-size: 40px; letter-spacing: 1.5px; border-radius: 10px';\n" +
                " el1.style.top = 30 + 'px';\n" +
                " el1.style.right = 70 + 'px';\n" +
                " el1.innerHTML = '如短信未发送，点击右上角\"刷新\"，</br>重新打开短信窗口。';\n" +
                " p.appendChild(el);\n" +
                " container.appendChild(el1);\n" +
                " })();";
    }

    /*
     * 跳转到 https://mail.qq.com/cgi-bin/login?vt=passport&vm=wpt&ft=loginpage&target=
     */
    static String redirectToLoginScript() {
        // Assigning top.location.href navigates the outermost window even when the script runs
        // inside a frame.
        return "javascript:(function(){" +
                "top.location.href = 'https://mail.qq.com/cgi-bin/login?vt=passport&vm=wpt&ft=loginpage&target=';" +
                "})()";
    }

    /**
     * Restyles bottom_qlogin as left-aligned 314px-wide text and fills it with a notice that the
     * server currently requires QR login from mobile QQ. The notice offers three options: switch
     * back to password login, retry the password later, or scan the QR code, screenshotting it
     * first if QQ runs on the same phone.
     */
    static String showQrLoginTipScript() {
        return "javascript:(function() {\n" +
                " var bottom_msg = document.getElementById('bottom_qlogin');\n" +
                " bottom_msg.style.cssText = 'text-align: left; font-size: 14px; letter-spacing: 0.8px;display: block;line-height: 1.8;width: 314px;margin: auto';\n" +
                " bottom_msg.innerHTML =\n" +
                " '<span style=\"color: #5BA356;font-style:bold\">为了安全考虑，服务器暂时要求用手机QQ扫码登录，你可以：</span>' +\n" +
                " '<div>1. 点击“帐号密码登录”，重试登录；或者</div>' +\n" +
                " '<div>2. 稍后重新尝试用密码登录；或者</div>' +\n" +
                " '<div>3. 用手机QQ扫当前二维码登录（如果手机QQ安装在当前手机，你可以截屏后打开手机QQ扫一扫）</div>';\n" +
                " })();";
    }
}
