/*
 * Adds only constructors, and they pass both values to the parent holder.
 */
package com.jalbevik.ajabgajabjugad;

/**
 * An id with its text, the same as the other package's.
 */
public class IdValueData extends com.gb.hindigk2017.IdValueData {

    public IdValueData() {
    }

    public IdValueData(int id, String value) {
        super(id, value);
    }
}
