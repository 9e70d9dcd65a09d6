package com.prilania.base.entitys;

/** A document template: its name, also its file's name, and where it is downloaded from. */
public class TemplateFileModel {
    private final String name;
    private final String url;

    public TemplateFileModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
