package com.zenvetec.welcome777.model;

import java.io.Serializable;

/**
 * Serializable so that a list of rows can travel in an Intent extra to ZENVETECChart.
 */
public class DashboardGameResult implements Serializable {
    private String date;
    private String one;
    private String two;
    private String three;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }
}
