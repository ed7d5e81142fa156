/*
 * Lets the user search places in one city and hands the chosen place back to the calling screen.
 * onCreate reads the city from the "city" extra and runs a first search using the city name itself
 * as the keyword. Each non-empty edit of the search field starts a new search in that same city,
 * and every result set replaces the list adapter. Tapping a row stores that place in resultPoi and
 * requests its reverse geocode; the result is sent back and the screen closed only when that
 * answer arrives, so resultPoi must be set before the request. Both search clients are released in
 * onDestroy.
 */
package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.belmemex.eshop.R;
import com.belmemex.eshop.listeners.BaseTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseFragmentActivity implements View.OnClickListener {
	private String city;
	private EditText searchEdit;
	private ListView listView;
	private AddressMapActivity.MyAdapter adapter;
	private PoiInfo resultPoi;
	private PoiSearch search = PoiSearch.newInstance();
	private GeoCoder gSearch = GeoCoder.newInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_search);
		city = getIntent().getStringExtra("city");
		initView();
		initListener();
		searchInCity(city);
	}

	private void initView() {
		searchEdit = (EditText) findViewById(R.id.search_edit);
		TextView cancel = (TextView) findViewById(R.id.search_cancel);
		listView = (ListView) findViewById(R.id.listView);
		cancel.setOnClickListener(this);
	}

	private void initListener() {
		gSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
				hideLoading();
				Intent intent = new Intent();
				intent.putExtra("resultPoi", resultPoi);
				intent.putExtra("mapCenterAdd", reverseGeoCodeResult.getAddressDetail());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult poiResult) {
				// A search with no places still gets a fresh adapter over an empty list, so the
				// previous results are replaced rather than left on screen.
				if (poiResult.getAllPoi() != null)
					adapter = new MyMapSearchAdapter(MapSearchActivity.this, poiResult.getAllPoi());
				else
					adapter = new MyMapSearchAdapter(MapSearchActivity.this, new ArrayList<>());
				listView.setAdapter(adapter);
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PoiInfo item = adapter.getItem(position);
				if (item != null) {
					showLoading(false);
					// Must be stored before the request, because the reverse geocode callback
					// reads it to build the result.
					resultPoi = item;
					ReverseGeoCodeOption re = new ReverseGeoCodeOption().location(item.location);
					gSearch.reverseGeoCode(re);
				}
			}
		});
		searchEdit.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field sends no request, so the last results stay listed.
				if (!TextUtils.isEmpty(s)) {
					searchInCity(s.toString());
				}
			}
		});
	}

	private void searchInCity(String record) {
		// The city is always the one from the intent and only the keyword changes; one page holds
		// up to 100 places.
		PoiCitySearchOption c = new PoiCitySearchOption().city(city).pageCapacity(100).keyword(record);
		search.searchInCity(c);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_cancel:
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		search.destroy();
		gSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Same rows as the address map adapter; only the error view differs, using the no-results
	 * layout.
	 */
	class MyMapSearchAdapter extends AddressMapActivity.MyAdapter {
		public MyMapSearchAdapter(Context context, List<PoiInfo> data) {
			super(context, data);
		}

		@Override
		protected View getErrorView() {
			return inflater.inflate(R.layout.search_no, null);
		}
	}
}
