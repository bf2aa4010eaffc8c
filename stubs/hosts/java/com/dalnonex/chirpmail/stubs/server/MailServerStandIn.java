// Stand-in for the mailbox providers' IMAP and SMTP servers: GreenMail on a loopback address,
// with IMAPS 993 / SMTPS 465 (certificate from StandInTls) and plain IMAP 143 / SMTP 25, reached
// under the names the mailbox configs give (imap.DOMAIN, smtp.DOMAIN, mail.DOMAIN). The IMAP ports are
// a thin front on GreenMail's own IMAP port that adds to LIST the SPECIAL-USE attributes (RFC 6154)
// a provider's server gives its Sent/Drafts/Trash/Junk folders, which GreenMail leaves out.
package com.dalnonex.chirpmail.stubs.server;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * {@link #start()} is idempotent. Users and mail are added by the start command or a test with
 * {@link #addUser} and {@link #deliver}; {@link #reset()} empties every mailbox.
 */
public final class MailServerStandIn {

    public static final String ADDRESS = StandInHosts.loopback("127.0.0.2");
    /** Mail domain of the start command's demo mailbox and of the tests. */
    public static final String DOMAIN = "demo.example";
    public static final String DEMO_USER = "demo@" + DOMAIN;
    public static final String DEMO_PASSWORD = "demo-password";

    private static final String RUNNING_KEY = "chirp.standin.mail.running";
    /** GreenMail's own IMAP port; the provider ports 993 and 143 are the front of {@link #serveImap}. */
    private static final int GREENMAIL_IMAP_PORT = 1143;
    private static final Map<String, String> SPECIAL_USE = Map.of(
            "Sent Messages", "\\Sent", "Drafts", "\\Drafts", "Trash", "\\Trash", "Junk", "\\Junk");
    private static final Pattern LITERAL = Pattern.compile("\\{(\\d+)\\}\r\n$");
    private static GreenMail greenMail;
    /** Stops GreenMail and the IMAP front; kept in the system properties for another class loader. */
    private static AutoCloseable running;

    private MailServerStandIn() {
    }

    public static void main(String[] args) throws Exception {
        start();
        addDemoMailbox();
        System.out.println("Mail server stand-in on " + ADDRESS + " (IMAPS 993, SMTPS 465, IMAP 143, SMTP 25)");
        Thread.currentThread().join();
    }

    public static List<String> hosts() {
        return Arrays.asList("imap." + DOMAIN, "smtp." + DOMAIN, "mail." + DOMAIN);
    }

    public static synchronized GreenMail start() throws Exception {
        if (greenMail != null) {
            return greenMail;
        }
        List<String> hosts = hosts();
        StandInHosts.add(ADDRESS, hosts);
        // GreenMail reads its TLS key store from these properties when its first TLS server starts.
        StandInTls.serverContext("mail", hosts);
        File keyStore = new File(StandInTls.dir(), "server-mail.p12");
        System.setProperty("greenmail.tls.keystore.file", keyStore.getAbsolutePath());
        System.setProperty("greenmail.tls.keystore.password", StandInTls.PASSWORD);
        System.setProperty("greenmail.tls.key.password", StandInTls.PASSWORD);
        List<ServerSetup> setups = new ArrayList<>();
        setups.add(new ServerSetup(GREENMAIL_IMAP_PORT, ADDRESS, ServerSetup.PROTOCOL_IMAP));
        setups.add(new ServerSetup(465, ADDRESS, ServerSetup.PROTOCOL_SMTPS));
        setups.add(new ServerSetup(25, ADDRESS, ServerSetup.PROTOCOL_SMTP));
        // A test sandbox of another class loader may still hold the ports: its instance is stopped.
        Object earlier = System.getProperties().get(RUNNING_KEY);
        if (earlier instanceof AutoCloseable) {
            ((AutoCloseable) earlier).close();
        } else if (earlier != null) {
            earlier.getClass().getMethod("stop").invoke(earlier);
        }
        GreenMail gm = new GreenMail(setups.toArray(new ServerSetup[0]));
        gm.start();
        ServerSocket imaps = StandInTls.serverContext("mail", hosts).getServerSocketFactory().createServerSocket();
        ServerSocket imap = new ServerSocket();
        // Ports 993 and 143 are relays in front of GreenMail's plain IMAP on 1143. TLS for 993
        // ends at this front. Port 1143 on ADDRESS still answers directly, without the added
        // attributes.
        for (Object[] front : new Object[][]{{imaps, 993}, {imap, 143}}) {
            ServerSocket socket = (ServerSocket) front[0];
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getByName(ADDRESS), (Integer) front[1]));
            serveImap(socket);
        }
        greenMail = gm;
        running = () -> {
            imaps.close();
            imap.close();
            gm.stop();
        };
        System.getProperties().put(RUNNING_KEY, running);
        return gm;
    }

    public static synchronized void stop() {
        if (greenMail != null) {
            try {
                running.close();
            } catch (Exception ignored) {
                // already closed
            }
            System.getProperties().remove(RUNNING_KEY, running);
            greenMail = null;
        }
    }

    /** Relays each connection of the front to GreenMail's IMAP port, until either side closes. */
    private static void serveImap(ServerSocket front) {
        Thread accept = new Thread(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    Socket server = new Socket(ADDRESS, GREENMAIL_IMAP_PORT);
                    relay(client, server, () -> client.getInputStream().transferTo(server.getOutputStream()));
                    relay(client, server, () -> addSpecialUse(server.getInputStream(), client.getOutputStream()));
                } catch (IOException e) {
                    // front closed, or GreenMail gone
                }
            }
        }, "imap-front-" + front.getLocalPort());
        accept.setDaemon(true);
        accept.start();
    }

    private interface Pump {
        void run() throws IOException;
    }

    private static void relay(Socket client, Socket server, Pump pump) {
        Thread thread = new Thread(() -> {
            try {
                pump.run();
            } catch (IOException ignored) {
                // a side closed
            } finally {
                try {
                    client.close();
                    server.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }, "imap-relay");
        thread.setDaemon(true);
        thread.start();
    }

    /** Copies GreenMail's responses line by line (literals as they are), adding the attributes to LIST. */
    private static void addSpecialUse(InputStream from, OutputStream to) throws IOException {
        InputStream in = new BufferedInputStream(from);
        OutputStream out = new BufferedOutputStream(to);
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            line.write(b);
            if (b != '\n') {
                continue;
            }
            String text = line.toString(StandardCharsets.ISO_8859_1);
            line.reset();
            // Only untagged LIST lines are rewritten. LSUB, STATUS and CAPABILITY replies pass
            // through as GreenMail sends them, so CAPABILITY does not name SPECIAL-USE.
            if (text.startsWith("* LIST (")) {
                String name = text.substring(text.lastIndexOf(' ') + 1).trim().replace("\"", "");
                int close = text.indexOf(')');
                String attributes = text.substring("* LIST (".length(), close);
                if (SPECIAL_USE.containsKey(name)) {
                    attributes = attributes.isEmpty() ? SPECIAL_USE.get(name) : SPECIAL_USE.get(name) + " " + attributes;
                }
                text = "* LIST (" + attributes + text.substring(close);
            }
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            Matcher literal = LITERAL.matcher(text);
            if (literal.find()) {
                for (long n = Long.parseLong(literal.group(1)); n > 0 && (b = in.read()) != -1; n--) {
                    out.write(b);
                }
            }
            if (in.available() == 0) {
                out.flush();
            }
        }
        out.flush();
    }

    public static GreenMail greenMail() {
        return greenMail;
    }

    /** Empties all mailboxes and forgets all users. */
    public static synchronized void reset() throws Exception {
        if (greenMail != null) {
            greenMail.reset();
        }
    }

    /** A user whose login is the address, with the folders a provider mailbox has. */
    public static GreenMailUser addUser(String address, String password) throws Exception {
        // GreenMail holds users and mail in memory, so everything added here is lost on reset() or
        // when the process ends.
        GreenMailUser user = start().setUser(address, address, password);
        for (String folder : Arrays.asList("Sent Messages", "Drafts", "Trash", "Junk")) {
            try {
                greenMail.getManagers().getImapHostManager().createMailbox(user, folder);
            } catch (Exception ignored) {
                // already there
            }
        }
        return user;
    }

    /** Puts a plain text mail into the user's INBOX. */
    public static MimeMessage deliver(GreenMailUser user, String from, String subject, String text) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new java.util.Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(user.getEmail()));
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new java.util.Date());
        message.setText(text, "UTF-8");
        message.saveChanges();
        // The message goes straight into the user's INBOX without an SMTP session, so SMTP-side
        // checks and delivery never run for it.
        user.deliver(message);
        return message;
    }

    /** The demo mailbox the start command adds: two mails in its INBOX. */
    public static void addDemoMailbox() throws Exception {
        GreenMailUser user = addUser(DEMO_USER, DEMO_PASSWORD);
        deliver(user, "Alice Example <alice@" + DOMAIN + ">", "Welcome to ChirpMail", "Hello! This is the first mail.");
        deliver(user, "Bob Example <bob@" + DOMAIN + ">", "Lunch on Friday?", "Shall we meet at noon?");
    }
}
