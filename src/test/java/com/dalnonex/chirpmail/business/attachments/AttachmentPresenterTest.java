/*
 * Fills a test database with three mails and their attachments, then checks the rows
 * AttachmentPresenter builds for each tab and filter. buildData writes its result into the
 * presenter, and getMailAttachmentsList returns a flat list of month header rows followed by that
 * month's attachment rows. Selections added through getSelectedAttachments must survive a later
 * buildData. DaoTestBase supplies the database and addMailbox.
 */
package com.dalnonex.chirpmail.business.attachments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.bean.viewbean.AttachmentsSection;
import com.dalnonex.chirpmail.bean.viewbean.SelectAttachmentsType;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.util.daoutil.DaoTestBase;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The three tabs of AttachmentCategoryActivity: documents (anything that is not an image, video or
 * audio), images and media, each grouped by month, newest month first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AttachmentPresenterTest extends DaoTestBase {

    /**
     * Rebuilt before each test with a view lambda that always reports SelectAttachmentsType.Show.
     */
    private AttachmentPresenter presenter;

    @Before
    public void fillAttachments() throws Exception {
        long mailboxId = addMailbox("me@example.com", "pw");
        long march = mail(mailboxId, 1, "alice@example.com", "talk-a", "2026-03-15", 0);
        long may = mail(mailboxId, 2, "bob@example.com", "talk-b", "2026-05-15", 0);
        // The June mail carries flags 8, and its attachment must never be listed.
        long deleted = mail(mailboxId, 3, "alice@example.com", "talk-a", "2026-06-15", 8);
        attachment(march, "plan.pdf", "application/pdf", 0);
        attachment(march, "photo.jpg", "image/jpeg", 0);
        // Inline 1 marks the one attachment that must be left out of every tab.
        attachment(march, "logo.png", "image/png", 1);          // inline: never listed
        attachment(may, "notes.txt", "text/plain", 0);
        attachment(may, "clip.mp4", "video/mp4", 0);
        attachment(may, "voice.mp3", "audio/mpeg", 0);
        attachment(deleted, "old.pdf", "application/pdf", 0);  // mail deleted: never listed
        presenter = new AttachmentPresenter(() -> SelectAttachmentsType.Show);
    }

    @Test
    public void eachTabKeepsItsKindGroupedByMonthNewestFirst() {
        presenter.buildData(AttachmentCategoryType.TYPE_DOC, "", "", "");
        // text/plain counts as a document; May comes before March because newer months go first.
        assertEquals(Arrays.asList("2026-05", "notes.txt", "2026-03", "plan.pdf"), rows());

        presenter.buildData(AttachmentCategoryType.TYPE_IMAGE, "", "", "");
        assertEquals(Arrays.asList("2026-03", "photo.jpg"), rows());

        presenter.buildData(AttachmentCategoryType.TYPE_MEDIA, "", "", "");
        // Video and audio share the media tab, kept in insertion order under one month.
        assertEquals(Arrays.asList("2026-05", "clip.mp4", "voice.mp3"), rows());

        // A contact's card: only mail from or to that address; a keyword narrows by file name.
        presenter.buildData(AttachmentCategoryType.TYPE_ALL, "alice@example.com", "", "");
        assertEquals(Arrays.asList("2026-03", "plan.pdf", "photo.jpg"), rows());
        // Talk key "talk-b" picks bob's May mail, and the keyword "clip" keeps only clip.mp4.
        presenter.buildData(AttachmentCategoryType.TYPE_ALL, "", "talk-b", "clip");
        assertEquals(Arrays.asList("2026-05", "clip.mp4"), rows());
    }

    @Test
    public void selectionSurvivesARebuild() {
        presenter.buildData(AttachmentCategoryType.TYPE_DOC, "", "", "");
        // Index 1 is the first data row after the "2026-05" header, that is notes.txt.
        MailAttachments notes = presenter.getMailAttachmentsList().get(1).t;
        presenter.getSelectedAttachments().add(notes);

        presenter.buildData(AttachmentCategoryType.TYPE_DOC, "", "", "");
        List<AttachmentsSection> list = presenter.getMailAttachmentsList();
        // After the rebuild the notes row is marked selected and the plan.pdf row at index 3 is
        // not.
        assertTrue(list.get(1).t.selected);
        assertFalse(list.get(3).t.selected);
    }

    /**
     * Flattens the rows into header text or file name, so a whole tab compares as one list.
     */
    private List<String> rows() {
        List<String> out = new ArrayList<>();
        for (AttachmentsSection row : presenter.getMailAttachmentsList()) {
            out.add(row.isHeader ? row.header : row.t.filename);
        }
        return out;
    }

    private static long mail(long mailboxId, long uid, String from, String talkKey, String day, int flags) throws Exception {
        // Inserts the uid row first; the returned pkid joins the header and attachments to this
        // mail.
        long pkid = MailUidsDaoUtil.getInstance().insertMailUids(new MailUids(null, uid, mailboxId, 1L, null, null, 0));
        MailHeaders h = new MailHeaders();
        h.pkid = pkid;
        h.from_address = from;
        h.m_to = "me@example.com";
        h.subject = "s" + uid;
        h.talk_key = talkKey;
        h.flags = flags;
        // Midnight of the given day in the default time zone; days fall mid-month, so no zone
        // offset can move a mail into another month.
        h.timestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
        MailHeadersDaoUtil.getInstance().insertMailHeaders(h);
        return pkid;
    }

    private static void attachment(long pkid, String name, String mime, int inline) {
        // Stores an attachment under the mail's pkid with only name, mime type and the inline flag
        // set.
        MailAttachments a = new MailAttachments();
        a.pkid = pkid;
        a.filename = name;
        a.mime_type = mime;
        a.inline = inline;
        MailAttachmentsDaoUtil.getInstance().insertAttachments(a);
    }
}
