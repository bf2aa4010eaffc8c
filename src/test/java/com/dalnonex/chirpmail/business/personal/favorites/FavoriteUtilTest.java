/*
 * Checks FavoriteUtil's pure path helpers and its image-size reader without any server. The image
 * check writes a real PNG into a JUnit temporary folder, so the size has to come from the encoded
 * file.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * FavoriteUtil's path and image rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FavoriteUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void thumbPathReplacesTheLastExtension() {
        // Only the text after the last dot is replaced: "clip.v2.mp4" keeps "clip.v2" and becomes
        // "clip.v2_thumb.png". A path with no extension, or an empty one, gives an empty string.
        assertEquals("/x/clip.v2_thumb.png", FavoriteUtil.getThumbPath("/x/clip.v2.mp4"));
        assertEquals("", FavoriteUtil.getThumbPath("/x/clip"));
        assertEquals("", FavoriteUtil.getThumbPath(""));
    }

    @Test
    public void downloadPathIsPerFavoriteAndHash() {
        String a = FavoriteUtil.getDownloadPath("fav-1", "hash-1");
        // The path ends in the favorite id and then the hash. Changing only the favorite id must
        // give a different path, so two favorites with the same file hash don't share a local
        // copy.
        assertTrue(a, a.endsWith(File.separator + "fav-1" + File.separator + "hash-1"));
        assertNotEquals(a, FavoriteUtil.getDownloadPath("fav-2", "hash-1"));
    }

    @Test
    public void imageSizeIsReadFromTheFileHeader() throws Exception {
        File png = folder.newFile("a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 30 by 20 bitmap is PNG-encoded into the file, so the reader has a valid header to
            // parse.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TwoTuple<Integer, Integer> size = FavoriteUtil.getImageWidthAndHeight(png.getAbsolutePath());
        assertEquals(Integer.valueOf(30), size.getFirst());
        assertEquals(Integer.valueOf(20), size.getSecond());
        // An empty path gives null instead of throwing.
        assertNull(FavoriteUtil.getImageWidthAndHeight(""));
    }
}
