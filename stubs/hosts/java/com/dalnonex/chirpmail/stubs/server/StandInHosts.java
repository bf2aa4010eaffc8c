// Stand-in for DNS: the hosts file that -Djdk.net.hosts.file names, so the app's server names
// resolve to loopback stand-ins without changing any URL in the code.
package com.dalnonex.chirpmail.stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds "address host" lines to the file named by jdk.net.hosts.file (else
 * target/standin/hosts), keeping lines other stand-ins wrote; the last start decides a host's
 * address. Names not in the file do not resolve at all, so nothing outside loopback is
 * reached.
 */
public final class StandInHosts {

    private StandInHosts() {
    }

    /**
     * The loopback address a stand-in binds: its default, or with its second octet taken from
     * -Dchirp.standin.net (e.g. 7 gives 127.7.0.1), so several test JVMs on one machine don't
     * share ports.
     */
    public static String loopback(String defaultAddress) {
        String net = System.getProperty("chirp.standin.net", "").trim();
        if (net.isEmpty()) {
            return defaultAddress;
        }
        String[] parts = defaultAddress.split("\\.");
        return parts[0] + "." + net + "." + parts[2] + "." + parts[3];
    }

    public static File file() {
        String path = System.getProperty("jdk.net.hosts.file");
        return path != null ? new File(path) : new File(StandInTls.dir(), "hosts");
    }

    public static synchronized void add(String address, List<String> hosts) throws IOException {
        File file = file();
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        List<String> lines = file.isFile()
                ? new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) : new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        for (String host : hosts) {
            wanted.add(host.toLowerCase());
        }
        // A host listed for another address (an earlier run on another net) moves to this one.
        List<String> kept = new ArrayList<>();
        boolean hasLocalhost = false;
        for (String line : lines) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length > 1 && wanted.contains(parts[1].toLowerCase())) {
                continue;
            }
            hasLocalhost |= parts.length > 1 && parts[1].equalsIgnoreCase("localhost");
            kept.add(line);
        }
        if (!hasLocalhost) {
            kept.add("127.0.0.1 localhost");
        }
        for (String host : hosts) {
            kept.add(address + " " + host);
        }
        if (!kept.equals(lines)) {
            Files.write(file.toPath(), kept, StandardCharsets.UTF_8);
        }
    }
}
