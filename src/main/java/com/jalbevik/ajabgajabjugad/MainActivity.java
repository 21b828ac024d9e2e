/*
 * Shows the entries whose parent is "0" as a one-line list of titles. The adapter is typed with
 * this package's NotesMcq, which inherits the parent's title-returning toString().
 */
package com.jalbevik.ajabgajabjugad;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * The launcher: lists the top-level entries of the prefilled database.
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<NotesMcq>(this, android.R.layout.simple_list_item_1,
                DataBaseHelper.getInstance(this).getNotesMcqs("0")));
    }
}
