/*
 * Passes its three values to the parent class and adds nothing else.
 */
package com.jalbevik.ajabgajabjugad;

/**
 * One entry of notes_mcq, the same as the other package's.
 */
public class NotesMcq extends com.gb.hindigk2017.NotesMcq {

    public NotesMcq(int id, String title, boolean isMCQType) {
        super(id, title, isMCQType);
    }
}
