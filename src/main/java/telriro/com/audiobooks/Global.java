/*
 * Application subclass whose onCreate fills two display lists from a database helper: every row
 * becomes a ListViewItems. The first list numbers titles by book id; the second numbers them by
 * position. The loaders clear and refill whatever list object the field holds, so callers that
 * kept a list see the new contents unless a setter has since swapped in another list. It also
 * holds a few strings, the book list and the last clicked item, all reached through plain
 * accessors.
 */
package telriro.com.audiobooks;

import android.app.Application;

import java.util.ArrayList;

import telriro.com.model.Books;
import telriro.com.model.DatabaseHandler_Mix;

public class Global  extends Application {
	/**
	 * Neither loader writes this field, because each uses a local list of the same name, so it
	 * changes only through set_arr_book.
	 */
	ArrayList<Books> arr_book = new ArrayList<Books>();
	ArrayList<ListViewItems> listViewItems = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItems_top_100 = new ArrayList<ListViewItems>();
	/**
	 * These strings start null and are set and read only through their accessors.
	 */
	String menu;
	private String banner;
	private String full;
	private String remove_anh;
	/**
	 * Starts as an empty item whose fields are all null until setList_view_click stores another
	 * one.
	 */
	ListViewItems list_view_click = new ListViewItems();

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so both lists are filled before screens
		// read them, the full list first and then the second list.
		get_all();
		get_top_100();
	}
	public ListViewItems getList_view_click() {
		return list_view_click;
	}
	public void setList_view_click(ListViewItems list_view_click) {
		this.list_view_click = list_view_click;
	}
	
	/*GET ALL LIST VIEW ITEM*/
	
	public ArrayList<ListViewItems> get_all() {
		DatabaseHandler_Mix db = new DatabaseHandler_Mix(getApplicationContext());
		{
			try {

				// Any exception from creating or opening the database is caught and ignored, and
				// the query below still runs on db.
				db.createDataBase();

				db.openDataBase();

			} catch (Exception sqle) {
			}

		}
		ArrayList<Books> arr_book = db.get_book_list_all();
		int size = arr_book.size();
		// The connection is closed before the loop, which uses only the rows already in the
		// in-memory list.
		db.close();
		// Clearing first means calling this again replaces the items rather than adding
		// duplicates.
		listViewItems.clear();

		for (int i = 0; i < size; i++) {
			ListViewItems lv = new ListViewItems();
			String row_id = arr_book.get(i).getRow_id();
			String tieu_de = arr_book.get(i).getTitle();
			String link_img = arr_book.get(i).getLink_img_to();
			String thich = arr_book.get(i).getThich();
			String id_story = arr_book.get(i).getId_story();
			String desc = arr_book.get(i).getDesc();
			lv.setRow_id(row_id);
			lv.setThich(thich);
			// The id is parsed so leading zeros drop: id_story "007" with title "X" gives "7. X".
			// An id that is not a number throws NumberFormatException.
			lv.setTieu_de(Integer.parseInt(id_story)+ ". " + tieu_de);
			lv.setLink_image(link_img);
			lv.setId_book(id_story);
			lv.setDesc(desc);
			listViewItems.add(lv);
		}

		return listViewItems;

	}

	public ArrayList<ListViewItems> getListViewItems_top_100() {
		return listViewItems_top_100;
	}

	public void setListViewItems_top_100(ArrayList<ListViewItems> listViewItems_top_100) {
		this.listViewItems_top_100 = listViewItems_top_100;
	}
		/*GET TOP 100*/
	
	public ArrayList<ListViewItems> get_top_100() {
		DatabaseHandler_Mix db = new DatabaseHandler_Mix(getApplicationContext());
		{
			try {

				db.createDataBase();

				db.openDataBase();

			} catch (Exception sqle) {
			}

		}
		// Same steps as get_all, but with a different query and a different target list.
		ArrayList<Books> arr_book = db.get_book_list_all_100();
		int size = arr_book.size();
		db.close();
		listViewItems_top_100.clear();

		for (int i = 0; i < size; i++) {
			ListViewItems lv = new ListViewItems();
			String row_id = arr_book.get(i).getRow_id();
			String tieu_de = arr_book.get(i).getTitle();
			String link_img = arr_book.get(i).getLink_img_to();
			String thich = arr_book.get(i).getThich();
			String id_story = arr_book.get(i).getId_story();
			String desc = arr_book.get(i).getDesc();
			lv.setRow_id(row_id);
			lv.setThich(thich);
			// Numbering follows query order, not the id: the third row with title "X" becomes "3.
			// X".
			lv.setTieu_de((i+1) + ". " + tieu_de);
			lv.setLink_image(link_img);
			lv.setId_book(id_story);
			lv.setDesc(desc);
			listViewItems_top_100.add(lv);
		}

		return listViewItems_top_100;
	}
	
	public String getMenu() {
		return menu;
	}
	public void setMenu(String menu) {
		this.menu = menu;
	}
	public ArrayList<Books> get_arr_book() {
		return arr_book;
	}

	public void set_arr_book(ArrayList<Books> arr_books) {
		this.arr_book = arr_books;
	}
	public ArrayList<ListViewItems> getListViewItems() {
		return listViewItems;
	}

	public void setListViewItems(ArrayList<ListViewItems> listViewItems) {
		this.listViewItems = listViewItems;
	}
	/*BANNER*/
	public void setBanner(String banner) {
		this.banner = banner;
	}
	/*FULL*/
	public void setFull(String full) {
		this.full = full;
	}
	public void setRemove_anh(String remove_anh) {
		this.remove_anh = remove_anh;
	}
	public String getBanner() {
		return banner;
	}
	public String getFull() {
		return full;
	}
	public String getRemove_anh() {
		return remove_anh;
	}

}
