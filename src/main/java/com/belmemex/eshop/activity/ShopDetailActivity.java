/*
 * Opens a shop page for a given shop id. When the "shop_id" extra is non-empty, it builds an HTTPS
 * URL for the web store page from the configured host, hands it to Nav and finishes at once.
 * Otherwise it registers for events, binds the list adapter and click handlers, and takes the id
 * from a view intent's "storeId" query parameter or from the extra. It then loads the shop detail
 * into the adapter. The selected state of the collect layout mirrors whether the loaded shop is
 * collected, and events can trigger a reload, the goods list, or a collect after login.
 */
package com.belmemex.eshop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.multiple.shop.MKShopCenter;
import com.brilelia.lib.multiple.shop.detail.MKShopDetail;
import com.brilelia.lib.multiple.shop.detail.MKShopDetailResponse;
import com.brilelia.lib.utils.UIUtil;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.ShopHomeAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.event.LoginEvent;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.nav.Nav;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShopDetailActivity extends BaseFragmentActivity {

    /**
     * Parameter name used both in the outgoing web URL and when reading an incoming view URI.
     */
    private final static String KEY_SHOP_ID_H5 = "storeId";// shop_id from h5

    private final static String KEY_SHOP_ID = "shop_id";
    @BindView(R.id.collectLay)
    LinearLayout collectLay;
    @BindView(R.id.searchLay)
    FrameLayout searchLay;
    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.collectText)
    TextView collectText;

    private ShopHomeAdapter adapter;
    private String shop_id;
    private MKShopDetail shop;

    /**
     * Posted to request a reload, and a false value is ignored.
     */
    public static class ShopDetailRefreshEvent {
        public final boolean refresh;

        public ShopDetailRefreshEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * Carries no data, and receiving it opens the goods list for the current shop_id.
     */
    public static class ShopDetailAllItemsEvent {
        public ShopDetailAllItemsEvent() {
        }
    }

    /**
     * Uses the fragment's host activity as the context.
     */
    public static void start(Fragment fragment, String shop_id) {
        start(fragment.getActivity(), shop_id);
    }

    public static void start(Context mContext, String shop_id) {
        Intent intent = new Intent(mContext, ShopDetailActivity.class);
        intent.putExtra(KEY_SHOP_ID, shop_id);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            shop_id = intent.getStringExtra(KEY_SHOP_ID);
        }
        if (!TextUtils.isEmpty(shop_id)) {
            String ul = "https://" + CompanyConfiguration.getInstance().getHost() + "/mobile/thirdStoreIndex.htm?" + KEY_SHOP_ID_H5 + "=" + shop_id;
            Nav.from(this).toUri(ul, false);
            // Finishes right after the hand-off, so this branch never registers for events or
            // loads data.
            finish();
        } else {
            // Registered only on this branch, and onDestroy unregisters it.
            initEventBus(this);
            adapter = new ShopHomeAdapter(this);
            listView.setAdapter(adapter);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            collectLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When logged out, login starts with the "collect-shop" tag, and the
                    // LoginEvent handler below uses that tag to finish the collect.
                    if (!MKUserCenter.isLogin())
                        LoginActivity.start(ShopDetailActivity.this, "collect-shop");
                    else
                        collectShop(!v.isSelected());
                }
            });
            searchLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.start(ShopDetailActivity.this,shop_id);
                }
            });
            // Replaces the extra-based id. A view intent supplies storeId, which is null when the
            // parameter is missing.
            initShopId();
            initData(shop_id);
        }
    }

    private void initShopId() {
        Intent intent = getIntent();
        if (intent != null) {
            String ua = intent.getAction();
            if (Intent.ACTION_VIEW.equals(ua)) {
                Uri uri = intent.getData();

                if (uri != null) {
                    shop_id = uri.getQueryParameter(KEY_SHOP_ID_H5);
                }
            } else {
                shop_id = intent.getStringExtra(KEY_SHOP_ID);
            }
        } else {
            // Shown when there is no intent, and shop_id then keeps its earlier value.
            UIUtil.toast(this, "参数不合法");
        }
    }

    private void initData(String shop_id) {
        showLoading(false);
        MKShopCenter.getShopDetail(shop_id, new BusinessListener(this) {
            @Override
            public void onSuccess(MKBaseObject baseObject) {
                super.onSuccess(baseObject);
                MKShopDetailResponse shopDetailResponse = (MKShopDetailResponse) baseObject;
                MKShopDetail shop = shopDetailResponse.getData().getShop();

                // A null shop leaves the previous shop and toggle state unchanged. is_collected
                // equal to 1 marks the shop as collected, and any other value means not collected.
                if (null != shop) {
                    ShopDetailActivity.this.shop = shop;
                    boolean isCollected = shop.getIs_collected() == 1;
                    collectLay.setSelected(isCollected);
                    adapter.notifyDataSetChanged(shop);
                }
            }

            @Override
            public void onFail(MKBaseObject baseObject) {
                super.onFail(baseObject);
                // onFail passes 1 and onError passes 2, so the adapter can tell the two failure
                // kinds apart.
                adapter.notifyDataSetError(1);
            }

            @Override
            public void onError() {
                super.onError();
                adapter.notifyDataSetError(2);
            }
        });
    }

    /**
     * Reloads with the current shop_id only when the event asks for a refresh.
     */
    public void onEventMainThread(ShopDetailRefreshEvent event) {
        if (event.refresh)
            initData(shop_id);
    }

    public void onEventMainThread(ShopDetailAllItemsEvent event) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra(KEY_SHOP_ID, shop_id);
        startActivity(intent);
    }

    /**
     * Only logins started with the "collect-shop" tag continue, and the toggle is inverted from
     * its current state.
     */
    public void onEventMainThread(LoginEvent event) {
        if ("collect-shop".equals(event.loginCotext))
            collectShop(!collectLay.isSelected());
    }

    /**
     * Needs shop to be loaded already, otherwise it does nothing.
     */
    private void collectShop(boolean needCollect) {
        if (shop == null)
            return;
        // The collect APIs take a list, so a single-element list holding this shop's id is sent.
        List<String> ids = new ArrayList<String>();
        ids.add(shop.getShop_id());
        if (needCollect) {
            MKShopCenter.collectShop(ids, new BusinessListener(ShopDetailActivity.this) {

                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    // The toggle changes only on success, so a failed request leaves it as it was.
                    collectLay.setSelected(true);
                }
            });
        } else {
            MKShopCenter.cancelCollectShop(ids, new BusinessListener(ShopDetailActivity.this) {

                @Override
                public void onSuccess(MKBaseObject baseObject) {
                    // Deselected only once the cancel succeeds.
                    collectLay.setSelected(false);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with initEventBus in onCreate.
        destroyEventBus(this);
        super.onDestroy();
    }
}
