/*
 * Drives the attachment screens under Robolectric against the app's local database. The first test
 * stores a mailbox, one message header from a contact and four attachment files, then checks how
 * the category pager sorts them into tabs, how the preview screen shows each kind, and what the
 * leave-message dialog shows and returns. The second test opens one attachment's preview and its
 * action dialog, recreates the activity and checks the dialog is gone. The helpers attachment(),
 * preview() and names() write and store a file, open a preview and read one tab's rows. The
 * database connection and two caches are reset around every test.
 */
package com.dalnonex.chirpmail.business.attachments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.viewbean.AttachmentsSection;
import com.dalnonex.chirpmail.business.attachments.preview.PreviewFileActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxCache;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A contact's attachments on AttachmentCategoryActivity, split into documents, images and
 * media; PreviewFileActivity shows a PDF, an image, a video and another type each its own way.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsJobTest {

    /** Each test on its own database file, whatever ran before in this JVM. */
    @Before
    @After
    public void closeDatabase() {
        // The connection is closed first, so the next access opens the database again. The mailbox
        // and contact caches are cleared so lookups read from the current data and not from rows
        // cached by an earlier test.
        DaoManager.getInstance().closeConnection();
        MailboxCache.clearCache();
        ContactsManager.clearCache();
    }

    @Test
    public void tabsSplitTheContactsAttachmentsAndEachKindPreviews() throws Exception {
        // The returned mailbox id is needed for the uid row. That row's pkid then links the header
        // and all four attachments to this mailbox.
        long mailboxId = MailBoxesDaoUtil.getInstance().insertMailBoxes(7L, "me@example.com", "pw", "", 1L, 2L,
                "", false, false, 0L);
        long pkid = MailUidsDaoUtil.getInstance().insertMailUids(new MailUids(null, 1L, mailboxId, 1L, null, null, 0));
        MailHeaders h = new MailHeaders();
        h.pkid = pkid;
        // The same sender address is passed to the category screen below, which is what makes
        // these attachments show up as this contact's.
        h.from_address = "alice@example.com";
        h.m_to = "me@example.com";
        h.subject = "Files";
        h.talk_key = "talk-a";
        h.timestamp = System.currentTimeMillis();
        MailHeadersDaoUtil.getInstance().insertMailHeaders(h);
        // One page, 200 points square, its lower left quarter filled black.
        MailAttachments pdf = attachment(pkid, "plan.pdf", "application/pdf", "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]"
                + "/Contents 4 0 R>>endobj\n4 0 obj<</Length 16>>stream\n0 0 100 100 re f\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n");
        // Only the name and MIME type matter for the tab and preview mode here, so placeholder
        // bytes are enough. The image and video previews are checked only for view visibility.
        MailAttachments photo = attachment(pkid, "photo.jpg", "image/jpeg", "not really a jpeg");
        MailAttachments clip = attachment(pkid, "clip.mp4", "video/mp4", "not really a video");
        // The zip is not a PDF, image or video. It therefore shares the documents tab with the PDF
        // and gets the generic file-info preview.
        MailAttachments archive = attachment(pkid, "archive.zip", "application/zip", "PK");

        AttachmentCategoryActivity screen = Robolectric.buildActivity(AttachmentCategoryActivity.class,
                new Intent().putExtra("303", "alice@example.com")).setup().get();
        ViewPager pager = (ViewPager) Screens.findById(screen, "vp_attachment_category");
        // Tab 0 fills in asynchronously. Its 3 rows are one header plus plan.pdf and archive.zip,
        // because names() counts a header as a row.
        assertTrue(Screens.waitFor(() -> names(pager, 0).size() == 3, 10000));
        assertTrue(names(pager, 0).containsAll(Arrays.asList("plan.pdf", "archive.zip")));
        ((TextView) Screens.findById(screen, "tv_image")).performClick();
        // Clicking the image label has to move the pager to item 1 and load that tab's list as
        // well.
        assertTrue(Screens.waitFor(() -> pager.getCurrentItem() == 1 && names(pager, 1).contains("photo.jpg"), 10000));
        // The 2 rows are a header and photo.jpg.
        assertEquals(2, names(pager, 1).size());
        ((TextView) Screens.findById(screen, "tv_media")).performClick();
        assertTrue(Screens.waitFor(() -> pager.getCurrentItem() == 2 && names(pager, 2).contains("clip.mp4"), 10000));

        // The PDF preview renders the page into a bitmap. The casts below walk three levels into
        // the viewer's children to reach the first page's ImageView, so they depend on that view
        // tree.
        PDFView pdfView = preview(pdf).findViewById(R.id.pdf_view);
        assertEquals(View.VISIBLE, pdfView.getVisibility());
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) pdfView.getChildAt(0)).getChildAt(0)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // PDF page coordinates start at the bottom left. The square 0 0 100 100 therefore covers
        // the lower left quarter of the 200-point page, which makes the bitmap's bottom-left pixel
        // black and its top-right pixel white.
        assertEquals(Color.BLACK, shown.getPixel(0, shown.getHeight() - 1));
        assertEquals(Color.WHITE, shown.getPixel(shown.getWidth() - 1, 0));
        // The image preview uses the wv_preview_file view, while the video preview uses
        // video_preview.
        assertEquals(View.VISIBLE, preview(photo).findViewById(R.id.wv_preview_file).getVisibility());
        assertEquals(View.VISIBLE, preview(clip).findViewById(R.id.video_preview).getVisibility());
        // For a type with no preview, the file-info block shows the name and the PDF view stays
        // GONE.
        PreviewFileActivity other = preview(archive);
        assertEquals(View.VISIBLE, other.findViewById(R.id.ll_file_info).getVisibility());
        assertEquals("archive.zip", ((TextView) other.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals(View.GONE, other.findViewById(R.id.pdf_view).getVisibility());

        // Forwarding the two documents: the leave-message dialog names both receivers and files
        // and hands the note to the sender.
        LeaveMessageDialog dialog = LeaveMessageDialog.newInstance(null, null,
                "alice@example.com,bob@example.com", null, Arrays.asList(pdf, archive));
        // Holds the text that the dialog passes to its callback when sending.
        AtomicReference<String> note = new AtomicReference<>();
        dialog.setCallBack(note::set, null);
        // show() commits the fragment transaction asynchronously. The idle that follows lets the
        // dialog's view exist before getView() is read.
        dialog.show(screen.getSupportFragmentManager(), LeaveMessageDialog.TAG);
        Screens.idleFor(100);
        View page = dialog.getView();
        // The two comma-separated receivers produce the count text "2 people".
        assertEquals("2 people", ((TextView) page.findViewById(R.id.tv_contact_multi_count)).getText().toString());
        LinearLayout files = page.findViewById(R.id.ll_attachment_container);
        // There is one row per attachment passed in, in list order, so row 0 is plan.pdf.
        assertEquals(2, files.getChildCount());
        assertEquals("[File] plan.pdf", ((TextView) files.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());
        ((EditText) page.findViewById(R.id.et_leave_massage)).setText("  For Monday  ");
        // The note reaches the callback trimmed: "  For Monday  " arrives as "For Monday".
        page.findViewById(R.id.tv_send).performClick();
        assertEquals("For Monday", note.get());
    }

    @Test
    public void actionMenuShownWhenTheScreenIsRecreatedClosesWithoutACrash() throws Exception {
        // pkid 1 has no stored header. Only the preview's action menu is used in this test.
        MailAttachments archive = attachment(1L, "archive.zip", "application/zip", "PK");
        ActivityController<PreviewFileActivity> controller = Robolectric.buildActivity(PreviewFileActivity.class,
                new Intent().putExtra("330", archive)).setup();
        controller.get().findViewById(R.id.tvRightTitle).performClick();
        Screens.idleFor(100);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("HandlePreviewFileDialog"));
        // recreate() destroys and rebuilds the activity. The null lookup below passes only if the
        // rebuilt screen no longer holds the dialog, and the test fails if recreate() throws.
        controller.recreate();
        Screens.idleFor(100);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("HandlePreviewFileDialog"));
    }

    /**
     * Opens a fresh preview activity for one attachment and idles briefly so its views are set up
     * before they are read.
     */
    private static PreviewFileActivity preview(MailAttachments attachment) throws Exception {
        Intent intent = new Intent().putExtra("330", attachment);
        PreviewFileActivity screen = Robolectric.buildActivity(PreviewFileActivity.class, intent).setup().get();
        Screens.idleFor(100);
        return screen;
    }

    /** Header and file names of one tab's list; a header counts as a row. */
    private static List<String> names(ViewPager pager, int tab) {
        List<String> out = new ArrayList<>();
        // The tab's fragment has no view until the pager creates it. Until then an empty list is
        // returned, so a waitFor condition on it simply stays false.
        AttachmentsFragment page = (AttachmentsFragment) ((AttachmentCategoryPagerAdapter) pager.getAdapter()).getItem(tab);
        if (page.getView() == null) {
            return out;
        }
        RecyclerView list = page.getView().findViewById(R.id.rv_attachment);
        for (AttachmentsSection row : ((AttachmentAdapter) list.getAdapter()).getData()) {
            // A header row contributes its header text, and any other row contributes its
            // attachment's file name.
            out.add(row.isHeader ? row.header : row.t.filename);
        }
        return out;
    }

    private static MailAttachments attachment(long pkid, String name, String mime, String content) throws Exception {
        // The file goes into the app's temp directory. mkdirs() makes sure the directory exists
        // before the write.
        File file = new File(FileDirectoryManager.getTempDir().getAbsoluteFilePath(), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        MailAttachments a = new MailAttachments();
        a.pkid = pkid;
        a.filename = name;
        a.mime_type = mime;
        a.size = file.length();
        a.setPath(file.getAbsolutePath());
        // The id returned by the insert is stored back on the object, so the preview intents built
        // from it carry the stored row's id.
        a.attachment_id = MailAttachmentsDaoUtil.getInstance().insertAttachments(a);
        return a;
    }
}
