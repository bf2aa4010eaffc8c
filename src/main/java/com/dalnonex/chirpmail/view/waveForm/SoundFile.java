/*
 * Turns an audio file into a short array of per-frame loudness values for a waveform. create
 * checks that the file exists and sniffs its first 12 bytes for a RIFF/WAVE header. It sends WAV
 * files to readWav and everything else to decode. Both readers collect 16-bit interleaved samples,
 * set sampleRate and channels, and hand the samples to computeGains, which fills numSamples and
 * frameGains. A progress listener is polled while reading and can abandon the work; create then
 * returns null rather than a half-filled object.
 */
package com.dalnonex.chirpmail.view.waveForm;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * A decoded audio file reduced to one gain value per frame of SAMPLES_PER_FRAME samples, for
 * drawing a waveform. PCM WAV files are read directly; other formats go through the platform
 * decoder (MediaExtractor and MediaCodec).
 */
public class SoundFile {
    /**
     * Samples per channel in each frame; the last frame may hold fewer.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    private int sampleRate;
    private int channels;
    private int numSamples;
    private int[] frameGains;
    /**
     * File.length at the time create ran.
     */
    private long fileSize;

    public interface ProgressListener {
        /** fractionComplete is 0 to 1; returning false stops the decoding. */
        boolean reportProgress(double fractionComplete);
    }

    /** The file holds no audio this class can read. */
    public static class InvalidInputException extends IOException {
        public InvalidInputException(String message) {
            super(message);
        }
    }

    /**
     * Only create builds instances, so callers receive only fully decoded files.
     */
    private SoundFile() {
    }

    /**
     * Decodes the file. Returns null when the listener stopped the decoding.
     */
    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        SoundFile soundFile = new SoundFile();
        soundFile.fileSize = file.length();
        boolean done = isWav(file)
                ? soundFile.readWav(file, progressListener)
                : soundFile.decode(file, progressListener);
        return done ? soundFile : null;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    public long getFileSizeBytes() {
        return fileSize;
    }

    /** Length in milliseconds. */
    public long getDurationMillis() {
        // Samples per channel over the rate: 441000 samples at 44100 Hz give 10000 ms; a zero rate
        // gives 0 instead of dividing by zero.
        return sampleRate == 0 ? 0 : numSamples * 1000L / sampleRate;
    }

    private static boolean isWav(File file) throws IOException {
        byte[] header = new byte[12];
        try (InputStream in = new FileInputStream(file)) {
            // Files shorter than a RIFF header are treated as non-WAV and go to the platform
            // decoder.
            if (in.read(header) < 12) {
                return false;
            }
        }
        return header[0] == 'R' && header[1] == 'I' && header[2] == 'F' && header[3] == 'F'
                && header[8] == 'W' && header[9] == 'A' && header[10] == 'V' && header[11] == 'E';
    }

    private boolean readWav(File file, ProgressListener listener) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Skips the RIFF id, total size and WAVE id that isWav already checked.
            in.skipBytes(12);
            int format = -1;
            int bitsPerSample = 0;
            byte[] data = null;
            // Walks the chunks until the data chunk has been read or the file ends; chunks may
            // come in any order, but fmt must come before data.
            while (data == null) {
                byte[] id = new byte[4];
                try {
                    in.readFully(id);
                } catch (EOFException e) {
                    break;
                }
                // readInt is big-endian while RIFF sizes are little-endian, hence the byte
                // reversal.
                int size = Integer.reverseBytes(in.readInt());
                String chunk = new String(id, "US-ASCII");
                if ("fmt ".equals(chunk)) {
                    byte[] fmt = new byte[size];
                    in.readFully(fmt);
                    ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    // Standard fmt layout: format tag at 0, channels at 2, sample rate at 4, bits
                    // per sample at 14, all little-endian; masking with 0xffff reads the shorts as
                    // unsigned.
                    format = b.getShort(0) & 0xffff;
                    channels = b.getShort(2) & 0xffff;
                    sampleRate = b.getInt(4);
                    bitsPerSample = b.getShort(14) & 0xffff;
                } else if ("data".equals(chunk)) {
                    if (format < 0) {
                        throw new InvalidInputException("WAV data before its format");
                    }
                    // The size is read as unsigned and capped at the file length, so the buffer
                    // never exceeds the file. A file shorter than the header claims just ends the
                    // copy loop early.
                    int available = (int) Math.min(size & 0xffffffffL, file.length());
                    ByteArrayOutputStream out = new ByteArrayOutputStream(available);
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB pieces and reports the share read so far; a false reply
                    // abandons the file and create returns null.
                    while (out.size() < available && (n = in.read(buffer, 0, Math.min(buffer.length, available - out.size()))) > 0) {
                        out.write(buffer, 0, n);
                        if (listener != null && !listener.reportProgress((double) out.size() / available)) {
                            return false;
                        }
                    }
                    data = out.toByteArray();
                } else {
                    // RIFF chunks are padded to an even length, so an odd size skips one extra
                    // byte: size 7 skips 8.
                    in.skipBytes(size + (size & 1));
                }
            }
            // Format 1 is integer PCM; 0xFFFE (extensible) carries it too.
            if (data == null || (format != 1 && format != 0xFFFE) || channels <= 0
                    || (bitsPerSample != 8 && bitsPerSample != 16)) {
                throw new InvalidInputException("not an 8 or 16 bit PCM WAV file");
            }
            short[] samples;
            if (bitsPerSample == 16) {
                // 16-bit samples are little-endian; an odd trailing byte is left out by the short
                // view.
                ShortBuffer sb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                samples = new short[sb.remaining()];
                sb.get(samples);
            } else {
                samples = new short[data.length];
                for (int i = 0; i < data.length; i++) {
                    // 8-bit WAV is unsigned around 128; subtracting 128 and shifting left 8 maps 0
                    // to -32768, 128 to 0 and 255 to 32512.
                    samples[i] = (short) (((data[i] & 0xff) - 128) << 8);
                }
            }
            computeGains(samples);
            return true;
        }
    }

    private boolean decode(File file, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(file.getPath());
            MediaFormat format = null;
            // Uses the first track whose MIME type starts with audio/; the other tracks stay
            // unselected.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    format = f;
                    break;
                }
            }
            if (format == null) {
                throw new InvalidInputException("no audio track in " + file.getName());
            }
            // Container values to start with; an output format change below replaces them with
            // what the decoder actually produces.
            channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // Without a duration no progress is reported, but decoding still runs to the end.
            long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // Waits up to 10 ms (the timeout is in microseconds) for a free input buffer.
                    // A miss falls through to draining output, so feeding and draining alternate.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(in, 0);
                        if (size < 0) {
                            // An empty buffer flagged end of stream tells the decoder no more
                            // input follows; output is drained until that flag comes back.
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long time = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, time, 0);
                            extractor.advance();
                            if (listener != null && durationUs > 0
                                    && !listener.reportProgress(Math.min(1.0, (double) time / durationUs))) {
                                return false;
                            }
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    byte[] chunk = new byte[info.size];
                    // Copies info.size bytes from info.offset before the buffer is handed back to
                    // the codec.
                    out.position(info.offset);
                    out.get(chunk);
                    pcm.write(chunk, 0, chunk.length);
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                }
            }
            // Decoder output is read as 16-bit samples in the device's byte order.
            ShortBuffer sb = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
            short[] samples = new short[sb.remaining()];
            sb.get(samples);
            computeGains(samples);
            return true;
        } catch (IllegalStateException | IllegalArgumentException e) {
            // Failures thrown by the platform classes surface as InvalidInputException, so callers
            // deal with a single IOException type.
            throw new InvalidInputException("cannot decode " + file.getName() + ": " + e.getMessage());
        } finally {
            if (codec != null) {
                try {
                    // stop throws when the codec never started, for example when configure failed;
                    // release must still run.
                    codec.stop();
                } catch (IllegalStateException ignore) {
                }
                codec.release();
            }
            extractor.release();
        }
    }

    /**
     * Interleaved samples to one gain per frame: the square root of the loudest sample (channels
     * averaged) in the frame.
     */
    private void computeGains(short[] samples) {
        // Counts per channel: 10000 interleaved stereo values give 5000 samples.
        numSamples = samples.length / channels;
        // Rounds up: 2500 samples give three frames, the last holding 452.
        int frames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[frames];
        for (int f = 0; f < frames; f++) {
            int max = 0;
            int end = Math.min(numSamples, (f + 1) * SAMPLES_PER_FRAME);
            for (int s = f * SAMPLES_PER_FRAME; s < end; s++) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    // Math.abs on the int-promoted short turns -32768 into 32768; the sum over
                    // channels stays far inside int range.
                    sum += Math.abs(samples[s * channels + c]);
                }
                max = Math.max(max, sum / channels);
            }
            // The square root compresses the range: a peak of 32768 gives 181, a peak of 100 gives
            // 10.
            frameGains[f] = (int) Math.sqrt(max);
        }
    }
}
