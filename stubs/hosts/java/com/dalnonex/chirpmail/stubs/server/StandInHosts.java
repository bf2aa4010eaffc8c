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
 * target/standin/hosts), keeping lines other stand-ins wrote. A host already listed keeps its
 * first address. Names not in the file do not resolve at all, so nothing outside loopback is
 * reached.
 */
public final class StandInHosts {

    private StandInHosts() {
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
        List<String> known = new ArrayList<>();
        for (String line : lines) {
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length && !parts[0].startsWith("#"); i++) {
                known.add(parts[i].toLowerCase());
            }
        }
        boolean changed = false;
        if (!known.contains("localhost")) {
            lines.add("127.0.0.1 localhost");
            changed = true;
        }
        for (String host : hosts) {
            if (!known.contains(host.toLowerCase())) {
                lines.add(address + " " + host);
                known.add(host.toLowerCase());
                changed = true;
            }
        }
        if (changed) {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        }
    }
}
