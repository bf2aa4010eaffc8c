/*
 * Builds WAV files byte by byte and decodes them with SoundFile.create, checking format fields,
 * sample count, duration and per-frame gains, that a listener returning false stops decoding, and
 * which inputs are refused. Every test uses the same three-frame signal, so the expected gains
 * follow from it: frame 0 is silent, frame 1 peaks at 10000 giving 100, and the 100-sample tail
 * peaks at 2500 in size giving 50.
 */
package com.dalnonex.chirpmail.view.waveForm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * SoundFile on real PCM WAV files: one gain per 1024-sample frame, the square root of the loudest
 * sample; formats it can't read are refused.
 */
public class SoundFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A mono or stereo WAV whose every channel holds the given samples. */
    private File wav(int sampleRate, int channels, int bits, short[] samples) throws IOException {
        // Only 8 and 16 bits are written as samples; 24 bits is used with no samples, so only its
        // header is built.
        int bytesPerSample = bits / 8;
        int dataSize = samples.length * channels * bytesPerSample;
        // A 44-byte header: the RIFF size is the file length minus 8, that is 36 plus the data,
        // and the fmt chunk declares 16 bytes of PCM format 1 with byte rate and block align
        // derived from channels and sample width.
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * channels * bytesPerSample)
                .putShort((short) (channels * bytesPerSample)).putShort((short) bits);
        b.put("data".getBytes()).putInt(dataSize);
        for (short s : samples) {
            for (int c = 0; c < channels; c++) {
                if (bits == 16) {
                    b.putShort(s);
                } else {
                    // 8-bit PCM is unsigned with silence at 128, so the high byte is shifted up by
                    // 128: 0 gives 128, and 10000 gives 39 plus 128, which is 167.
                    b.put((byte) ((s >> 8) + 128));
                }
            }
        }
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** 1024 silent samples, 1024 peaking at 10000, then 100 peaking at -2500. */
    private static short[] threeFrames() {
        short[] samples = new short[2148];
        for (int i = 1024; i < 2048; i++) {
            // At i = 1028, i·π/8 is 128.5π, where the sine is 1, so frame 1 reaches exactly 10000.
            samples[i] = (short) (10000 * Math.sin(i * Math.PI / 8));
        }
        samples[2100] = -2500;
        return samples;
    }

    @Test
    public void decodesFrameGainsOfMonoAndStereoWav() throws IOException {
        for (int channels = 1; channels <= 2; channels++) {
            SoundFile soundFile = SoundFile.create(wav(8000, channels, 16, threeFrames()).getPath(), f -> true);
            assertEquals(8000, soundFile.getSampleRate());
            assertEquals(channels, soundFile.getChannels());
            assertEquals(2148, soundFile.getNumSamples());
            // 2148 samples at 8000 Hz last 268.5 ms, and the expected value is 268.
            assertEquals(268, soundFile.getDurationMillis());
            // Mono and stereo give the same gains because every channel carries the same samples.
            assertArrayEquals(new int[]{0, 100, 50}, soundFile.getFrameGains());
        }
    }

    @Test
    public void readsEightBitWav() throws IOException {
        // A null listener is accepted and decoding runs to the end: 2148 samples make 3 frames of
        // up to 1024.
        SoundFile soundFile = SoundFile.create(wav(11025, 1, 8, threeFrames()).getPath(), null);
        assertEquals(3, soundFile.getNumFrames());
        assertEquals(0, soundFile.getFrameGains()[0]);
    }

    @Test
    public void stoppedByListenerGivesNull() throws IOException {
        assertNull(SoundFile.create(wav(8000, 1, 16, threeFrames()).getPath(), f -> false));
    }

    @Test
    public void refusesUnreadableInput() throws IOException {
        try {
            // A 24-bit file with an empty data chunk must raise InvalidInputException, while a
            // missing path must surface as a plain FileNotFoundException.
            SoundFile.create(wav(8000, 1, 24, new short[0]).getPath(), null);
            fail("24 bit WAV accepted");
        } catch (SoundFile.InvalidInputException expected) {
        }
        try {
            SoundFile.create(new File(folder.getRoot(), "missing.wav").getPath(), null);
            fail("missing file accepted");
        } catch (java.io.FileNotFoundException expected) {
        }
    }
}
