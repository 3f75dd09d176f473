// Stand-in for PRDownloader's com.downloader.Error (library not served here): why a download failed.
package com.downloader;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error(" + message + ")";
    }
}
