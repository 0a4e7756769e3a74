package com.evmetro.znj.radio.bcastlive.bean;

import java.util.List;

/**
 * A radio station: its name and logo, its forum, whether the user collected it, and its day's
 * programmes with the index of the one on air.
 */
public class GbDetail {
    private int id;
    private String name;
    private String logo;
    private int forumId;
    private boolean collected;
    private int current;
    private List<GbDetailItem> programs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getForumId() {
        return forumId;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getCurrent() {
        return current;
    }

    public List<GbDetailItem> getPrograms() {
        return programs;
    }
}
