/*
 * Book list screen. onCreate reads the menu code that MainActivity stored in Global and builds
 * listViewItemsMain from it: favourites from the database for "0", a fixed slice of the global
 * list for "1" to "5", and the top-100 list for "6". Typing in the search box swaps in titles from
 * the whole global list that contain the query, and tapping an item hands the chosen entry to
 * List_Story_Tow through Global. For any code other than "0" an interstitial ad is loaded, and the
 * back key shows it once the static load flag is set.
 */
package telriro.com.audiobooks;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import telriro.com.adapter.ListViewItems_Adapter;
import telriro.com.model.Books;
import telriro.com.model.DatabaseHandler_Mix;

public class Story_Detail extends BaseActivity implements View.OnClickListener {
	public static final String ID_TRUYEN = "com.classicaudiobooks.truyen";
	Global global;
	private EditText search_content;
	private InterstitialAd adInterstitial;

	// phần khởi tạo
	private Context mContext;

	private Button btn_search;

	// thuộc thể của TextView
	private TextView tieude;

	DatabaseHandler_Mix db;

	private ListView listview;
	private TypedArray navMenuIcons;

	// ÁP DỤNG ADAPTER
	private ListViewItems_Adapter adapter;
	ArrayList<ListViewItems> listViewItems = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItemsMenu = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItemsSearch = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItemsMain = new ArrayList<ListViewItems>();

	/**
	 * Static, so a load flag set by one Story_Detail instance is still 1 in later instances.
	 */
	private static int flag_quangcao = 0;
	private static int flag_tai_quangcao = 0;

	private Handler check_hien_quangcao = new Handler();

	public Story_Detail() {
		// Builds the database helper at construction; onCreate then creates and opens the
		// database, swallowing any exception, before the list is queried.
		db = new DatabaseHandler_Mix(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_detail);
		global = (Global) getApplicationContext();

		
		// Keeps the soft keyboard hidden on open, even though the search box is on screen.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		//che action bar 
		try {
			getActionBar().hide();
		} catch (Exception e) {
		}
		
		
		try {
			db.createDataBase();
			db.openDataBase();
		} catch (Exception e) {
		}
		// khởi tạo
		listview = findViewById(R.id.story_detail_lisview);
		tieude = findViewById(R.id.tieu_de);
		// phần cho seach
		search_content = findViewById(R.id.search_content);
		btn_search = findViewById(R.id.btn_search);

		tieude.setText("AudioBooks"); 

		ArrayList<Books> arr_book = new ArrayList<Books>();
		// Resets Global's book list to an empty list every time this screen opens.
		global.set_arr_book(arr_book);
		String menu = global.getMenu();

		// parseInt throws NumberFormatException if the menu code is null or not numeric, so
		// MainActivity must set the code before starting this activity.
		if (Integer.parseInt(menu) == 0) {
			btn_search.setVisibility(View.GONE);
			search_content.setVisibility(View.GONE);

			arr_book = db.get_book_list_thich();
			tieude.setText("My Favorite");

			// Book list
			int size = arr_book.size();
			
			ArrayList<ListViewItems> listViewItemsThich = new ArrayList<ListViewItems>();
			// Closes the database as soon as the favourites are read; the rows below come only
			// from arr_book.
			db.close();

			for (int i = 0; i < size; i++) {
				ListViewItems lv = new ListViewItems();

				String row_id = arr_book.get(i).getRow_id();
				String tieu_de = arr_book.get(i).getTitle();
				String link_img = arr_book.get(i).getLink_img_to();
				String thich = arr_book.get(i).getThich();
				String id_story = arr_book.get(i).getId_story();
				String desc = arr_book.get(i).getDesc();

				// b1:set giá trị vào model
				lv.setRow_id(row_id);
				lv.setThich(thich);

				// Prefixes the title with the numeric id, so id_story "7" and title "X" give "7.
				// X". A non-numeric id throws here.
				int id = Integer.parseInt(id_story);

				lv.setTieu_de(id + ". " + tieu_de);
				lv.setLink_image(link_img);
				lv.setId_book(id_story);
				
				lv.setDesc(desc);
				// set vào mảng
				listViewItemsThich.add(lv);

				// After the loop, listViewItemsMenu is listViewItemsThich. With no favourites, the loop
				// never runs and the empty field list is used.
				listViewItemsMenu = listViewItemsThich;
			}

		} else {
			initAdFullscreen();
			db.close();
			tieude.setText("Audio Books");
			// lấy danh sách hiển thị theo menu
			int begin = 0;
			int end = 0;
			// Each code selects the half-open range [begin, end) of the global list; for example,
			// code 3 takes items 200 to 299. Code 5 ends at 462, so the global list must hold at
			// least 462 items or get(k) throws. Code 6, and any other value, leaves begin and end
			// at 0 and adds nothing.
			switch (Integer.parseInt(menu)) {
			case 1:
				begin = 0;
				end = 100;
				break;
			case 2:
				begin = 100;
				end = 200;
				break;

			case 3:
				begin = 200;
				end = 300;
				break;
			case 4:
				begin = 300;
				end = 400;
				break;
			case 5:
				begin = 400;
				end = 462;
				break;

			default:
				break;
			}

			listViewItems = global.getListViewItems();

			for (int k = begin; k < end; k++) {
				listViewItemsMenu.add(listViewItems.get(k)); 
			 
			}

		}

		// Code 6 drops the empty slice and shows the top-100 list instead.
		if (Integer.parseInt(menu) == 6) {
			listViewItemsMain = global.getListViewItems_top_100();
		} else {
			listViewItemsMain = listViewItemsMenu;
		}
		

		// sự kiện khi nhập từ khóa tìm kiếm
		search_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Filters the whole global list rather than the current menu's slice, matching
				// against the lowercased query. For example, "pride" matches the title "12. Pride"
				// through the lowercase check, and an empty query matches every title.
				// listViewItemsMain is updated as well, so item taps index into the filtered list.
				listViewItemsSearch = new ArrayList<ListViewItems>();

				String text_tam = search_content.getText().toString()
						.toLowerCase();

				for (int i = 0; i < global.getListViewItems().size(); i++) {

					if (global.getListViewItems().get(i).getTieu_de()
							.contains(text_tam)
							|| global.getListViewItems().get(i).getTieu_de()
									.toLowerCase().contains(text_tam))
						listViewItemsSearch.add(global.getListViewItems()
								.get(i));

				}
				listViewItemsMain = listViewItemsSearch;
				adapter = new ListViewItems_Adapter(Story_Detail.this,
						listViewItemsSearch);
				adapter.setRemove_anh(global.getRemove_anh());
				listview.setAdapter(adapter);

			}

		});
		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text fires afterTextChanged with an empty query, which shows the
				// full global list rather than the original menu list.
				search_content.setText("");
			}
		});

		adapter = new ListViewItems_Adapter(this, listViewItemsMain);
		adapter.setRemove_anh(global.getRemove_anh());
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				list_view_click(position, listViewItemsMain);

			}
		});
	}

	// xử lý khi chọn lession
	public void list_view_click(int pos, ArrayList<ListViewItems> listViewItems) {
		// chuyển sang activity mới
		Intent intent = new Intent(this, List_Story_Tow.class);
		// pos must index the list currently shown in the adapter. The selected item travels to the
		// next screen through Global, not through the intent.
		global.setList_view_click(listViewItems.get(pos));
		startActivity(intent);

	}

	@Override
	protected void onResume() {
		// Redraws the rows from the current list when the user returns from List_Story_Tow.
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// super.onBackPressed finishes the activity, and then the interstitial is shown if one has
		// loaded.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onBackPressed();
			display_quangcao();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts loading the interstitial at once. The listener is attached after loadAd and sets
	 * flag_tai_quangcao in onAdLoaded once the ad reports it is loaded.
	 */
	public void initAdFullscreen() {

		// load quảng cáo toàn màn hinh
		this.adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		adInterstitial.loadAd(adRequest);
		adInterstitial.setAdListener(new StartAdFullscreenListener());
	}

	// Gán logic cho quảng cáo
	public void display_quangcao() {
		// Shows the ad only after a load has been reported, and swallows any exception from
		// show().
		if (flag_tai_quangcao == 1) {
			try {
				adInterstitial.show();
			} catch (Exception e) {
			}

		}
	}

	class StartAdFullscreenListener extends AdListener {

		@Override
		public void onAdLeftApplication() {

		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLoaded() {

			super.onAdLoaded();
			// 1 la da duoc load quang cao
			if (adInterstitial != null)
				if (adInterstitial.isLoaded())
					flag_tai_quangcao = 1;
		}
	}

	@Override
	public void onClick(View view) {
		
	}

}
