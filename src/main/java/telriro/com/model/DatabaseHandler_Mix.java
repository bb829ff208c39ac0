/*
 * Ships a prebuilt SQLite file as an app asset, copies it once into the app's database directory,
 * then reads rows of the german_book table into Books objects and updates their thich column.
 * createDataBase must run before any query: onCreate and onUpgrade are empty, so a file that was
 * never copied opens as an empty database with no german_book table and every rawQuery fails.
 * Query methods use the helper's getWritableDatabase, while openDataBase fills a separate handle
 * that close also shuts.
 */
package telriro.com.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHandler_Mix extends SQLiteOpenHelper{
	
	/**
	 * Static, so every instance shares the value last written by createDataBase; until that call,
	 * checkDataBase, copyDataBase and openDataBase build their paths from this hard-coded
	 * directory.
	 */
	private static String DB_PATH = "/data/data/telriro.com.audiobooks/databases/";
	/**
	 * The same name is used for the asset that is copied and for the file the helper opens, so the
	 * two must match.
	 */
	private static final String DATABASE_NAME = "nghe_nang_cao_12112015.sqlite";                    
	/**
	 * Since onUpgrade does nothing, raising this number would neither replace nor migrate the
	 * copied file.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_MIX = "german_book";

	/**
	 * Set only by openDataBase; the query methods never read it.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;
	
	public DatabaseHandler_Mix(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.myContext = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}	
	
	/**
	 * Copies the asset only when no openable database exists at DB_PATH; once the file opens
	 * read-only, a later call only refreshes DB_PATH.
	 */
	public void createDataBase() throws IOException{
    	// Taking the directory from the context makes the probe and the copy target the same file
    	// the helper later opens.
    	DB_PATH = myContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
    	boolean dbExist = checkDataBase();
    	if(dbExist){
    		//do nothing - database already exist
    	}else{
    		//By calling this method and empty database will be created into the default system path
        	//of your application so we are gonna be able to overwrite that database with our database.
        	this.getReadableDatabase();
        	// Releases the helper's handle on the freshly created empty file before copyDataBase
        	// overwrites it.
        	close();
        	copyDataBase();
    	}
    }
	
	/**
	 * Streams the asset into DB_PATH + DATABASE_NAME, truncating the empty file the helper created
	 * there.
	 */
	private void copyDataBase() throws IOException{
    	//Open your local db as the input stream
    	InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
    	// Path to the just created empty db
    	String outFileName = DB_PATH + DATABASE_NAME;
    	//Open the empty db as the output stream
    	OutputStream myOutput = new FileOutputStream(outFileName);
    	//transfer bytes from the inputfile to the outputfile
    	byte[] buffer = new byte[1024];
    	int length;
    	// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
    	// actually read, so a last chunk of 300 out of 1024 bytes is not padded.
    	while ((length = myInput.read(buffer))>0){
    		myOutput.write(buffer, 0, length);
    	}
    	//Close the streams
    	myOutput.flush();
    	myOutput.close();
    	myInput.close();
    }
	
	/**
	 * Existence probe: true only if the file at DB_PATH opens read-only as SQLite.
	 */
	private boolean checkDataBase(){
    	SQLiteDatabase checkDB = null;
 
    	try{
    		String myPath = DB_PATH + DATABASE_NAME;
    		// Any SQLiteException, whether the file is missing or unreadable as a database, leaves
    		// checkDB null, so createDataBase copies the asset over it.
    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    	}catch(SQLiteException e){
    		//database does't exist yet.
    	}
 
    	if(checkDB != null){
    		// Opened only to test, so it is closed at once.
    		checkDB.close();
    	}
    	return checkDB != null;
    }
 
	/**
	 * Opens the file read-write into myDataBase; CREATE_IF_NECESSARY makes an empty file instead
	 * of throwing if nothing has been copied yet.
	 */
	public void openDataBase() throws SQLException{
    	String myPath = DB_PATH + DATABASE_NAME;
    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS); 
    } 	
	
	@Override
	public synchronized void close() {
		if(myDataBase != null)
		    myDataBase.close();
		super.close();
	}
	
	/**
	 * Column names of german_book; every select below lists them in one order, and the readers
	 * rely on it by fetching columns by index 0 to 11.
	 */
	protected static final String ID_STORY = "id_story";
	protected static final String LINK_IMAGE2_MIX = "link_img_to";
	protected static final String NAME_AUDIO_MIX = "name_mp3";
	protected static final String LINK_AUDIO_MIX = "link_mp3";
	
	protected static final String	MAIN_TITLE_MIX = "title";
	protected static final String	LINK_IMAGE_MIX = "link_img";
	protected static final String	AUTHOR_MIX = "author";
	protected static final String	CHAPTER_MIX = "chappter";
	protected static final String 	ROWID = "row_id";
	protected static final String	THICH_MIX = "thich";
	protected static final String	DESC = "desc";
	protected static final String	THEM = "them";

	
	/**
	 * Looks up one row by row_id. With no match it returns a Books whose fields are all null, not
	 * null itself; if several rows share the row_id, each pass overwrites the same object, so the
	 * last row wins.
	 */
	public Books get_books(String row_id){
		Books _books = new Books();
		SQLiteDatabase database = getWritableDatabase();
		String selectQuery = "select "+
				ROWID+",      "+
		        ID_STORY+",      "+
		        MAIN_TITLE_MIX+",      "+
		        AUTHOR_MIX+",      "+
		        DESC+",      "+
		        CHAPTER_MIX+",      "+
		        LINK_IMAGE_MIX+",      "+
		        LINK_IMAGE2_MIX+",      "+
		        NAME_AUDIO_MIX+",      "+
		        LINK_AUDIO_MIX+",      "+
		        THICH_MIX+",      "+
		        THEM+" from "+
		        TABLE_MIX
		        +" where "+ROWID+" = ?";

		// The id is bound as a parameter; String.valueOf turns a null argument into the text null.
		Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(row_id)});
		if (cursor.moveToFirst()) {
            do {
            	// Indexes follow the select list, 0 row_id through 11 them; reordering the list
            	// without these indexes would fill the wrong fields.
            	_books.setRow_id(cursor.getString(0));
            	_books.setId_story(cursor.getString(1));
            	_books.setTitle(cursor.getString(2));
            	_books.setAuthor(cursor.getString(3));
            	_books.setDesc(cursor.getString(4));
            	_books.setChappter(cursor.getString(5));
            	_books.setLink_img(cursor.getString(6));
            	_books.setLink_img_to(cursor.getString(7));
            	_books.setName_mp3(cursor.getString(8));
            	_books.setLink_mp3(cursor.getString(9));
            	_books.setThich(cursor.getString(10));
            	_books.setThem(cursor.getString(11));
            } while (cursor.moveToNext());
        }
		cursor.close();
		return _books;
	}
	
	/**
	 * Returns every row whose thich is the text '1', one Books per row with no grouping by story,
	 * in no set order since there is no ORDER BY, or an empty list.
	 */
	public ArrayList<Books> get_book_list_thich(){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		SQLiteDatabase database = getWritableDatabase();
		String selectQuery = "select "+
				ROWID+",      "+
		        ID_STORY+",      "+
		        MAIN_TITLE_MIX+",      "+
		        AUTHOR_MIX+",      "+
		        DESC+",      "+
		        CHAPTER_MIX+",      "+
		        LINK_IMAGE_MIX+",      "+
		        LINK_IMAGE2_MIX+",      "+
		        NAME_AUDIO_MIX+",      "+
		        LINK_AUDIO_MIX+",      "+
		        THICH_MIX+",      "+
		        THEM+" from "+
		        TABLE_MIX
		        +" where "+THICH_MIX+" = '1'";

		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
            do {
            	Books _books = new Books();
            	_books.setRow_id(cursor.getString(0));
            	_books.setId_story(cursor.getString(1));
            	_books.setTitle(cursor.getString(2));
            	_books.setAuthor(cursor.getString(3));
            	_books.setDesc(cursor.getString(4));
            	_books.setChappter(cursor.getString(5));
            	_books.setLink_img(cursor.getString(6));
            	_books.setLink_img_to(cursor.getString(7));
            	_books.setName_mp3(cursor.getString(8));
            	_books.setLink_mp3(cursor.getString(9));
            	_books.setThich(cursor.getString(10));
            	_books.setThem(cursor.getString(11));
            	arr_books.add(_books);
            } while (cursor.moveToNext());
        }
		cursor.close();
		return arr_books;
	}
	
	/**
	 * Returns each distinct chappter value among the rows of story id, with duplicates removed by
	 * SQL.
	 */
	public ArrayList<String> getChappter(String id){
		ArrayList<String> chappter = new ArrayList<String>();
		SQLiteDatabase db_dis = getWritableDatabase();
		String query_dis = "SELECT distinct "+CHAPTER_MIX+" from "+TABLE_MIX+" where "+ID_STORY+" = ?";
		Cursor cursor_id_story = db_dis.rawQuery(query_dis, new String[]{String.valueOf(id)});
		if(cursor_id_story.moveToFirst()){
            do {
            	chappter.add(cursor_id_story.getString(0));
            } while (cursor_id_story.moveToNext());
		}
		cursor_id_story.close();
		return chappter;
	}
	
	/**
	 * Returns every row of one story and chappter, both bound as parameters, one Books per row, or
	 * an empty list.
	 */
	public ArrayList<Books> get_book_from(String id, String chapter){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		SQLiteDatabase database = getWritableDatabase();
		String selectQuery = "select "+
				ROWID+",      "+
		        ID_STORY+",      "+
		        MAIN_TITLE_MIX+",      "+
		        AUTHOR_MIX+",      "+
		        DESC+",      "+
		        CHAPTER_MIX+",      "+
		        LINK_IMAGE_MIX+",      "+
		        LINK_IMAGE2_MIX+",      "+
		        NAME_AUDIO_MIX+",      "+
		        LINK_AUDIO_MIX+",      "+
		        THICH_MIX+",      "+
		        THEM+" from "+
		        TABLE_MIX
		        +" where "+ID_STORY+" = ? and "+CHAPTER_MIX+" = ?";

		Cursor cursor_list = database.rawQuery(selectQuery, new String[]{String.valueOf(id), String.valueOf(chapter)});
		if(cursor_list.moveToFirst()){
            do {
            	Books _books = new Books();
            	_books.setRow_id(cursor_list.getString(0));
            	_books.setId_story(cursor_list.getString(1));
            	_books.setTitle(cursor_list.getString(2));
            	_books.setAuthor(cursor_list.getString(3));
            	_books.setDesc(cursor_list.getString(4));
            	_books.setChappter(cursor_list.getString(5));
            	_books.setLink_img(cursor_list.getString(6));
            	_books.setLink_img_to(cursor_list.getString(7));
            	_books.setName_mp3(cursor_list.getString(8));
            	_books.setLink_mp3(cursor_list.getString(9));
            	_books.setThich(cursor_list.getString(10));
            	_books.setThem(cursor_list.getString(11));
            	arr_books.add(_books);
            } while (cursor_list.moveToNext());
		}
		cursor_list.close();
		return arr_books;
	}
	
	/**
	 * Builds a one-per-story list from rows whose them is NULL; rows with any value in them are
	 * skipped.
	 */
	public ArrayList<Books> get_book_list_all(){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		ArrayList<String> array_ids = new ArrayList<String>();
		SQLiteDatabase database = getWritableDatabase();
		String selectQuery = "select "+
				ROWID+",      "+
		        ID_STORY+",      "+
		        MAIN_TITLE_MIX+",      "+
		        AUTHOR_MIX+",      "+
		        DESC+",      "+
		        CHAPTER_MIX+",      "+
		        LINK_IMAGE_MIX+",      "+
		        LINK_IMAGE2_MIX+",      "+
		        NAME_AUDIO_MIX+",      "+
		        LINK_AUDIO_MIX+",      "+
		        THICH_MIX+",      "+
		        THEM+" from "+
		        TABLE_MIX
		        +" where "+THEM+" is null ";

		Cursor cursor_list = database.rawQuery(selectQuery, null);
		if (cursor_list.moveToFirst()) {
            do {
            	// one entry per story
            	if (!array_ids.contains(cursor_list.getString(1))){
	            	Books _books = new Books();
	            	_books.setRow_id(cursor_list.getString(0));
	            	_books.setId_story(cursor_list.getString(1));
	            	_books.setTitle(cursor_list.getString(2));
	            	_books.setAuthor(cursor_list.getString(3));
	            	_books.setDesc(cursor_list.getString(4));
	            	_books.setChappter(cursor_list.getString(5));
	            	_books.setLink_img(cursor_list.getString(6));
	            	_books.setLink_img_to(cursor_list.getString(7));
	            	_books.setName_mp3(cursor_list.getString(8));
	            	_books.setLink_mp3(cursor_list.getString(9));
	            	_books.setThich(cursor_list.getString(10));
	            	_books.setThem(cursor_list.getString(11));
	            	arr_books.add(_books);
	            	array_ids.add(cursor_list.getString(1));
            	}
            } while (cursor_list.moveToNext());
        }
		cursor_list.close();
		return arr_books;
	}

	/**
	 * Same one-per-story grouping over rows with them = 'top'; with no LIMIT, the count equals the
	 * distinct id_story values among those rows.
	 */
	public ArrayList<Books> get_book_list_all_100(){
		ArrayList<Books> arr_books = new ArrayList<Books>();
		ArrayList<String> array_ids = new ArrayList<String>();
		SQLiteDatabase database = getWritableDatabase();
		String selectQuery = "select "+
				ROWID+",      "+
		        ID_STORY+",      "+
		        MAIN_TITLE_MIX+",      "+
		        AUTHOR_MIX+",      "+
		        DESC+",      "+
		        CHAPTER_MIX+",      "+
		        LINK_IMAGE_MIX+",      "+
		        LINK_IMAGE2_MIX+",      "+
		        NAME_AUDIO_MIX+",      "+
		        LINK_AUDIO_MIX+",      "+
		        THICH_MIX+",      "+
		        THEM+" from "+
		        TABLE_MIX
		        +" where "+THEM+" = 'top' ";

		Cursor cursor_list = database.rawQuery(selectQuery, null);
		if (cursor_list.moveToFirst()) {
            do {
            	// one entry per story
            	if (!array_ids.contains(cursor_list.getString(1))){
	            	Books _books = new Books();
	            	_books.setRow_id(cursor_list.getString(0));
	            	_books.setId_story(cursor_list.getString(1));
	            	_books.setTitle(cursor_list.getString(2));
	            	_books.setAuthor(cursor_list.getString(3));
	            	_books.setDesc(cursor_list.getString(4));
	            	_books.setChappter(cursor_list.getString(5));
	            	_books.setLink_img(cursor_list.getString(6));
	            	_books.setLink_img_to(cursor_list.getString(7));
	            	_books.setName_mp3(cursor_list.getString(8));
	            	_books.setLink_mp3(cursor_list.getString(9));
	            	_books.setThich(cursor_list.getString(10));
	            	_books.setThem(cursor_list.getString(11));
	            	arr_books.add(_books);
	            	array_ids.add(cursor_list.getString(1));
            	}
            } while (cursor_list.moveToNext());
        }
		cursor_list.close();
		return arr_books;
	}
	
	/**
	 * Writes value into thich for rows matching row_id. Returns true whenever update does not
	 * throw, even if no row matched, since the affected count is ignored; an exception gives
	 * false.
	 */
	public boolean set_thich(String row_id, String value){
		SQLiteDatabase database = getWritableDatabase();
		boolean success = false;
		
 		try {
	        ContentValues cv = new ContentValues();
	        cv.put(THICH_MIX, value);
	        database.update(TABLE_MIX, cv, ROWID+" = ?", new String[]{String.valueOf(row_id)});
	        success = true;
 		} catch (Exception e) {}
        return success;
	}
	
	
}
