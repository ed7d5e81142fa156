/*
 * Shows the user's saved delivery addresses (consignees) so one can be picked, edited or added,
 * and in the quick-buy flow also offers the device's current location as a choice. onCreate reads
 * the "type", "come_from" and "consignee" extras and sets which sections are visible. On the
 * quick-buy path it also requests location permission, and onPermissionsGranted then starts a
 * location client whose listener fills consigneeLocation and tv_now_address. onResume reloads the
 * list from MKConsigneeCenter on each return while logged in. Row taps either open the edit screen
 * or hand the row back as the activity result, and onStop shuts the location client down.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.consignee.MKConsignee;
import com.brilelia.lib.business.consignee.MKConsigneeCenter;
import com.brilelia.lib.business.consignee.MKConsigneeListResponse;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.utils.L;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.ConsigneeAdapter;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.listeners.BusinessListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends BaseFragmentActivity {

    public static final int SETTLEMENT_ACTIVITY = 0;//结算页面过来的
    public static final int MINE_FRAGMENT = 1;//用户中心过来的
    @BindView(R.id.title_bar)
    TitleBar title_address_manage;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_mine_address)
    RelativeLayout rl_mine_address;
    @BindView(R.id.address_manage_layout)
    RelativeLayout address_manage_layout;
    @BindView(R.id.ll_location_now)
    LinearLayout ll_location_now;
    @BindView(R.id.tv_refresh)
    IconFontTextView tv_refresh;
    @BindView(R.id.tv_now_address)
    TextView tv_now_address;
    private ListView listView;
    private MKConsignee consignee;   // 被选中的地址信息
    private ConsigneeAdapter adapter;
    /**
     * Passed unchanged to ConsigneeAdapter; it stays -1 when the intent has no "type" extra.
     */
    private int type = -1;
    private List<MKConsignee> consigneeList = new ArrayList<>();//地址列表
    /**
     * Compared only against "FastToSendActivity"; it is null when the extra is absent, and
     * TextUtils.equals treats that as a non-match.
     */
    String come_from;
    /**
     * Stays null until the first location fix, so tapping ll_location_now before any fix returns
     * RESULT_OK with a null "consignee" extra.
     */
    private MKConsignee consigneeLocation;//当前位置信息
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        Intent i = getIntent();
        type = i.getIntExtra("type", -1);
        come_from = i.getStringExtra("come_from");
        // Quick-buy entry: retitles the bar, wires the right button (add address when logged in,
        // otherwise go to login), shows the location and "my address" sections, hides the
        // add-address row, and asks for location permission.
        if(TextUtils.equals(come_from, "FastToSendActivity")){//快速购买页面过来的
            title_address_manage.setTitle("请选择收货地址");
            title_address_manage.setRightText("新增地址");
            title_address_manage.setOnRightClickListener(new TitleBar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    if (MKUserCenter.isLogin()) {
                        addAddress();
                    } else {
                        LoginActivity.start((Activity) mContext,  "AddressManageActivity");
                    }
                }
            });
            rl_location.setVisibility(View.VISIBLE);
            rl_mine_address.setVisibility(View.VISIBLE);
            address_manage_layout.setVisibility(View.GONE);
            // When this request code is reported to onPermissionsGranted, the location client is
            // started there; nothing here starts it directly.
            requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION_CODE);
        }else{
            rl_location.setVisibility(View.GONE);
            rl_mine_address.setVisibility(View.GONE);
            address_manage_layout.setVisibility(View.VISIBLE);
        }
        // initView must run before initListener, because the item listener is set on the listView
        // that initView looks up.
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes an address added or edited in AddressEditActivity2 show
        // up on return. When not logged in, the list is never fetched and stays empty.
        if(MKUserCenter.isLogin()) {
            initData();
        }
    }

    @OnClick({R.id.tv_refresh, R.id.ll_location_now, R.id.address_manage_layout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                // Refresh goes back through the permission request, so a grant rebuilds the
                // location client in initLocClient rather than reusing the old one.
                requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION_CODE);
                break;
            case R.id.ll_location_now:
                Intent intent = new Intent();
                // Returns the location-based consignee built by mListener as the picked address
                // and closes the screen.
                intent.putExtra("consignee", consigneeLocation);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
            case R.id.address_manage_layout:
                addAddress();
                break;
        }
    }

    /**
     * Null until the first permission grant; initLocClient replaces it on every grant.
     */
    LocationClient mLocClient;
    @Override
    protected void onStop() {
        // Unregisters and stops on every stop. The client is only started again by another refresh
        // tap or a new permission grant.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mListener);
            mLocClient.stop();
        }
        super.onStop();
    }

    private void initLocClient() {
        // Tears down the previous client first, so repeated refreshes do not leave several clients
        // delivering fixes to mListener.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(mListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms while running; each fix overwrites consigneeLocation's
        // coordinates and may change the displayed address.
        option.setScanSpan(1000);
        //需要位置描述信息来显示当前地址
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == PERMISSION_LOCATION_CODE) {
            // The loading indicator stays until mListener's first callback calls hideLoading.
            showLoading(false);
            initLocClient();

        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.address_list);
        // The adapter holds the same consigneeList instance, so initData refills that list in
        // place and only needs notifyDataSetChanged.
        adapter = new ConsigneeAdapter(this, consigneeList, type);
        listView.setAdapter(adapter);

        // Read after the adapter is built; when non-null it marks the matching row as selected in
        // initData and makes row taps return a result.
        this.consignee = (MKConsignee) getIntent().getSerializableExtra("consignee");
    }

    private void initData() {
        showLoading(false);

        MKConsigneeCenter.getConsigneeList(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);

                // Cleared before refilling so each resume replaces the rows instead of appending
                // duplicates; a response without data leaves the list empty.
                consigneeList.clear();
                MKConsigneeListResponse mkConsigneeListResponse = (MKConsigneeListResponse) baseObject;
                // Example: the intent carried a consignee whose uid is "A" and the server returns
                // A and B; A is flagged selected, and both are added in server order.
                if (mkConsigneeListResponse.getData() != null && mkConsigneeListResponse.getData().getConsignee_list().length > 0) {
                    for (MKConsignee mconsignee : mkConsigneeListResponse.getData().getConsignee_list()) {
                        if (consignee != null && consignee.getConsignee_uid().equals(mconsignee.getConsignee_uid())) {
                            mconsignee.setIs_selected(true);
                        }
                        consigneeList.add(mconsignee);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Starts the editor without waiting for a result; the new address appears through onResume
     * reloading the list.
     */
    private void addAddress() {
        Intent intent = new Intent(this, AddressEditActivity2.class);
        intent.putExtra("IKEY_ADD_ADDRESS_FLAG", 1);
        this.startActivity(intent);
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // With no consignee passed in and not coming from quick-buy, a tap opens the row
                // for editing. In every other case the row is returned as the result, for example
                // a quick-buy entry with no preselected consignee.
                if (consignee == null && !TextUtils.equals(come_from, "FastToSendActivity")) {//不是结算过来的
                    Intent intent = new Intent(AddressManageActivity.this, AddressEditActivity2.class);
                    intent.putExtra("consignee", (Serializable) consigneeList.get(index));
                    AddressManageActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("consignee", (Serializable) consigneeList.get(index));
                    setResult(RESULT_OK, intent);
                    AddressManageActivity.this.finish();
                }
            }
        });
    }

    /*******定位******/
    BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            L.e("--<>--", "bdLocationListener ==");
            // Hides the loading indicator on every callback, including one with a null location.
            hideLoading();
            if (location != null) {
                //创建地址信息
                if(consigneeLocation==null){
                    // The same object is reused across fixes, so later updates change the instance
                    // that ll_location_now hands back.
                    consigneeLocation = new MKConsignee();
                }
                consigneeLocation.setLatitude(location.getLatitude());
                consigneeLocation.setLongitude(location.getLongitude());
                // Available because initLocClient asks for a location description. When it is null
                // or too short, only the coordinates change and the previous address text stays.
                String addressStr = location.getLocationDescribe();
                if(addressStr!=null && addressStr.length() >= 3) {
                    // Drops the first character and the last two from the description; a string
                    // shorter than 3 characters is skipped.
                    addressStr = addressStr.substring(1, addressStr.length() - 2);
                    consigneeLocation.setAddress(addressStr);
                    tv_now_address.setText(addressStr);
                }
            }

        }
    };
}
