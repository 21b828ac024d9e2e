/*
 * Immutable record of one entry's id, title and type flag, built once and read only through
 * getters. toString() returns the title so that an ArrayAdapter can show entries directly, with no
 * custom row view.
 */
package com.gb.hindigk2017;

/**
 * One entry of notes_mcq: a notes page, or an MCQ set when isMCQType is true.
 */
public class NotesMcq {

    private final int id;
    private final String title;
    private final boolean isMCQType;

    public NotesMcq(int id, String title, boolean isMCQType) {
        this.id = id;
        this.title = title;
        this.isMCQType = isMCQType;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMCQType() {
        return isMCQType;
    }

    /**
     * The title, which is what a list shows.
     */
    @Override
    public String toString() {
        return title;
    }
}
