/*
 * Search bar component: a tap opens SearchActivity with a page id cut from tmsName. setData adds
 * nothing to the superclass.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.SearchActivity;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.SearchBarValue;
import com.belmemex.eshop.utils.UrlMatcher;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_search, styleDef = @StyleDef(style = "searchBar"))
public class SearchBar extends HomeHolder<SearchBarValue> {

    @BindView(R.id.home_search)
    LinearLayout home_search;

    @Override
    protected void initListener() {
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pages whose tmsName contains "appjson_main_" react to the tap. The page id
                // is whatever UrlMatcher.UrlCutUtil.obtainParamThird returns for the "main_[0-9]+"
                // pattern.
                if (tmsName != null && tmsName.contains("appjson_main_")) {
                    String pageId = UrlMatcher.UrlCutUtil.obtainParamThird(tmsName, "main_[0-9]+");
                    SearchActivity.start(mContext, pageId);
                }
            }
        });
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);
    }

    @Override
    protected Class<SearchBarValue> getTypeClass() {
        return SearchBarValue.class;
    }
}
