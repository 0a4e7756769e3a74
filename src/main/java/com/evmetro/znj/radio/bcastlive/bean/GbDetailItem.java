/*
 * Holds one programme as the server sends it, through getters only. It is Serializable so that it
 * can travel in an Intent or Bundle. startTime and endTime are "HH:mm" strings that RadioPlayer
 * splits on the colon into minutes, e.g. "08:30" gives 510.
 */
package com.evmetro.znj.radio.bcastlive.bean;

/**
 * One programme of a station: name, description, logo, its hours ("HH:mm") and its stream url.
 */
public class GbDetailItem implements java.io.Serializable {
    private int id;
    private String name;
    private String description;
    private String programLogo;
    private String startTime;
    private String endTime;
    private String playUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
