/*
 * Decides which layout each feed row uses and builds its holder. `getItemViewType` turns a row's
 * flags, the list's `moduleType` and the item's pictures into a type number, or -1.
 * `newHomeHolderInstance` inflates the layout registered for that type in `styles` and wraps it in
 * the matching holder class. `styles` is filled once in the constructor and read by list position,
 * so each entry's position must equal its type.
 */
package com.belmemex.eshop.fragment.bbs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilelia.lib.business.bbs.MKBbsContentItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.bbsdetail.BaseHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsBannarListHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeType1ViewHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeType2ViewHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeType3ViewHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeType4ViewHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeType5ViewHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeTypeGoodsMaterialViewHolder;
import com.belmemex.eshop.fragment.bbs.holders.BbsHomeTypeRecommendViewHolder;

import java.util.ArrayList;

public class BbsHomeAdapterHelper {

    /**
     * Cached from the first context passed to `newHomeHolderInstance` and reused for later calls,
     * even with other contexts.
     */
    private LayoutInflater layoutInflater;
    /**
     * Entry i must describe type i, because `getItemLayoutId` looks entries up by index, not by
     * their type field.
     */
    private final ArrayList<StyleDTO> styles = new ArrayList<>();

    public BbsHomeAdapterHelper() {
        processStyleDTO();
    }

    /**
     * 页面样式类型，风格样式类型
     */
    private void processStyleDTO() {
        styles.add(new StyleDTO(0, R.layout.item_bbs_home_banner, BbsBannarListHolder.class));
        styles.add(new StyleDTO(1, R.layout.item_bbs_home_type1, BbsHomeType1ViewHolder.class));
        styles.add(new StyleDTO(2, R.layout.item_bbs_home_type2, BbsHomeType2ViewHolder.class));
        styles.add(new StyleDTO(3, R.layout.item_bbs_home_type3, BbsHomeType3ViewHolder.class));
        styles.add(new StyleDTO(4, R.layout.item_bbs_home_type4, BbsHomeType4ViewHolder.class));
        styles.add(new StyleDTO(5, R.layout.item_bbs_home_type5, BbsHomeType5ViewHolder.class));//无图 只有文字样式
        styles.add(new StyleDTO(6, R.layout.item_bbs_home_type_recommend, BbsHomeTypeRecommendViewHolder.class));//推荐
        styles.add(new StyleDTO(7, R.layout.item_bbs_home_type_goods_material, BbsHomeTypeGoodsMaterialViewHolder.class));//物料

        styles.add(new StyleDTO(8, R.layout.item_bbs_home_type_no_more, BaseHolder.class));//无更多
    }


    /**
     * 获取type
     *
     * @param bannarItem     bannar型item加过来的字段
     */
    public int getItemViewType(MKBbsContentItem bbsContentItem, boolean bannarItem, String moduleType, boolean noMoreItem) {
        // Checks run in priority order: banner flag, then no-more flag, then `moduleType` (which
        // gives every content row one type in those modes), then the item's pictures.
        int viewType;

        if (bannarItem) {
            //bannar图集
            viewType = 0;
        } else if (noMoreItem) {
            //无更多
            viewType = 8;
        } else if (TextUtils.equals("goodsMaterial", moduleType)) {
            //物料
            viewType = 7;
        } else if (TextUtils.equals("recommend", moduleType)) {
            //推荐
            viewType = 6;
        } else if (bbsContentItem != null) {
            // E.g. 4 pictures gives 3 and 2 pictures gives 2; with no pictures, an item with a
            // thumbnail gets 1 and one without gets 5.
            if (bbsContentItem.getLstPics() != null && bbsContentItem.getLstPics().size() > 0) {
                //有一个或者一个以上图片
                if (bbsContentItem.getLstPics().size() > 2) {
                    // Exactly three pictures and more than three both map to type 3.
                    if (bbsContentItem.getLstPics().size() == 3) {
                        //三格图
                        viewType = 3;
                    } else {
                        //多格图
                        viewType = 3;
                    }
                } else {
                    //一个或两个图
                        viewType = 2;
                }
            } else {
                if (TextUtils.isEmpty(bbsContentItem.getThumbnail())) {
                    //图和缩略图都没有 只有文字样式
                    viewType = 5;
                } else {
                    //独立画面
                    viewType = 1;
                }
            }
        } else {
            //如果bbsContentItem为空，则返回-1，不做处理
            viewType = -1;
        }

        return viewType;
    }

    /**
     * Counts the registered styles, nine here.
     */
    public int getViewTypeCount() {
        return styles.size();
    }

    public int getItemLayoutId(int viewType) {
        // `viewType` is used directly as a list index, so it must lie from 0 to 8.
        return styles.get(viewType).layoutId;
    }

    /**
     * Expects a type from 0 to 8; only the banner holder also receives the context in its
     * constructor, and every holder is then initialised with the context and adapter.
     */
    public BaseHolder newHomeHolderInstance(int viewType, Context context, ViewGroup viewGroup, RecyclerView.Adapter<BaseHolder> adapter) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        BaseHolder baseHolder = null;
        if (viewType == 0) {
            baseHolder = new BbsBannarListHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false), context);
        } else if (viewType == 1) {
            baseHolder = new BbsHomeType1ViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 2) {
            baseHolder = new BbsHomeType2ViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 3) {
            baseHolder = new BbsHomeType3ViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 4) {
            baseHolder = new BbsHomeType4ViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 5) {
            baseHolder = new BbsHomeType5ViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 6) {
            baseHolder = new BbsHomeTypeRecommendViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 7) {
            baseHolder = new BbsHomeTypeGoodsMaterialViewHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        } else if (viewType == 8) {
            baseHolder = new BaseHolder(layoutInflater.inflate(getItemLayoutId(viewType), viewGroup, false));
        }
        baseHolder.init(context, adapter);
        return baseHolder;
    }


    /**
     * Links a type number to its layout and holder class; only `layoutId` is read in this class.
     */
    class StyleDTO {
        int type;
        int layoutId;
        Class clazz;

        public StyleDTO(int type, int layoutId, Class clazz) {
            this.type = type;
            this.layoutId = layoutId;
            this.clazz = clazz;
        }
    }
}
