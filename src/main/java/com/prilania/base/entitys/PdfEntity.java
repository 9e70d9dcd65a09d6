/*
 * Immutable value holding one PDF file as the chooser lists it; all four fields are set once in
 * the constructor and are only read afterwards.
 */
package com.prilania.base.entitys;

/** A PDF file: name, path, modification date and size in KiB. */
public class PdfEntity {
    private final String name;
    private final String path;
    private final String date;
    /**
     * A whole number of KiB, which PdfSelectAdapter shows with "KB" appended.
     */
    private final int size;

    public PdfEntity(String name, String path, String date, int size) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDate() {
        return date;
    }

    public int getSize() {
        return size;
    }
}
