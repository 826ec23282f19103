/*
 * Plain data holder for one row of the Notes table, plus static getters and setters that share one
 * note's id and text between screens without passing them through an intent.
 */
package com.vellemex.bible.model.entities;

/**
 * Entity mapped to table "Notes".
 */
public class Notes {

    /**
     * A boxed Long, so it can be null.
     */
    private Long id;
    private String name;
    private int section;
    private int node;
    private String note;
    private String time;

    // 笔记列表点击后传给编辑页面的笔记ID和内容
    private static long mEditID;
    /**
     * Static, so there is one value for the whole process: 0 and null before the first set, and
     * after that whatever was set last.
     */
    private static String mEditNote;

    /**
     * Fills only id and text; name and time stay null and section and node stay 0.
     */
    public Notes(Long id, String note) {
        this.id = id;
        this.note = note;
    }

    public Notes(Long id, String name, int section, int node, String note, String time) {
        this.id = id;
        this.name = name;
        this.section = section;
        this.node = node;
        this.note = note;
        this.time = time;
    }

    public static long getmEditID() {
        return mEditID;
    }

    public static void setmEditID(long mEditID) {
        Notes.mEditID = mEditID;
    }

    public static String getmEditNote() {
        return mEditNote;
    }

    public static void setmEditNote(String mEditNote) {
        Notes.mEditNote = mEditNote;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getNode() {
        return node;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
