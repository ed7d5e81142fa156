/*
 * Shows a three-column grid of recommended brands and a button that opens the full brand list
 * dialog. The grid and adapter are set up once the activity is created. syncHttpData waits for a
 * context, checks the network and requests the brand map. It then keeps only recommended brands
 * for the grid and builds a new BrandsListDialog from the whole map. The button hides while the
 * dialog shows and comes back when it is dismissed.
 */
package com.belmemex.eshop.fragment.classify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.brand.MKBrandCenter;
import com.brilelia.lib.business.brand.MKBrandClassify;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.BaseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.JSONUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyBrandFragment extends BaseFragment {

    private View mView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_button)
    TextView tv_button;
    private ClassifyBrandAdapter classifyBrandAdapter;
    /**
     * Same list object that is handed to the adapter, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the grid.
     */
    private List<MKBrandClassify> brandList;
    private GridLayoutManager gridLayoutManager;

    /**
     * Null until the first successful load, so the button does nothing before that.
     */
    private BrandsListDialog dialog;
    /**
     * Full brand map from the latest successful response.
     */
    public Map<String, List<MKBrandClassify>> mData;

    /**
     * 无网络View
     */
    private View noNetwork;
    @BindView(R.id.vs_no_network)
    ViewStub vs_no_network;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_classify_brand, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        brandList = new ArrayList<>();
        classifyBrandAdapter = new ClassifyBrandAdapter(getActivity(), brandList);
        recyclerView.setAdapter(classifyBrandAdapter);
    }

    public void syncHttpData() {
        // mContext comes from BaseFragment. While it is null, the call retries itself every 50 ms,
        // with no limit on attempts.
        if ( mContext == null ) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // context 尚未就绪, 稍后重试
                    syncHttpData();
                }
            }, 50);
        } else {
            // Returns right away when offline; netCheck has already shown the retry view by then.
            if ( netCheck() ) {
                return;
            }
            showLoading(false);

            MKBrandCenter.getBrandList(new BusinessListener(mContext) {
                @Override
                public void onSuccess(MKBaseObject object) {
                    super.onSuccess(object);
                    mData = (Map<String, List<MKBrandClassify>>) object.getData();
                    // Stops when the response has no map or the fragment has lost its context. The
                    // grid and the dialog then stay as they were.
                    if ( null == mData || null == mContext ) {
                        return;
                    }
                    brandList.clear();
                    for (Map.Entry<String, List<MKBrandClassify>> entry : mData.entrySet()) {
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            MKBrandClassify brand = JSONUtil.parseModel(JSONUtil.objectToJson(entry.getValue().get(i)),
                                    MKBrandClassify.class);
                            // Only brands whose isRecommend is the string "1" go into the grid, in
                            // map iteration order. The JSON round trip gives a typed
                            // MKBrandClassify from each map element.
                            if ( TextUtils.equals(brand.getIsRecommend(), "1") ) {
                                brandList.add(brandList.size(), brand);
                            }
                        }
                    }

                    classifyBrandAdapter.notifyDataSetChanged();
                    // Builds a fresh dialog on each success, replacing any earlier one. Its
                    // dismissal shows the button again.
                    dialog = new BrandsListDialog(getActivity(), mData, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            tv_button.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    @OnClick({R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                // Ignored until data has loaded and the dialog exists.
                if ( dialog != null ) {
                    dialog.showDialog();
                    tv_button.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 显示无网络界面
     */
    private void showNetworklessView() {
        UIUtil.toast(getActivity(), getActivity().getResources().getString(R.string.no_network_error));

        // A ViewStub can be inflated only once. The first call inflates it, hides its title bar
        // and wires retry to syncHttpData, and later calls just show it again.
        if ( null == noNetwork ) {
            noNetwork = vs_no_network.inflate();
            View title = noNetwork.findViewById(R.id.title_bar);
            title.setVisibility(View.GONE);
            noNetwork.findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncHttpData();
                }
            });
        } else {
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检测网络状态
     */
    private boolean netCheck() {
        // Returns true when offline, after showing the retry view. Returns false when online,
        // after hiding any retry view so the content is visible.
        if ( !BrileliaLib.networkAviliable ) {
            showNetworklessView();
            return true;
        }

        if ( null != noNetwork ) {
            noNetwork.setVisibility(View.GONE);
        }

        return false;
    }
}
