/*
 * Screen for creating a new shipping address (consignee) or editing one passed in through the
 * "consignee" intent extra. That extra decides the mode: null means create, otherwise the form is
 * prefilled and delete is offered. A text watcher enables the save button once name, phone, area
 * and detailed address are all non-empty. The area is picked from area data downloaded on demand.
 * Save validates the form, geocodes the area plus the detailed address, then calls
 * createOrUpdateConsignee, which sends an add or update request, optionally marks the address as
 * default, and finishes. Create mode also returns the new consignee as the activity result.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKAddConsigneeResponse;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.foundation.event.EventBus;
import com.brilelia.lib.foundation.network.MKNetwork;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.cityPicker.CityPicker;
import com.brilelia.uikit.component.cityPicker.bean.AreaResponse;
import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.event.AddressEvent;
import com.belmemex.eshop.listeners.BaseTextWatcher;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements OnClickListener only for the save button; the text watcher attaches or detaches this
 * listener as the form becomes complete or incomplete.
 */
public class AddressEditActivity2 extends BaseFragmentActivity implements View.OnClickListener {
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    /**
     * Holds the province, city, area and street codes copied from the edited consignee in
     * initData.
     */
    private Map<String, String> region = new HashMap<>();
    private Dialog deleteAddressDialog;
    private TextView save;
    /**
     * Null in create mode; in edit mode it supplies the uid for the update, delete and set-default
     * calls, and fallback names and coordinates.
     */
    private MKConsignee consignee = null;
    private TextView address_swtich;
    private TitleBar titleBar;
    private String country_code="0";
    private CityPicker cityPicker;
    private TextView areaView;
    private static final int REQUEST_CODE_LL = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit_2);
        // getSerializableExtra returns null when the caller passes no consignee, which puts the
        // screen into create mode.
        consignee = (MKConsignee) getIntent().getSerializableExtra("consignee");
        // Order matters: initListener needs the views, and initData must run after initListener
        // because its setText calls fire the watchers and it uses checkDraw, which initListener
        // loads.
        initView();
        initListener();
        initData();
    }


    private void initView() {
        areaView = (TextView) findViewById(R.id.address_manage_province_text);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        addressEdit = (EditText) findViewById(R.id.address_manage_address);
        nameEdit = (EditText) findViewById(R.id.address_manage_people_text);
        phoneEdit = (EditText) findViewById(R.id.address_manage_phone_text);
        save = (TextView) findViewById(R.id.save);
        address_swtich = (TextView) findViewById(R.id.default_address_switch);
        // The dialog is built in both modes, but its delete button reads consignee, so initData
        // removes the title-bar handler in create mode to keep it unreachable.
        initDeleteDialog();
        nameEdit.requestFocus();
    }

    private void initListener() {
         areaView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Hides the keyboard for each of the three edit fields so the picker popup is not
                 // covered by it.
                 InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                 imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                 imm.hideSoftInputFromWindow(phoneEdit.getWindowToken(), 0);
                 imm.hideSoftInputFromWindow(addressEdit.getWindowToken(), 0);
                 showLoading(false);
                 // Each tap downloads the area data again; only the first successful response
                 // builds the picker, and later taps just show that same picker.
                 MKNetwork.getInstance().get("https://cdn1.store.example/areajson.json", null, new MKNetwork.NetworkListener() {
                     @Override
                     public void onSuccess(JSONObject jsonObject) {
                         hideLoading();
                         AreaResponse areaResponse=JSONUtil.parseModel(jsonObject.toString(),AreaResponse.class);
                         if (cityPicker == null) {
                             // The picker's initial selection comes from the stored "getProvince",
                             // "getCity" and "getDistrict" values, defaulting to empty strings.
                             cityPicker = new CityPicker.Builder(mContext)
                                     .textSize(16)
                                     .setAreaResponse(areaResponse)
                                     .titleTextColor("#000000")
                                     .backgroundPop(0xa0000000)
                                     .province(MKStorage.getStringValue("getProvince",""))
                                     .city(MKStorage.getStringValue("getCity",""))
                                     .district(MKStorage.getStringValue("getDistrict",""))
                                     .textColor(Color.parseColor("#000000"))
                                     .provinceCyclic(true)
                                     .cityCyclic(false)
                                     .districtCyclic(false)
                                     .visibleItemsCount(7)
                                     .itemPadding(10)
                                     .build();
                             cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                                 @Override
                                 public void onSelected(String... citySelected) {
                                     // The picker reports province, city and district in that
                                     // order; they are kept for createOrUpdateConsignee and joined
                                     // without a separator, so "P", "C", "D" shows as "PCD".
                                     choseProvince=citySelected[0];
                                     choseCity=citySelected[1];
                                     choseArea=citySelected[2];
                                     areaView.setText(citySelected[0] + citySelected[1] + citySelected[2]);
                                 }

                                 @Override
                                 public void onCancel() {
                                     Toast.makeText(mContext, "已取消", Toast.LENGTH_LONG).show();
                                 }
                             });
                         }
                         cityPicker.show();
                     }

                     @Override
                     public void onError() {
                         hideLoading();
                         UIUtil.toast(AddressEditActivity2.this, "地区数据加载失败");
                     }
                 });
             }
         });
		// Shared checkmark drawable, used both by the default-address toggle and by initData when
		// prefilling a default address.
		checkDraw = getResources().getDrawable(R.drawable.unselect);
        if (null != checkDraw) {
            /// 这一步必须要做,否则不会显示.
            checkDraw.setBounds(0, 0, checkDraw.getMinimumWidth(),checkDraw.getMinimumHeight());
        }
        findViewById(R.id.default_address_layout).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The toggle state is shown by the drawable's position: unselected puts
                        // checkDraw on the left, selected moves it to the right.
                        address_swtich.setSelected(!address_swtich.isSelected());
                        address_swtich.setCompoundDrawables(
                                address_swtich.isSelected() ? null
                                        : checkDraw,
                                null,
                                address_swtich.isSelected() ? checkDraw
                                        : null, null);
                    }
                });
		//删除地址
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
            	// Only reachable in edit mode, since initData clears this listener when there is
            	// no consignee.
            	deleteAddressDialog.show();
            }
        });

        // One watcher serves all four fields and rechecks all of them on every change; it tests
        // raw text, so whitespace-only input enables save, and onClick's trimmed checks then
        // reject it with a toast.
        TextWatcher watcher=new BaseTextWatcher(){
			@Override
			public void afterTextChanged(Editable editable) {
				if(!TextUtils.isEmpty(nameEdit.getText())
						&& !TextUtils.isEmpty(phoneEdit.getText())
						&& !TextUtils.isEmpty(areaView.getText())
						&& !TextUtils.isEmpty(addressEdit.getText()))
				{
					// Attaching the listener makes the button work and turns it red; in the other
					// branch the gray button has no listener, so taps on it do nothing.
					save.setOnClickListener(AddressEditActivity2.this);
					save.setBackgroundResource(R.drawable.shape_ring_full_red);
				}
				else
				{
					save.setClickable(false);
					save.setOnClickListener(null);
					save.setBackgroundResource(R.drawable.shape_full_gray);
				}
			}
		};
        nameEdit.addTextChangedListener(watcher);
        phoneEdit.addTextChangedListener(watcher);
        areaView.addTextChangedListener(watcher);
        addressEdit.addTextChangedListener(watcher);
    }

    Drawable checkDraw;

    @Override
    public void onClick(View v) {
        // Only the save button is routed here; any other id falls through without effect.
        switch (v.getId()) {
            case R.id.save:
                // Checks run in this order: name, phone, area, detailed address. Only when all
                // pass does the geocode request start, and each failing check stops at its own
                // toast.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    UIUtil.toast(this, "收货人姓名不能为空");
                    return;
                }
                // When AndroidUtil.checkPhone returns false, nothing further happens in this
                // handler.
                if (AndroidUtil.checkPhone(mContext, phoneEdit.getText()
                        .toString())) {
                    if (TextUtils.isEmpty(areaView.getText().toString().trim())) {
                        UIUtil.toast(this, "省市区地址不能为空");
                    } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                        UIUtil.toast(this, "详细地址不能为空");
                    } else {
                        // The area text is passed as the geocoder's city and the trimmed detailed
                        // address as its address; the request runs asynchronously.
                        getlatLng(areaView.getText().toString().trim(),addressEdit.getText().toString().trim());
                    }
                    break;
                }
        }

    }
    /**
     * Stays null until a geocode succeeds. It is never reset, so a later save in the same screen
     * reuses an earlier success if the new geocode fails.
     */
    LatLng latLng;
    GeoCoder mSearch;
    /**
     * createOrUpdateConsignee is called from the geocode callback whether or not the lookup
     * succeeded, so a failed lookup still saves, using the fallback coordinates.
     */
    private void getlatLng(String city,String address) {

        // 创建地理编码检索实例
         mSearch = GeoCoder.newInstance();

        // 设置地址编码检索监听者
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR){
                    latLng = result.getLocation();
                }
                createOrUpdateConsignee();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseResult) {
            }
        };

        // The listener must be registered before geocode is issued, or the asynchronous result
        // would have no receiver.
        mSearch.setOnGetGeoCodeResultListener(listener);

        // 发起地理编码请求
        mSearch.geocode(new GeoCodeOption().city(city).address(address));
    }

    @Override
    protected void onDestroy() {
        // mSearch is null if save never reached the geocoding step; otherwise the most recently
        // created geocoder is released.
        if(mSearch!=null)
        {
            mSearch.destroy();
        }
        super.onDestroy();
    }

    private void initData() {
		// Edit mode: the fields are filled from the passed consignee, and each setText fires the
		// watcher, so a complete address arrives with save already enabled.
		if (consignee != null) {
			nameEdit.setText(consignee.getConsignee());
			region.put("province_code", consignee.getProvince_code());
			region.put("city_code", consignee.getCity_code());
			region.put("area_code", consignee.getArea_code());
			// The street code is taken from the consignee's town code.
			region.put("street_code", consignee.getTown_code());
			// Unlike the picker, this joins names with "-": province P, city C and area A show as
			// "P-C-A".
			areaView.setText(consignee.getProvince() + "-"
					+ consignee.getCity() + "-" + consignee.getArea());
			addressEdit.setText(consignee.getAddress());
			phoneEdit.setText(consignee.getMobile());
			titleBar.setTitle("编辑地址");
			// Shows a default address the same way the toggle does: selected, with checkDraw on
			// the right.
			if (consignee.getIs_default()) {
                address_swtich.setSelected(true);
				address_swtich.setCompoundDrawables(null, null, checkDraw, null);
			}
		} else {
			titleBar.setTitle("新建地址");
			// Create mode has nothing to delete, so the right-hand title action is blanked and
			// detached.
			titleBar.setRightText("");
			titleBar.setOnRightClickListener(null);
		}
	}

    private void initDeleteDialog() {
        // The guard makes the dialog build once; later calls leave the existing one in place.
        if (deleteAddressDialog == null) {
            deleteAddressDialog = new Dialog(this, R.style.DialogStyleShow);
            View viewToLoad = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView)viewToLoad.findViewById(R.id.pay_type_label)).setText("确定要删除吗？");
            deleteAddressDialog.setContentView(viewToLoad);
            deleteAddressDialog.setCancelable(true);
            deleteAddressDialog.setCanceledOnTouchOutside(true);

            // method_one dismisses the dialog; method_two sends the delete request for the edited
            // consignee's uid.
            final Button buttonOne = (Button) deleteAddressDialog.findViewById(R.id.method_one);
            final Button buttonTwo = (Button) deleteAddressDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	deleteAddressDialog.cancel();
                }
            });
            buttonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the success callback is overridden here; on success the dialog is
                    // cancelled and the screen closes.
                    MKConsigneeCenter.deleteConsignee(new String[]{consignee.getConsignee_uid()}, new BusinessListener(mContext) {
                        @Override
                        public void onSuccess(MKBaseObject obj) {
                            deleteAddressDialog.cancel();
                            AddressEditActivity2.this.finish();
                        }
                    });
                }
            });
        }
    }
    /**
     * These stay null until the user picks from the picker, so an edit that does not reopen the
     * picker keeps the consignee's original area names.
     */
    String choseProvince,choseCity,choseArea;
    /**
     * Builds a fresh MKConsignee: in edit mode it first copies the uid, area names and
     * coordinates, then overlays picker choices, coordinates, form fields and the default flag. It
     * then adds or updates.
     */
    private void createOrUpdateConsignee() {

        showLoading(false);
        final MKConsignee mkConsignee = new MKConsignee();
        if(consignee!=null)
        {
            mkConsignee.setConsignee_uid(consignee.getConsignee_uid());
            mkConsignee.setProvince(consignee.getProvince());
            mkConsignee.setCity(consignee.getCity());
            mkConsignee.setArea(consignee.getArea());
            mkConsignee.setLatitude(consignee.getLatitude());
            mkConsignee.setLongitude(consignee.getLongitude());
        }

        mkConsignee.setConsignee(nameEdit.getText().toString().trim());
        if(!TextUtils.isEmpty(choseProvince))
        {
            mkConsignee.setProvince(choseProvince);
        }
        if(!TextUtils.isEmpty(choseCity))
        {
            mkConsignee.setCity(choseCity);
        }
        if(!TextUtils.isEmpty(choseArea))
        {
            mkConsignee.setArea(choseArea);
        }
        // Coordinate precedence: a successful geocode wins. Otherwise, if the picker was used,
        // stored coordinates are used when the stored location matches the picks, and 0.0 when it
        // does not. If the picker was not used, the copied coordinates remain in edit mode, and
        // none are set in create mode.
        if(latLng !=null)
        {
            mkConsignee.setLatitude(latLng.latitude);
            mkConsignee.setLongitude(latLng.longitude);
        }
        else
        {
            if(!TextUtils.isEmpty(choseProvince)) {
                // Matching is by containment: with picks P, C, D and stored values "P…", "C…",
                // "D…" that contain them, the stored "latitude" and "longitude" strings are used.
                // choseCity and choseArea are always set together with choseProvince in
                // onSelected.
                if (MKStorage.getStringValue("getProvince", "").contains(choseProvince)
                        && MKStorage.getStringValue("getCity", "").contains(choseCity)
                        && MKStorage.getStringValue("getDistrict", "").contains(choseArea)) {
                    mkConsignee.setLatitude(MKStorage.getStringValue("latitude", ""));
                    mkConsignee.setLongitude(MKStorage.getStringValue("longitude", ""));
                } else {
                    mkConsignee.setLatitude(0.0);
                    mkConsignee.setLongitude(0.0);
                }
            }
        }
        mkConsignee.setAddress(addressEdit.getText().toString().trim());
        mkConsignee.setMobile(phoneEdit.getText().toString().trim());
        // The default flag is read from the toggle's selected state, not from the original
        // consignee.
        mkConsignee.setIs_default(address_swtich.isSelected());
        if (consignee == null) {
            // Create path: after the add succeeds, the returned uid is stored on mkConsignee so
            // the result carries it. A default address needs a second setDefaultConsignee call
            // before the result is returned.
            MKConsigneeCenter.addConsigneeWithLL(mkConsignee, new BusinessListener(mContext) {
                public void onSuccess(MKBaseObject obj) {
                    super.onSuccess(obj);
                    MKAddConsigneeResponse mkAddConsigneeResponse = (MKAddConsigneeResponse) obj;
                    mkConsignee.setConsignee_uid(mkAddConsigneeResponse.getData().getConsignee_uid());
                    if (address_swtich.isSelected()) {
                        showLoading(false);
                        MKConsigneeCenter.setDefaultConsignee(mkAddConsigneeResponse.getData().getConsignee_uid(),
                                new BusinessListener(AddressEditActivity2.this.mContext) {
                                    @Override
                                    public void onSuccess(MKBaseObject obj) {
                                        super.onSuccess(obj);
                                        setResult(mkConsignee);
                                        UIUtil.toast(AddressEditActivity2.this, "新建地址成功");
                                    }

                                    @Override
                                    public void onFail(MKBaseObject obj) {
                                        super.onFail(obj);
                                        AddressEditActivity2.this.finish();
                                    }

                                    @Override
                                    public void onError() {
                                        super.onError();
                                        AddressEditActivity2.this.finish();
                                    }
                                });
                    } else {
                        UIUtil.toast(AddressEditActivity2.this, "新建地址成功");
                        setResult(mkConsignee);
                    }

                }
            });
        } else {
            // Update path: after the update succeeds, a default address is set using the original
            // uid. Every outcome of that call just finishes, and no result intent is set, unlike
            // the create path.
            MKConsigneeCenter.updateConsigneeByLL(mkConsignee,
                    new BusinessListener(mContext) {
                        public void onSuccess(MKBaseObject obj) {
                            super.onSuccess(obj);
                            if (address_swtich.isSelected()) {
                                MKConsigneeCenter.setDefaultConsignee(consignee.getConsignee_uid(), new BusinessListener(
                                        AddressEditActivity2.this.mContext) {

                                    @Override
                                    public void onSuccess(MKBaseObject obj) {
                                        AddressEditActivity2.this.finish();
                                    }

                                    @Override
                                    public void onFail(MKBaseObject obj) {
                                        AddressEditActivity2.this.finish();
                                    }

                                    @Override
                                    public void onError() {
                                        AddressEditActivity2.this.finish();
                                    }
                                });

                            } else {
                                AddressEditActivity2.this.finish();
                            }
                        }
                    });
        }
    }

    /**
     * description:设置返回Intent的值
     *
     */
    private void setResult(MKConsignee consignee) {
        // The AddressEvent is posted when the caller did not pass a non-zero
        // IKEY_ADD_ADDRESS_FLAG; getIntExtra returns 0 when the flag is absent, so most callers
        // get the event.
        if (getIntent() == null || getIntent().getIntExtra("IKEY_ADD_ADDRESS_FLAG", 0) == 0) {
            EventBus.getDefault().post(new AddressEvent());
        }
        Intent intent = new Intent();
        // The result uses the same "consignee" key that onCreate reads, and now includes the uid
        // returned by the add call.
        intent.putExtra("consignee", consignee);
        setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult so the caller receives RESULT_OK with the new consignee.
        finish();
    }


}
