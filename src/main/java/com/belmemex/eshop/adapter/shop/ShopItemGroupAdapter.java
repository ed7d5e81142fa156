/*
 * Feeds a list view with a shop's item groups, or with one full-height placeholder row while there
 * are none. An empty list is the error state: getCount then returns 1 and every position maps to
 * view type 0. That type renders a single cached error view with the current message. Otherwise
 * each group gets a row with its name and a bottom divider that is hidden on the last row. Until
 * notifyDataSetError picks a message, the placeholder shows the one the error field starts with.
 */
package com.belmemex.eshop.adapter.shop;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilelia.lib.multiple.shop.classify.MKShopItemGroup;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.shop.pojo.ShopErrorDTO;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopItemGroupAdapter extends BaseAdapter {

    private Context context;
    private final LayoutInflater inflater;
    private final List<MKShopItemGroup> list;
    /**
     * Message shown while the list is empty; only notifyDataSetError types 1 and 2 replace it.
     */
    private ShopErrorDTO error = new ShopErrorDTO(R.drawable.error_shop_img, "正在获取");
    /**
     * Inflated once and reused on every error-state call.
     */
    private View errorView;

    public ShopItemGroupAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        View view;
        // 如果是错误则返回错误视图，否则成功进入
        if (viewType == 0) {
            view = getErrorView();
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shop_item_group, null);
                holder = new ViewHolder(convertView);
            } else {
                // The ViewHolder constructor stores itself in the view tag, and that tag is read
                // back here.
                holder = (ViewHolder) convertView.getTag();
            }

            MKShopItemGroup shopItemGroup = getItem(position);
            holder.itemGroupName.setText(shopItemGroup.getGroup_name());
            // Hidden only on the last group row; with 3 groups, only position 2 has no divider.
            holder.bottomDivider.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
            view = convertView;
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the list, not the position, so all rows share one type at any moment.
        return isDataSetError() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private View getErrorView() {
        if (errorView == null) {
            errorView = inflater.inflate(R.layout.item_error, null);
        }

        ImageView errorImg = (ImageView) errorView.findViewById(R.id.errorImg);
        errorImg.setImageResource(error.getErrorImg());

        TextView errorMsg = (TextView) errorView.findViewById(R.id.errorMsg);
        errorMsg.setText(error.getErrorMsg());

        // 错误视图高度为屏幕高度减去标题栏高度
        Resources resources = context.getResources();
        // getDimension returns pixels, and the result is truncated to int; a 1920-pixel screen
        // with a 48-pixel title height gives a 1872-pixel row.
        int height = (int) (resources.getDisplayMetrics().heightPixels - resources.getDimension(R.dimen.default_title_height));
        errorView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));

        return errorView;
    }

    public void notifyDataSetChanged(List<MKShopItemGroup> shopItemGroupList) {
        // A null or empty list is ignored, so this cannot clear the existing groups; clearing goes
        // through notifyDataSetError.
        if (shopItemGroupList != null && shopItemGroupList.size() > 0) {
            list.clear();
            list.addAll(shopItemGroupList);
            super.notifyDataSetChanged();
        }
    }

    /**
     * @param errorType 错误类型，1：无分类；2：网络错误
     */
    public void notifyDataSetError(int errorType) {
        // Clearing the list is what switches to the error state; an unknown type keeps the
        // previous message.
        list.clear();
        if (errorType == 1) {
            error = new ShopErrorDTO(R.drawable.error_shop_img, "店铺暂无分类");
        } else if (errorType == 2) {
            error = new ShopErrorDTO(R.drawable.error_shop_img, "网络异常，请查看网络设置或点击重试");
        }

        // This calls the no-argument base method, not the list overload above.
        notifyDataSetChanged();
    }

    /**
     * 是否错误
     */
    public boolean isDataSetError() {
        return list.size() == 0;
    }

    /**
     * Returns the backing list itself, so changes to it act on the adapter's rows.
     */
    public List<MKShopItemGroup> getDataSet() {
        return list;
    }

    @Override
    public int getCount() {
        // Reports one row in the error state so the placeholder is drawn.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public MKShopItemGroup getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        @ViewInject(R.id.itemGroupName)
        TextView itemGroupName;
        @ViewInject(R.id.bottomDivider)
        View bottomDivider;

        ViewHolder(View view) {
            InjectUtils.injectViews(this, view);
            view.setTag(this);
        }
    }
}
