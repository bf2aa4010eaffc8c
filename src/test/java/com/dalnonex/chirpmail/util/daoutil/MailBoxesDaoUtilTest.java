/*
 * Checks MailBoxesDaoUtil against the generated DAO it wraps. Passwords are encrypted on write and
 * decrypted on every read path, and addresses are lower-cased and must be unique ignoring case.
 * Adding a mailbox also creates a contact and a sent-by-me folder. Reads through
 * getDaoSession().getMailBoxesDao() bypass the util and show the stored form.
 */
package com.dalnonex.chirpmail.util.daoutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MailBoxesDaoUtilTest extends DaoTestBase {

    @Test
    public void storesPasswordEncryptedAndLoadsItPlain() {
        long id = addMailbox("Alice@Example.com", "s3cret-pass");
        assertTrue(id > 0);

        // Loading straight from the DAO skips decryption, so this is the row as stored: the
        // address lower-cased from the mixed-case input, and the password not equal to the plain
        // text.
        MailBoxes raw = DaoManager.getInstance().getDaoSession().getMailBoxesDao().load(id);
        assertEquals("alice@example.com", raw.address);
        assertNotEquals("s3cret-pass", raw.password);

        // Lookup by address ignores case, so this mixed-case query still finds the lower-cased
        // row.
        MailBoxes loaded = MailBoxesDaoUtil.getInstance().getMailboxesByAddress("ALICE@example.com");
        assertEquals("s3cret-pass", loaded.password);
        assertEquals("s3cret-pass", MailBoxesDaoUtil.getInstance().getMailboxesById(id).password);
        // All three read paths, by address, by id and loadAll, return the decrypted password.
        assertEquals("s3cret-pass", MailBoxesDaoUtil.getInstance().loadAll().get(0).password);

        // update takes the plain password and stores it encrypted again
        loaded.password = "changed";
        // updateMailboxes returns true on success and re-encrypts the password, as the DAO read
        // below shows.
        assertTrue(MailBoxesDaoUtil.getInstance().updateMailboxes(loaded));
        assertNotEquals("changed", DaoManager.getInstance().getDaoSession().getMailBoxesDao().load(id).password);
        assertEquals("changed", MailBoxesDaoUtil.getInstance().getMailboxesById(id).password);
    }

    @Test
    public void newMailboxBecomesContactAndGetsSentByMeFolder() {
        long id = addMailbox("bob@example.com", "pw");

        Contacts self = ContactsDaoUtil.getInstance().queryContacts("bob@example.com");
        assertNotNull(self);
        // The mailbox's own address is stored as a contact with weight 2.
        assertEquals(2, self.weight);

        List<Folders> all = FoldersDaoUtil.getInstance().queryFolders(id);
        assertEquals(1, all.size());
        assertTrue(all.get(0).isSentByMe());
        // The only folder is the sent-by-me one, so the query that leaves it out returns an empty
        // list, not null.
        assertTrue(FoldersDaoUtil.getInstance().queryFoldersNotSendByMe(id).isEmpty());
        // a second call finds the folder by path instead of adding one
        assertEquals((long) all.get(0).folder_id, FoldersDaoUtil.getInstance().insertFoldersSendByMe(id));
    }

    @Test
    public void rejectsInvalidAndDuplicateAddresses() {
        // An address without an @ is rejected with -1 and nothing is stored.
        assertEquals(-1, addMailbox("no-at-sign", "pw"));
        assertTrue(addMailbox("carol@example.com", "pw") > 0);
        // The duplicate check ignores case, so getCount stays at 1.
        assertEquals(-1, addMailbox("CAROL@example.com", "pw"));
        assertEquals(1, MailBoxesDaoUtil.getInstance().getCount());

        long id = MailBoxesDaoUtil.getInstance().getMailboxesByAddress("carol@example.com").mailbox_id;
        assertTrue(MailBoxesDaoUtil.getInstance().deleteMailbox(id));
        // After the delete, the id lookup returns null rather than throwing.
        assertNull(MailBoxesDaoUtil.getInstance().getMailboxesById(id));
    }
}
