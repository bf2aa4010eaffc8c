// Stand-in for com.libmailcore.IMAPNamespace (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IMAPNamespace {
    private final String prefix;
    private final char delimiter;

    public IMAPNamespace(String prefix, char delimiter) {
        this.prefix = prefix == null ? "" : prefix;
        this.delimiter = delimiter;
    }

    /** Splits a folder path into its components, without the namespace prefix. */
    public List<String> componentsFromPath(String path) {
        List<String> out = new ArrayList<>();
        if (path == null) return out;
        String p = path;
        if (!prefix.isEmpty() && p.startsWith(prefix)) {
            p = p.substring(prefix.length());
        }
        if (delimiter == 0) {
            if (!p.isEmpty()) out.add(p);
            return out;
        }
        for (String c : p.split(java.util.regex.Pattern.quote(String.valueOf(delimiter)))) {
            if (!c.isEmpty()) out.add(c);
        }
        return out;
    }

    public String pathForComponents(List<String> components) {
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < components.size(); i++) {
            if (i > 0 && delimiter != 0) sb.append(delimiter);
            sb.append(components.get(i));
        }
        return sb.toString();
    }
}
