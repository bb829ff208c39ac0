/*
 * Holder for the three setting strings banner, full and remove_anh; MainActivity.DownloadFileJson
 * fills it from JSON and then copies it into Global, and every field starts null.
 */
package telriro.com.audiobooks;

public class Param_App {
	private String banner,full,remove_anh;

	public void setBanner(String banner) {
		this.banner = banner;
	}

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
