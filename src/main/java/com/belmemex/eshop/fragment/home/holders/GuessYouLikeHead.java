/*
 * Header holder for the guessyoulike_head style with no listeners or bound views; the base setData
 * only parses its data into GuessYouLikeHeadValue, and the layout shows as inflated.
 */
package com.belmemex.eshop.fragment.home.holders;

import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.GuessYouLikeHeadValue;

@HomeDef(layoutId = R.layout.component_guess_you_like_head, styleDef = @StyleDef(style = "guessyoulike_head"))
public class GuessYouLikeHead extends HomeHolder<GuessYouLikeHeadValue> {

    @Override
    protected void initListener() {

    }

    @Override
    protected Class<GuessYouLikeHeadValue> getTypeClass() {
        return GuessYouLikeHeadValue.class;
    }
}
