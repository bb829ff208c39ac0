/*
 * Mutable holder for one list row, with an int image field and string fields for title, row id,
 * book id, image link, year, genre, description and removal. Global builds these with the empty
 * constructor and setters.
 */
package telriro.com.audiobooks;

public class ListViewItems {
	/**
	 * Only the three-argument constructor or setTen_anh set this, so items built by Global keep 0.
	 */
	private int ten_anh ;
	private String tieu_de;
	private String thich;
	private String row_id;
	private String id_book;
	private String link_image;
	/**
	 * Global's loaders never set year or genre, so these stay null on the items they build.
	 */
	private String book_year;
	private String book_gen;
	private String desc;
	/**
	 * This is separate from Global's own remove_anh, and nothing shown copies one into the other.
	 */
	private String remove_anh;
	public void setRemove_anh(String remove_anh) {
		this.remove_anh = remove_anh;
	}
	public String getRemove_anh() {
		return remove_anh;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getBook_gen() {
		return book_gen;
	}
	public void setBook_gen(String book_gen) {
		this.book_gen = book_gen;
	}
	public String getBook_year() {
		return book_year;
	}
	public void setBook_year(String book_year) {
		this.book_year = book_year;
	}
	public String getLink_image() {
		return link_image;
	}
	public void setLink_image(String link_image) {
		this.link_image = link_image;
	}
	public String getId_book() {
		return id_book;
	}
	public void setId_book(String id_book) {
		this.id_book = id_book;
	}
	public String getRow_id() {
		return row_id;
	}
	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}
	/**
	 * Leaves every String null and ten_anh 0 until setters run.
	 */
	public ListViewItems() {
	}
	/**
	 * Sets only these three fields, so the others stay null.
	 */
	public ListViewItems(int ten_anh, String tieu_de, String thich) {
		this.ten_anh = ten_anh;

		this.tieu_de = tieu_de;
		this.thich = thich;
	}

	public int getTen_anh() {
		return ten_anh;
	}

	public void setTen_anh(int ten_anh) {
		this.ten_anh = ten_anh;
	}

	

	public String getTieu_de() {
		return tieu_de;
	}

	/**
	 * Items from Global hold a numbered display title here, such as "3. X", not the raw title.
	 */
	public void setTieu_de(String tieu_de) {
		this.tieu_de = tieu_de;
	}

	public String getThich() {
		return thich;
	}

	public void setThich(String thich) {
		this.thich = thich;
	}

}
