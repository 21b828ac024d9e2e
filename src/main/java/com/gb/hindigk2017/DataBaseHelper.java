/*
 * Gives the app one shared handle on a prefilled SQLite database of notes, quiz questions,
 * options, answers and bookmarks. When the helper is built, it checks whether Hindi_GK.db opens.
 * If it does not, the constructor copies the file from the assets into the platform database
 * directory, so this happens before any query and leaves onCreate and onUpgrade nothing to build.
 * Each public method opens the database, runs one parameterized query, maps rows into NotesMcq or
 * IdValueData, then closes the cursor and the database. Bookmarks are the only writes;
 * getBookmarks matches their parent_id back to notes_mcq ids.
 */
package com.gb.hindigk2017;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {


    private static DataBaseHelper instance;
    private static final String DB_NAME = "Hindi_GK.db";
    private static final int DB_VERSION = 1;
    /**
     * Table names are concatenated into the SQL text; only row values pass through ? placeholders.
     */
    public static  String  TABLE_NOTES_MCQ = "notes_mcq";
    public static  String  TABLE_NOTES_DATA = "notes_data";
    public static  String  TABLE_QUESTIONS = "questions";
    public static  String  TABLE_OPTIONS = "options";
    public static  String  TABLE_MCQ_ANSWERS = "mcq_answers";
    public static String TABLE_BOOKMARKS = "bookmarks";

    /**
     * The very file that SQLiteOpenHelper opens, so the copy and the opened database are one.
     */
    private static String getDatabasePath(Context aContext, String databaseName) {

        return aContext.getDatabasePath(databaseName).getPath();
    }

    /**
     * The copy runs here, before anything calls getReadableDatabase or getWritableDatabase, so the
     * helper opens the copied file rather than creating an empty one.
     */
    private DataBaseHelper(Context context) {

        super(context, DB_NAME,
                null, DB_VERSION);
        Log.d("DataBaseHelper", "IS DB EXISTS? : " + isDataBaseExists(context));
        // The database ships prefilled in the assets and is copied on first run
        if (!isDataBaseExists(context)) {
            try {
                // A failed copy, such as a missing asset, is only printed, and construction still
                // completes.
                copyDataBase(context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The application context keeps the long-lived singleton from holding an Activity; later calls
     * ignore their argument and return the first instance.
     */
    public static DataBaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new DataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    private void copyDataBase(Context aContext) throws IOException {

        InputStream myInput = aContext.getAssets().open(DB_NAME);
        String outFileName = getDatabasePath(aContext, DB_NAME);
        File dbDir = new File(outFileName).getParentFile();
        if (!dbDir.exists()) {
            dbDir.mkdir();
        }
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns how many bytes it filled, or -1 at end, so only those bytes are written; a
        // 2500-byte asset is written as 1024, 1024 and 452.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
        System.out.println(DB_NAME + " copied");
    }


    /**
     * The file counts as present only if SQLite can open it read-only; a missing or unopenable
     * file throws SQLiteException, leaving checkDB null and the result false.
     */
    private boolean isDataBaseExists(Context aContext) {

        SQLiteDatabase checkDB = null;
        try {
            String myPath = getDatabasePath(aContext, DB_NAME);
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            checkDB.close();
        } catch (SQLiteException e) {
            System.out.println(DB_NAME + " does not exists");

        }
        return checkDB != null;
    }

    public ArrayList<NotesMcq> getNotesMcqs(String parentId) {

        ArrayList<NotesMcq> notesMcqs = new ArrayList<NotesMcq>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from "+TABLE_NOTES_MCQ+" where parent_id=?", new String[]{parentId});

        try {
            // With zero rows moveToFirst leaves no current row, so the first getInt throws and the
            // catch returns the still-empty list.
            c.moveToFirst();
            do {
                boolean isMCQType = false;
                // isMCQType is true only when type is 1; type 0 or 2 gives false.
                if(c.getInt(c.getColumnIndex("type")) == 1){
                    isMCQType = true;
                }
                notesMcqs.add(new NotesMcq((int)c.getLong(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("title")),isMCQType));
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        db.close();
        return notesMcqs;
    }
    /**
     * Returns the data column of the first matching row; with no row the catch keeps "", and a row
     * whose data is NULL returns null.
     */
    public String getNotesData(String parentId) {

         String data = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select data from "+TABLE_NOTES_DATA+" where parent_id=?", new String[]{parentId});

        try {
            c.moveToFirst();
            data = c.getString(c.getColumnIndex("data"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        db.close();
        return data;
    }

    public ArrayList<IdValueData> getQuestions(String parentId) {

        ArrayList<IdValueData> questions = new ArrayList<IdValueData>();
        SQLiteDatabase db = getReadableDatabase();
        // random() with limit 10 yields at most ten questions in a new random order on each call,
        // so repeated calls for one parent can differ.
        Cursor c = db.rawQuery("select * from "+TABLE_QUESTIONS+" where parent_id=? order by random() limit 10", new String[]{parentId});

        try {
            c.moveToFirst();
            do {
                questions.add(new IdValueData((int)c.getLong(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("question"))));
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        db.close();
        return questions;
    }
    public ArrayList<IdValueData> getOptions(String questionId) {

        ArrayList<IdValueData> options = new ArrayList<IdValueData>();
        SQLiteDatabase db = getReadableDatabase();
        // With no order by, up to four options come back in whatever order SQLite returns them.
        Cursor c = db.rawQuery("select * from "+TABLE_OPTIONS+" where question_id=? limit 4", new String[]{questionId});

        try {
            c.moveToFirst();
            do {
                options.add(new IdValueData((int)c.getLong(c.getColumnIndex("id")),
                        c.getString(c.getColumnIndex("option"))));
            } while (c.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        db.close();
        return options;
    }
    /**
     * Pairs the correct option_id with its explanation from the first answer row; a NULL
     * explanation becomes "", and with no row the no-argument IdValueData is returned.
     */
    public IdValueData getAnswer(String questionId) {

        IdValueData data = new IdValueData();
        SQLiteDatabase db = getReadableDatabase();
        Log.d("log", "QUESTION ID : " + questionId);
        Cursor c = db.rawQuery("select * from "+TABLE_MCQ_ANSWERS+" where question_id=?", new String[]{questionId});

        try {
            c.moveToFirst();
            String explanation = c.getString(c.getColumnIndex("explanation"));
            if(explanation == null)
                explanation = "";
            data = new IdValueData((int)c.getLong(c.getColumnIndex("option_id")),
                    explanation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        c.close();
        db.close();
        return data;
    }
    public ArrayList<NotesMcq> getBookmarks() {

        ArrayList<NotesMcq> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor bookmarksCursor = db.rawQuery("select * from "+TABLE_BOOKMARKS,null);
        Cursor notesMcqCursor;
        try {
            bookmarksCursor.moveToFirst();
            do{
                // Each bookmark's parent_id is looked up as a notes_mcq id in its own cursor,
                // closed on each pass; if a lookup throws, the loop stops and the list keeps only
                // the entries added before it.
                notesMcqCursor = db.rawQuery("select * from "+TABLE_NOTES_MCQ+" where id=?", new String[]{bookmarksCursor.getString(bookmarksCursor.getColumnIndex("parent_id"))});
                notesMcqCursor.moveToFirst();
                boolean isMCQType = false;
                if(notesMcqCursor.getInt(notesMcqCursor.getColumnIndex("type")) == 1){
                    isMCQType = true;
                }
                list.add(new NotesMcq((int)notesMcqCursor.getLong(notesMcqCursor.getColumnIndex("id")),
                        notesMcqCursor.getString(notesMcqCursor.getColumnIndex("title")),isMCQType));
                notesMcqCursor.close();
            } while (bookmarksCursor.moveToNext());
        }catch (Exception e){
            e.printStackTrace();
        }
        bookmarksCursor.close();
        db.close();
        return list;

    }

    public void saveBookmark(int parentId, int type) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        // type is stored, but no method here reads it back.
        values.put("type", type);
        db.insert(TABLE_BOOKMARKS,null,values);
        db.close();
    }

    public void removeFromBookmark(int parentId){
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row with this parent_id, duplicates included.
        db.delete(TABLE_BOOKMARKS,"parent_id=?",new String[]{Integer.toString(parentId)});
        db.close();
    }

    public Boolean checkInBookmarks(int parentId) {

        Boolean isInBookmarks = false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from "+TABLE_BOOKMARKS+" where parent_id=?",new String[]{Integer.toString(parentId)});
        // Only the row count matters: one or more matching rows means bookmarked.
        if(c != null && c.getCount()>0){
            isInBookmarks = true;
        }
        if(c != null)
            c.close();
        db.close();
        return isInBookmarks;
    }
}
