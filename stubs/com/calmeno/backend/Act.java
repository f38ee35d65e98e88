// Stand-in for the app's own server (which can't be had): one act of the backend, registered by name.
package com.calmeno.backend;

/**
 * Answers one {@code act}. Register it with {@link BackendServer#register(String, Act)}.
 */
public interface Act {

    Reply handle(Request request) throws Exception;
}
