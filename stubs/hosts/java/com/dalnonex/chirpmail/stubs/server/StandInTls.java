// Stand-in for the public certificate authorities behind the app's servers: one local CA (made
// with the JDK's keytool) signs a certificate for each loopback stand-in; the test and start JVMs
// trust it through -Djavax.net.ssl.trustStore.
package com.dalnonex.chirpmail.stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Files live in {@link #dir()}: ca.p12 (CA key), ca.pem, truststore.p12 (CA only, the file to pass
 * as javax.net.ssl.trustStore) and one server-NAME.p12 per stand-in. They are made once and kept.
 */
public final class StandInTls {

    public static final String PASSWORD = "changeit";

    private StandInTls() {
    }

    /** Folder of the stand-ins' files: -Dchirp.standin.dir, else target/standin. */
    public static File dir() {
        File dir = new File(System.getProperty("chirp.standin.dir", "target/standin"));
        dir.mkdirs();
        return dir;
    }

    public static File trustStore() {
        return new File(dir(), "truststore.p12");
    }

    /** Makes the CA and the trust store when they are missing. */
    public static synchronized void ensureCa() throws IOException {
        File ca = new File(dir(), "ca.p12");
        File pem = new File(dir(), "ca.pem");
        File trust = trustStore();
        if (ca.isFile() && pem.isFile() && trust.isFile()) {
            return;
        }
        ca.delete();
        pem.delete();
        trust.delete();
        // certificates signed by an earlier CA would no longer be trusted
        File[] old = dir().listFiles((d, n) -> n.startsWith("server-"));
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=ChirpMail stand-in CA", "-ext", "bc:c", "-keystore", ca.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "ca", "-keystore", ca.getPath(), "-storepass", PASSWORD,
                "-file", pem.getPath());
        keytool("-importcert", "-noprompt", "-alias", "standin-ca", "-file", pem.getPath(),
                "-keystore", trust.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
    }

    /**
     * A server context whose certificate names the given hosts (and 127.0.0.1), signed by the CA.
     * The key store is cached under the name; a changed host list makes a new one.
     */
    public static synchronized SSLContext serverContext(String name, List<String> hosts) throws Exception {
        ensureCa();
        File ca = new File(dir(), "ca.p12");
        File pem = new File(dir(), "ca.pem");
        File store = new File(dir(), "server-" + name + ".p12");
        File hostList = new File(dir(), "server-" + name + ".hosts");
        String wanted = String.join(",", hosts);
        boolean fresh = store.isFile() && hostList.isFile()
                && wanted.equals(new String(java.nio.file.Files.readAllBytes(hostList.toPath()), "UTF-8"));
        if (!fresh) {
            store.delete();
            File csr = new File(dir(), "server-" + name + ".csr");
            File crt = new File(dir(), "server-" + name + ".pem");
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String host : hosts) {
                san.append(",dns:").append(host);
            }
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + hosts.get(0), "-keystore", store.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD);
            keytool("-certreq", "-alias", "server", "-keystore", store.getPath(), "-storepass", PASSWORD,
                    "-file", csr.getPath());
            keytool("-gencert", "-rfc", "-alias", "ca", "-keystore", ca.getPath(), "-storepass", PASSWORD,
                    "-infile", csr.getPath(), "-outfile", crt.getPath(), "-validity", "3650", "-ext", san.toString(),
                    "-ext", "eku=serverAuth");
            keytool("-importcert", "-noprompt", "-alias", "ca", "-file", pem.getPath(), "-keystore", store.getPath(),
                    "-storepass", PASSWORD);
            keytool("-importcert", "-noprompt", "-alias", "server", "-file", crt.getPath(), "-keystore",
                    store.getPath(), "-storepass", PASSWORD);
            java.nio.file.Files.write(hostList.toPath(), wanted.getBytes("UTF-8"));
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output;
        try (InputStream in = process.getInputStream()) {
            output = new String(in.readAllBytes(), "UTF-8");
        }
        try {
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new IOException("keytool " + args[0] + " failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
