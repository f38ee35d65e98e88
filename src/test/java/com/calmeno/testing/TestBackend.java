package com.calmeno.testing;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.api.ApiConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URI;

/** Starts the backend stand-in once, on the port of the base-URL setting (surefire sets it). */
public final class TestBackend {

    private TestBackend() {
    }

    public static void start() {
        try {
            BackendServer.start(URI.create(ApiConfig.BASE_URL).getPort());
        } catch (BindException alreadyServed) {
            // another test sandbox of this run serves it
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
