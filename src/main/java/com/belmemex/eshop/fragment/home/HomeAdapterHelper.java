/*
 * Maps each home-page component JSON object to a view type, a layout resource and a holder class
 * for HomeAdapter. The constructor fills an ordered list of style entries, and an entry's position
 * in that list is its view type number, so the adapter's view type count is the list size.
 * getItemViewType builds a key string from the JSON and returns the position of the first entry
 * that lists it, or -1. getItemLayoutId and newHomeHolderInstance then index the same list with
 * that number, so they expect a value from getItemViewType other than -1.
 */
package com.belmemex.eshop.fragment.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle3_1;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle3_2;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle3_3;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle3_4;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_1;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_2;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_3;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_4;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_5;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_6;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_7;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle4_8;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_1;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_2;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_3;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_4;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_5;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_6;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_7;
import com.belmemex.eshop.fragment.home.holders.ComponentStyle5_8;
import com.belmemex.eshop.fragment.home.holders.ComponentTitle;
import com.belmemex.eshop.fragment.home.holders.DividerBlank;
import com.belmemex.eshop.fragment.home.holders.DividerLine;
import com.belmemex.eshop.fragment.home.holders.FiveItemNav;
import com.belmemex.eshop.fragment.home.holders.FourItemNav;
import com.belmemex.eshop.fragment.home.holders.GuessYouLikeHead;
import com.belmemex.eshop.fragment.home.holders.HomeHolder;
import com.belmemex.eshop.fragment.home.holders.Image;
import com.belmemex.eshop.fragment.home.holders.ImageBanner;
import com.belmemex.eshop.fragment.home.holders.ItemStyle1;
import com.belmemex.eshop.fragment.home.holders.ItemStyle1New;
import com.belmemex.eshop.fragment.home.holders.ItemStyle2;
import com.belmemex.eshop.fragment.home.holders.ItemStyle2GuessYouLike;
import com.belmemex.eshop.fragment.home.holders.ItemStyleLb;
import com.belmemex.eshop.fragment.home.holders.ItemStytle3_4;
import com.belmemex.eshop.fragment.home.holders.ItemStytleStorey;
import com.belmemex.eshop.fragment.home.holders.ItemStytleStoreyName;
import com.belmemex.eshop.fragment.home.holders.ItemStytle_indexTab;
import com.belmemex.eshop.fragment.home.holders.Marquee;
import com.belmemex.eshop.fragment.home.holders.QianggouImage;
import com.belmemex.eshop.fragment.home.holders.SearchBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeAdapterHelper {

    /**
     * Type key to position in styles; a LinkedHashMap keeps keys in the order the entries were
     * added.
     */
    private final Map<String /*type*/, Integer /*返回样式的类型*/> types;
    /**
     * The position of an entry is its view type number, so inserting an entry in the middle shifts
     * the number of every later one.
     */
    private final ArrayList<StyleDTO> styles;

    public HomeAdapterHelper() {
        styles = new ArrayList<>();
        // Built before processStyleDTO runs, since that method writes into both collections.
        types = new LinkedHashMap<>();
        // Must run in the constructor because every other method indexes into styles.
        processStyleDTO();
    }

    /**
     * Registers 41 entries in a fixed order. Entries may share a layout, as cardstyle3-1 and
     * cardstyle3-2 both use component_style3_1, or share both layout and holder, as product3 and
     * product4 do, yet each still gets its own view type because it is a separate entry. The
     * dividerLine entry lists two keys, so solid and dashed lines share one view type and can
     * reuse each other's recycled views.
     */
    private void processStyleDTO() {
        /*
        楼层信息
         */
        styles.add(new StyleDTO(
                Collections.singletonList("louceng"),
                R.layout.component_storey,
                ItemStytleStorey.class));
        /*
        楼层名称
         */
        styles.add(new StyleDTO(
                Collections.singletonList("louname"),
                R.layout.component_divider_blank,
                ItemStytleStoreyName.class));
        /*
        三列类型1（图下文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle3-1"),
                R.layout.component_style3_1,
                ComponentStyle3_1.class));
        /*
        三列类型1（图下文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle3-2"),
                R.layout.component_style3_1,
                ComponentStyle3_2.class));
        /*
        三列类型1（图文右）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle3-3"),
                R.layout.component_style3_3,
                ComponentStyle3_3.class));
        /*
        三列类型1（图文下）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle3-4"),
                R.layout.component_style3_4,
                ComponentStyle3_4.class));
        /*
        四列类型1（图下文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-1"),
                R.layout.component_style4_1,
                ComponentStyle4_1.class));
        /*
        四列类型2（图上文下）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-2"),
                R.layout.component_style4_2,
                ComponentStyle4_2.class));
        /*
        四列类型3（图下文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-3"),
                R.layout.component_style4_3,
                ComponentStyle4_3.class));
        /*
        四列类型3（图下文右）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-4"),
                R.layout.component_style4_4,
                ComponentStyle4_4.class));
        /*
        四列类型3（图下文下）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-5"),
                R.layout.component_style4_2,
                ComponentStyle4_5.class));
        /*
        四列类型3（图上文左）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-6"),
                R.layout.component_style4_6,
                ComponentStyle4_6.class));
        /*
        四列类型3（图上文右）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-7"),
                R.layout.component_style4_7,
                ComponentStyle4_7.class));
        /*
        四列类型3（图上文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle4-8"),
                R.layout.component_style4_8,
                ComponentStyle4_8.class));
        /*
        五列类型1（图上文下）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-1"),
                R.layout.component_style5_1,
                ComponentStyle5_1.class));
        /*
        五列类型2（图下文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-2"),
                R.layout.component_style5_2,
                ComponentStyle5_2.class));
        /*
        五列类型3（图右文左）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-3"),
                R.layout.component_style5_3,
                ComponentStyle5_3.class));
        /*
        五列类型3（图左文右）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-4"),
                R.layout.component_style5_4,
                ComponentStyle5_4.class));
        /*
        五列类型3（图上文左）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-5"),
                R.layout.component_style5_5,
                ComponentStyle5_5.class));
        /*
        五列类型3（图上文右）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-6"),
                R.layout.component_style5_6,
                ComponentStyle5_6.class));
        /*
        五列类型3（图上文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-7"),
                R.layout.component_style5_7,
                ComponentStyle5_7.class));
        /*
        五列类型3（图下文上）
         */
        styles.add(new StyleDTO(
                Collections.singletonList("cardstyle5-8"),
                R.layout.component_style5_8,
                ComponentStyle5_8.class));
        /*
        模块标题
         */
        styles.add(new StyleDTO(
                Collections.singletonList("componentTitle"),
                R.layout.component_title,
                ComponentTitle.class));
        /*
        空白分隔线
         */
        styles.add(new StyleDTO(
                Collections.singletonList("dividerBlank"),
                R.layout.component_divider_blank,
                DividerBlank.class));
        /*
        竖向分割线
         */
        styles.add(new StyleDTO(
                Arrays.asList("dividerLinesolid", "dividerLinedashed"),
                R.layout.component_dividerline,
                DividerLine.class));
        /*
        四宫格头部
         */
        styles.add(new StyleDTO(
                Collections.singletonList("fourItemNav"),
                R.layout.component_fouritemnav_2,
                FourItemNav.class));
        /*
        图片
         */
        styles.add(new StyleDTO(
                Collections.singletonList("image"),
                R.layout.component_image,
                Image.class));
        /*
        轮播广告
         */
        styles.add(new StyleDTO(
                Collections.singletonList("imageBanner"),
                R.layout.item_home_imagebanner,
                ImageBanner.class));
        /*
        商品列表1型
         */
        styles.add(new StyleDTO(
                Collections.singletonList("product1"),
                R.layout.listitem_itemstyle1,
                ItemStyle1.class));
        /*
        商品列表2型
         */
        styles.add(new StyleDTO(
                Collections.singletonList("product2"),
                R.layout.listitem_itemstyle2,
                ItemStyle2.class));
        /*
        滚屏
         */
        styles.add(new StyleDTO(
                Collections.singletonList("marquee"),
                R.layout.component_marquee,
                Marquee.class));
        /*
        抢购时间
         */
        styles.add(new StyleDTO(
                Collections.singletonList("qianggoutime"),
                R.layout.component_image_qianggou,
                QianggouImage.class));
        /*
        国际馆商品1型
         */
        styles.add(new StyleDTO(
                Collections.singletonList("productlb"),
                R.layout.listitem_itemstyle_lb,
                ItemStyleLb.class));
        /*
        商品展示3*4
         */
        styles.add(new StyleDTO(
                Collections.singletonList("product3"),
                R.layout.brand_goods_list_3_4,
                ItemStytle3_4.class));
        /*
        商品展示4*4
         */
        styles.add(new StyleDTO(
                Collections.singletonList("product4"),
                R.layout.brand_goods_list_3_4,
                ItemStytle3_4.class));
        /*
        通用商品UI格式1
         */
        styles.add(new StyleDTO(
                Collections.singletonList("product0"),
                R.layout.listitem_itemstyle1_new,
                ItemStyle1New.class));
        /*
        五宫格
         */
        styles.add(new StyleDTO(
                Collections.singletonList("fiveItemNav"),
                R.layout.component_fouritemnav_2_5,
                FiveItemNav.class));
        /*
        索引栏
         */
        styles.add(new StyleDTO(
                Collections.singletonList("indexTab"),
                R.layout.component_tab,
                ItemStytle_indexTab.class));
        /*
        搜索条
         */
        styles.add(new StyleDTO(
                Collections.singletonList("searchBar"),
                R.layout.component_search,
                SearchBar.class));
        /*
        猜你喜欢
         */
        styles.add(new StyleDTO(
                Collections.singletonList("guessyoulike_head"),
                R.layout.component_guess_you_like_head,
                GuessYouLikeHead.class));
        /*
        猜你喜欢
         */
        styles.add(new StyleDTO(
                Collections.singletonList("guessyoulike"),
                R.layout.listitem_itemstyle2_guessyoulike,
                ItemStyle2GuessYouLike.class));
        //生成映射  //将不同的type映射到同一个布局
        for (int i = 0; i < styles.size(); i++) {
            // Index each key by its entry's position: for example "louceng" maps to 0,
            // "cardstyle3-1" to 2, and both divider line keys to 24.
            StyleDTO styleDTO = styles.get(i);
            for (String type : styleDTO.types) {
                // A key listed by two entries would keep the later entry's index, because put
                // overwrites.
                types.put(type, i);
            }
        }
    }

    /**
     * Builds the lookup key from valueType, appending a suffix taken from the nested "value"
     * object for three composite kinds of component.
     */
    public int getItemViewType(JSONObject jsonObject) {
        // optString gives no exception when valueType is absent; the resulting key is listed by no
        // entry, so the result is -1.
        String type = jsonObject.optString("valueType");
        JSONObject innerObject = jsonObject.optJSONObject("value");
        switch (type) {
            // Other kinds, such as "image" or "searchBar", are looked up exactly as they arrive.
            default:
                break;
            case "card":
                // For example valueType "card" with value.type "style4-2" becomes "cardstyle4-2",
                // which is index 7.
                type += innerObject.optString("type");
                break;
            case "dividerLine":
                // A missing line type defaults to solid, giving "dividerLinesolid".
                type += innerObject.optString("type", "solid");
                break;
            case "product":
                // productType defaults to "1", so a product row without it uses the product1
                // entry; "0", "2", "3", "4" and "lb" also have entries.
                type += innerObject.optString("productType", "1");
                break;
        }
        // Both composed keys and plain valueTypes go through the same scan below.
        return getItemViewType(type);
    }

    /**
     * Scans in list order and returns the first entry whose key list contains valueType, or -1
     * when none does; HomeAdapter treats -1 as an unknown component and shows a blank row.
     */
    private int getItemViewType(String valueType) {
        for (int i = 0; i < styles.size(); i++) {
            StyleDTO styleDTO = styles.get(i);
            // contains compares with equals, so keys are case-sensitive and must match exactly.
            if (styleDTO.types.contains(valueType)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * One view type per entry, 41 in all, so valid types run from 0 to 40.
     */
    public int getViewTypeCount() {
        return styles.size();
    }

    /**
     * type must be an index returned by getItemViewType; -1 or a value past the end makes get
     * throw IndexOutOfBoundsException.
     */
    public int getItemLayoutId(int type) {
        StyleDTO styleDTO = styles.get(type);
        return styleDTO.layoutId;
    }

    /**
     * Creates the holder by reflection, so each registered class needs an accessible no-argument
     * constructor; the holder is then bound to the freshly inflated row view and given tmsName.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public HomeHolder newHomeHolderInstance(int type, Context context, View convertView, String tmsName) {
        StyleDTO styleDTO = styles.get(type);
        Class holderClass = styleDTO.clazz;
        try {
            // Exceptions thrown inside the holder's constructor or init are not caught here and
            // reach the caller directly.
            HomeHolder homeHolder = (HomeHolder) holderClass.newInstance();
            homeHolder.init(context, convertView, tmsName);
            return homeHolder;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            Log.e(getClass().getSimpleName(), holderClass.getName());
            throw new IllegalArgumentException("生成holder失败");
        }
    }

    /**
     * One table entry: the type keys it answers to, the layout to inflate for it and the holder
     * class to create for it.
     */
    class StyleDTO {
        List<String> types;
        int layoutId;
        Class<?> clazz;

        /**
         * The lists are stored as given; Collections.singletonList and Arrays.asList both return
         * fixed-size lists, so keys cannot be added to an entry later.
         */
        public StyleDTO(List<String> types, int layoutId, Class<?> clazz) {
            this.types = types;
            this.layoutId = layoutId;
            this.clazz = clazz;
        }
    }
}
