/*
 * Holds one element of the dashboard's "slider" array: a single "file" string, read as sent.
 */
package com.zenvetec.welcome777.model;

public class DashboardSlider {
    private String file;

    public DashboardSlider(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
