/*
 * Mutable bean of four String properties: icon, title, description and ad URL. Each stays null
 * until its setter runs, and every setter stores the value as given, with no checks.
 */
package com.sydelia.wifix.data.bean;

public class ServerAd {
    private String icon;
    private String title;
    private String description;
    private String adUrl;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
