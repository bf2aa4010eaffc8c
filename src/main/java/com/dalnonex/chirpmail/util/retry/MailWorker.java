/*
 * Callback that MailTask runs on the main thread for each scheduled retry.
 */
package com.dalnonex.chirpmail.util.retry;

public interface MailWorker {

    public void doService();

}
