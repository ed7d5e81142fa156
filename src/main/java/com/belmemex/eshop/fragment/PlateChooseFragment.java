/*
 * Lets the user pick one board category to post in, using chips built from a list of modules, and
 * reports the module name and category to a listener. The factory stores the modules, the current
 * module and the current category in the arguments. initView builds one chip per category of every
 * module inside a single BrickLayout, tags each chip with its module name and category, and
 * highlights the chip matching the current choice. The chip click handler keeps module and
 * mkModuleCats as the chosen pair, and the confirm button passes that pair on through
 * PlateChooseListener.
 */
package com.belmemex.eshop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.postMessage.MKModuleCats;
import com.brilelia.lib.business.postMessage.MKModules;
import com.brilelia.uikit.component.BrickLayout;
import com.belmemex.eshop.R;
import com.belmemex.eshop.utils.UIUtil;

import java.io.Serializable;
import java.util.List;

public class PlateChooseFragment extends BaseFragment {
    @BindView(R.id.bl_tips)
    BrickLayout bl_tips;//标签
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;//确定按钮

    private PlateChooseListener plateChooseListener;
    private List<MKModules> modules;
    private String module;
    private MKModuleCats mkModuleCats;

    public static PlateChooseFragment getInstance(String module, MKModuleCats mkModuleCats, List<MKModules> modules) {
        Bundle args = new Bundle();
        // modules is cast to Serializable, so the list passed in must be a serializable
        // implementation such as ArrayList, or this throws ClassCastException.
        args.putSerializable("modules", (Serializable) modules);
        args.putString("module", module);
        args.putSerializable("mkModuleCats", mkModuleCats);
        PlateChooseFragment fragment = new PlateChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before the user confirms, because the confirm handler calls the listener without
     * a null check.
     */
    public void setPlateChooseListener(PlateChooseListener plateChooseListener) {
        this.plateChooseListener = plateChooseListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_palte_choose, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // modules is iterated without a null check, so the arguments must carry a list.
        modules = (List<MKModules>) getArguments().get("modules");
        module = getArguments().getString("module");
        mkModuleCats = (MKModuleCats) getArguments().get("mkModuleCats");

        // All categories of all modules go into one layout, so only one chip across every module
        // can be selected at a time.
        for (MKModules item : modules) {
            for (MKModuleCats mkModuleCatItem : item.getModuleCats()) {
                TextView tv_item = (TextView) getActivity().getLayoutInflater().inflate(R.layout.plate_choose_item_textview, null);
                tv_item.setText(mkModuleCatItem.getCatName());
                tv_item.setTag(R.id.tag_first, item.getModule());
                tv_item.setTag(R.id.tag_second, mkModuleCatItem);
                tv_item.setOnClickListener(onItemClickListener);
                bl_tips.addView(tv_item);
                // A chip starts selected only when both its id and its name equal those of the
                // category passed in; a null category selects none. Unselected chips keep the item
                // layout's text colour.
                if (mkModuleCats != null && TextUtils.equals(mkModuleCats.getCatId(), mkModuleCatItem.getCatId()) && TextUtils.equals(mkModuleCats.getCatName(), mkModuleCatItem.getCatName())) {
                    tv_item.setTextColor(getResources().getColor(R.color.theme_red));
                    tv_item.setSelected(true);
                } else {
                    tv_item.setSelected(false);
                }
            }
        }
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every chip is a direct child of bl_tips, so the parent is that BrickLayout, and the
            // loop updates all of its children in one pass.
            BrickLayout brickLayout = (BrickLayout) v.getParent();
            for (int i = 0; i < brickLayout.getChildCount(); i++) {
                TextView sku_attr_item = ((TextView) brickLayout.getChildAt(i));
                if (v == brickLayout.getChildAt(i)) {
                    // The tapped chip's module and category are stored whether the tap selects or
                    // deselects it, so after a second tap on the same chip, confirm still reports
                    // that chip.
                    module = (String) v.getTag(R.id.tag_first);
                    mkModuleCats = (MKModuleCats) v.getTag(R.id.tag_second);
                    v.getTag(1);
                    v.setSelected(!v.isSelected());
                    if (v.isSelected())
                        sku_attr_item.setTextColor(getResources().getColor(R.color.theme_red));
                    else
                        sku_attr_item.setTextColor(getResources().getColor(R.color.default_gray_6));
                } else {
                    sku_attr_item.setTextColor(getResources().getColor(R.color.default_gray_6));
                    brickLayout.getChildAt(i).setSelected(false);
                }
            }
        }
    };

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm://选择完成
                // Nothing is reported until a chip has been tapped or a category was passed in.
                if (module == null || mkModuleCats == null) {
                    UIUtil.toast(getActivity(), "请选择要发布的板块");
                } else {
                    plateChooseListener.onPlateChooseSelected(module, mkModuleCats);
                }
                break;

        }

    }

    //回调接口
    public interface PlateChooseListener {
        void onPlateChooseSelected(String module, MKModuleCats mkModuleCats);
    }
}
