/*
 * Holds the URLs and JavaScript snippets for adding a Sina mailbox in a WebView.
 * fillLoginFormScript prepares the login page with a fixed account, setupAuthCodeScript turns on
 * receive-all and opens or resets the client authorization code, and readAuthCodeScript reads the
 * displayed code. Each script is a javascript: URL around an immediately invoked function, and
 * only readAuthCodeScript returns a value.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

class SinaAuthCodeConfig {
    static final String LOGIN_URL = "https://mail.sina.com.cn/?vt=0";
    /**
     * Ends at sid= with no value, so it serves only as a prefix to compare URLs against.
     */
    static final String LOGIN_SUCCESSFUL_URL = "https://m0.mail.sina.com.cn/?sid=";
    static final String LOGIN_SETTING_URL = "https://m0.mail.sina.com.cn/classic/index.php#title=&action=setting&tabUrl=service";

    /**
     * Reads the inner text of the first .code inside the first .authCodeBox. Before returning, it
     * clicks cimap only when it is unchecked, because clicking an already checked box would clear
     * it. It throws if any of these elements is missing.
     */
    static String readAuthCodeScript() {
        return "javascript:(function() {" +
                "    var authCodeBox = document.getElementsByClassName('authCodeBox')[0];\n" +
                "    var authCode = authCodeBox.getElementsByClassName('code')[0].innerText;\n" +
                "    var cimap = document.getElementById('cimap');\n" +
                "    if (cimap.checked !== true) {\n" +
                "      cimap.click();\n" +
                "    }\n" +
                "    return authCode;\n" +
                "})()";
    }

    // 转义后才能放进单引号的 JS 字符串
    private static String escapeJsString(String value) {
        // A null value is returned unchanged rather than escaped.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the escapes added next are not doubled again; for
        // example, a'b becomes a\'b.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Inserts a no-zoom viewport and a style that hides the header and footer and centers the
     * login box. It fills freename with the escaped account and disables it, removes the clear
     * button, and makes the account and password tips transparent. A click on loginBtn copies a
     * shown tip into tip14 when a field is empty; with both fields filled, it shows the account
     * tip after 1 second. tip14 is hidden again 3 seconds after every click.
     */
    static String fillLoginFormScript(String account) {
        return "javascript:(function() {" +
                "  var style = document.createElement('style');\n" +
                "  var head = document.getElementsByTagName('head')[0];\n" +
                "  var meta = document.createElement('meta');\n" +
                "  var input_account = document.getElementById('freename');\n" +
                "  var input_passwd = document.getElementById('freepassword');\n" +
                "  var loginSubmit = document.getElementsByClassName('loginBtn')[0];\n" +
                "  meta.name = \"viewport\";\n" +
                "  meta.content = \"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\";\n" +
                "  style.innerText = '.headerBox, .footerBox{display: none}.positionBox, .mainBox{width: 100%!important;min-width: initial!important}.loginBox{float: initial!important;margin: auto}';\n" +
                "  head.insertBefore(style, head.children[0]);\n" +
                "  head.insertBefore(meta, head.children[0]);\n" +
                "  input_account.value = '" + escapeJsString(account) + "';\n" +
                "  input_account.disabled = true;\n" +
                "  document.getElementsByClassName('clearname')[0].remove();\n" +
                "  var ac_tip = document.getElementsByClassName('tip11')[0];\n" +
                "  var psw_tip = document.getElementsByClassName('tip13')[0];\n" +
                "  var tip = document.getElementsByClassName('tip14')[0];\n" +
                "  ac_tip.style.opacity = 0;\n" +
                "  psw_tip.style.opacity = 0;\n" +
                "  loginSubmit.addEventListener('click', function() {\n" +
                "    var valid = input_account.value !== '' && input_passwd.value !== '';\n" +
                "    if (ac_tip.style.display !== 'none' && !valid) {\n" +
                "      tip.innerText = ac_tip.innerText;\n" +
                "      tip.style.display = 'block';\n" +
                "    } else if (psw_tip.style.display !== 'none' && !valid) {\n" +
                "      tip.innerText = psw_tip.innerText;\n" +
                "      tip.style.display = 'block';\n" +
                "    } else if (valid) {\n" +
                "      setTimeout(() => {\n" +
                "        tip.innerText = ac_tip.innerText;\n" +
                "        tip.style.display = 'block';\n" +
                "      }, 1000)\n" +
                "    }\n" +
                "    setTimeout(() => {\n" +
                "      tip.style.display = 'none';\n" +
                "    }, 3000)\n" +
                "  })" +
                "})()";
    }

    /*
     * 勾选收取全部邮件，开启或重置授权码，并放大弹窗
     */
    static String setupAuthCodeScript() {
        // Everything runs after a 1-second delay. p8 is clicked only when unchecked, so a repeat
        // run keeps it on. If clentCode0 is checked, clentCode1 is clicked to open the code;
        // otherwise the first child of the first .setColumnL under .clientAuthorOn is clicked. In
        // both cases the first .bounceIn dialog is then doubled in size and placed 400px from the
        // top.
        return "javascript:(function() {" +
                "setTimeout(function() {" +
                "  var receiveCheckbox = document.getElementById('p8');\n" +
                "  var openCodeCheckbox = document.getElementById('clentCode1');\n" +
                "\n" +
                "  var closeCodeCheckbox = document.getElementById('clentCode0');\n" +
                "\n" +
                "  var setDialogStyle = function () {\n" +
                "    var dialog = document.getElementsByClassName('bounceIn')[0];\n" +
                "    dialog.style.transform = 'scale(2)';\n" +
                "    dialog.style.top = '400px';\n" +
                "  }\n" +
                "\n" +
                "  // receive all mail\n" +
                "  if (receiveCheckbox.checked !== true) {\n" +
                "    receiveCheckbox.click();\n" +
                "  }\n" +
                "  // reset or open auth code\n" +
                "var clientAuthorOff = document.getElementsByClassName('clientAuthorOff')[0]\n" +
                "if (closeCodeCheckbox.checked) {\n" +
                "     openCodeCheckbox.click();\n" +
                "  } else {\n" +
                "  document.getElementsByClassName('clientAuthorOn')[0].getElementsByClassName('setColumnL')[0].children[0].click();\n" +
                "  }  setDialogStyle();\n" +
                "}, 1000)" +
                "})()";
    }

}
