/*
 * Builds JavaScript snippets, as javascript: URL strings, that script the provider's sign-in and
 * app-password web pages, and holds the page addresses they run on. Each snippet is a
 * self-invoking function that finds page elements by id or class name and then clicks a button.
 * One fills the username, one hides hint links, one picks the mail app and submits, and one reads
 * the generated code and closes the page.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

public class AOLAuthCodeConfig {
    /**
     * The list page and the successful-login page share one address, so landing on the list page
     * counts as being signed in.
     */
    static final String LOGIN_URL = "https://login.aol.com/account/security/app-passwords/list";
    static final String LOGIN_SUCCESSFUL_URL = "https://login.aol.com/account/security/app-passwords/list";
    static final String LOGIN_ADD_URL = "https://login.aol.com/account/security/app-passwords/add";
    static final String LOGIN_NAME_URL = "https://login.aol.com/?done=https%3A%2F%2Flogin.aol.com%2Faccount%2Fsecurity";
    static final String LOGIN_PASSWORD_URL = "https://login.aol.com/account/challenge/password";

    /**
     * Selects the first option whose value contains both 'Android' and 'Mail'. If none matches, it
     * selects the second option (index 1), then clicks the first element with the class
     * puree-button-secondary.
     */
    static String selectMailAppScript() {
        return "javascript:(function() {\n" +
                " var selectOptions = document.getElementById('ap-selected-app').children;\n" +
                " var selectOptionsArray = Array.from(selectOptions);\n" +
                " var iPhoneMailOptions = selectOptionsArray.filter(item => item.value.includes('Android') && item.value.includes('Mail'));\n" +
                " // @todo\n" +
                " if (iPhoneMailOptions.length > 0) {\n" +
                "  iPhoneMailOptions[0].selected = true\n" +
                " } else {\n" +
                "  selectOptionsArray[1].selected = true;\n" +
                " }\n" +
                " var submit = document.getElementsByClassName('puree-button-secondary')[0];\n" +
                " submit.click();\n" +
                " })();";
    }

    /**
     * Builds the code by joining the innerHTML of each child of 'new-ap-pw' in order, clicks the
     * done button, and ends with that joined string as the function's result.
     */
    static String readAuthCodeScript() {
        return "javascript:(function() {\n" +
                " var authCode = '';\n" +
                " var codeChildren = document.getElementById('new-ap-pw').children;\n" +
                " var codeArray = Array.from(codeChildren);\n" +
                " codeArray.map(item => authCode += item.innerHTML);\n" +
                " var doneBtn = document.getElementById('ap-done');\n" +
                " doneBtn.click();\n" +
                " return authCode;\n" +
                " })();";
    }

    /**
     * Hides only the first element with each class; the script throws if either class is missing.
     */
    static String hideLoginHintsScript() {
        return "javascript:(function() {\n" +
                " document.getElementsByClassName('not-you')[0].style.display = 'none';\n" +
                " document.getElementsByClassName('forgot-cont')[0].style.display = 'none';\n" +
                " })();";
    }

    static String fillUsernameScript(String username) {
        // escape the value so it cannot leave the quoted JavaScript string
        String escaped = username == null ? null : username.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        return "javascript:(function() {\n" +
                " document.getElementsByClassName('sign-up-link')[0].style.display = 'none';\n" +
                " document.getElementsByClassName('help')[0].style.display = 'none';\n" +
                " var loginAccountInput = document.getElementById('login-username');\n" +
                " var loginAccountBtn = document.getElementById('login-signin');\n" +
                " loginAccountInput.value = '" + escaped + "';\n" +
                " loginAccountBtn.click();\n" +
                " })();";
    }
}
