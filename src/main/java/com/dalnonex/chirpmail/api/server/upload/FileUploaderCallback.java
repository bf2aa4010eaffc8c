/*
 * Receiver for UploadApi's results: ProgressBody reports percentages while writing, and the Rx
 * chain delivers the single final outcome.
 */
package com.dalnonex.chirpmail.api.server.upload;

/**
 * Outcome of one upload. onProgressUpdate may come on any thread; onFinish and onError come on
 * the main thread, exactly one of them per upload.
 */
public interface FileUploaderCallback {
    void onError(String errorInfo);

    void onFinish(UploadResult data);

    void onProgressUpdate(int progress);
}
