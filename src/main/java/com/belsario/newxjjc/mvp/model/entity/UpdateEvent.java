package com.belsario.newxjjc.mvp.model.entity;

import java.io.File;

/**
 * Carries a File fixed at construction; getFile returns that same reference.
 */
public class UpdateEvent {
    private final File file;

    public UpdateEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
