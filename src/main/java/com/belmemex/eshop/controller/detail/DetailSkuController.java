/*
 * Fills the item detail SKU section from an MKItemBean and switches between two layouts. When
 * MarketingUtil reports group buying as available, it hides the SKU row and shows a group-buying
 * panel with a rule link, a step image and an optional team list. Otherwise it shows the SKU row
 * with the code of the first in-stock SKU, plus a self-pickup panel for some marketing entries.
 * Both panels come from ViewStubs that are inflated lazily and cached in fields, because a
 * ViewStub can be inflated only once. onCreatedView must bind the views before onBindView runs,
 * and tapping the SKU row asks DetailActivity to open its SKU fragment.
 */
package com.belmemex.eshop.controller.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.item.get.MKItemBean;
import com.brilelia.lib.business.item.get.MKItemSku;
import com.brilelia.lib.business.item.get.MKMarketingItem;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.DetailActivity;
import com.belmemex.eshop.adapter.DetailGroupBuyingAdapter;
import com.belmemex.eshop.application.CompanyConfiguration;
import com.belmemex.eshop.controller.detail.tools.MarketingUtil;
import com.belmemex.eshop.custom.ChildListView;
import com.belmemex.eshop.nav.Nav;

public class DetailSkuController extends DetailBaseController<MKItemBean> {

    @BindView(R.id.ll_sku)
    LinearLayout ll_sku;
    @BindView(R.id.tv_sku_desc)
    TextView tv_sku_desc;

    @BindView(R.id.vs_group_buying)
    ViewStub vs_group_buying;
    /**
     * Root of the group-buying panel. It stays null until the first group-buying bind and is
     * reused afterwards, so the stub is inflated at most once.
     */
    private View vs_view_group_buying;

    @BindView(R.id.vs_self_lift_step)
    ViewStub vs_self_lift_step;
    /**
     * Root of the self-pickup panel. It stays null until a bind meets the pickup condition and is
     * then reused for later binds.
     */
    private View vs_view_self_lift_step;

    public DetailSkuController(DetailActivity context) {
        super(context);
    }

    @Override
    protected int resLayoutId() {
        return R.layout.activity_detail_item_sku;
    }

    @Override
    protected void onCreatedView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    protected void onBindView(final MKItemBean data) {
        // An item without basic info is not drawn at all, so the views keep whatever an earlier
        // bind set.
        if (data == null || data.getMkItemBasic() == null) {
            return;
        }

        if (MarketingUtil.groupbuyingAviliable(data.getMkItemMarket())) {
            //拼团
            ll_sku.setVisibility(View.GONE);
            // Hides a self-pickup panel left visible by an earlier bind that was not group buying.
            if (vs_view_self_lift_step != null) {
                vs_view_self_lift_step.setVisibility(View.GONE);
            }
            if (vs_view_group_buying == null) {
                vs_view_group_buying = vs_group_buying.inflate();
            }
            vs_view_group_buying.setVisibility(View.VISIBLE);

            TextView tv_group_buy_rule = (TextView) vs_view_group_buying.findViewById(R.id.tv_group_buy_rule);
            TextView tv_team_title = (TextView) vs_view_group_buying.findViewById(R.id.tv_team_title);
            TextView tv_team_subtitle = (TextView) vs_view_group_buying.findViewById(R.id.tv_team_subtitle);
            ImageView iv_group_buy = (ImageView) vs_view_group_buying.findViewById(R.id.iv_group_buy);

            // The listener reads the raffle flag from the captured data at click time. A value of
            // "1" opens the lottery rules page on the configured host, and any other value opens
            // the team rule page.
            tv_group_buy_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("1", data.getMkItemMarket().getTeamProductInfo().getIsRaffle())) {

                        Nav.from(getActivity()).toUri("https://"
                                + CompanyConfiguration.getInstance().getHost()
                                + "/mobile/lottery/lotteryRules.htm");
                    } else {
                        Nav.from(getActivity()).toUri("https://"
                                + CompanyConfiguration.getInstance().getHost()
                                + "/mobile/team/rule.htm");
                    }
                }
            });
            // TextUtils.equals treats null as unequal to "1", so a null raffle flag takes the
            // normal branch with the subtitle shown.
            if (TextUtils.equals("1", data.getMkItemMarket().getTeamProductInfo().getIsRaffle())) {
                tv_group_buy_rule.setText("抽奖团规则");
                tv_team_title.setText("拼团抽奖流程");
                tv_team_subtitle.setVisibility(View.GONE);
                iv_group_buy.setImageResource(R.drawable.group_buy_raffle);
            } else {
                tv_team_title.setText("拼团步骤");
                tv_team_subtitle.setVisibility(View.VISIBLE);
                iv_group_buy.setImageResource(R.drawable.group_buy_normal);
            }

            // isHave becomes true only when some SKU entry has this item's uid and a stock above
            // zero. With a missing SKU bean or list it stays false, which hides the member list.
            boolean isHave = false;
            if (data.getMkItemSkuBean() != null && data.getMkItemSkuBean().getItem_sku_list() != null) {
                for (MKItemSku itemSku : data.getMkItemSkuBean().getItem_sku_list()) {
                    if (data.getItem_uid().equals(itemSku.getItem_uid())
                            && itemSku.getStock_num() > 0) {
                        isHave = true;
                        break;
                    }
                }
            }

            // Members are listed only when the item is in stock and the team list is non-empty.
            // The adapter gets the item uid and the shop id converted to a string.
            if (isHave && data.getMkItemMarket().getTeamBuyList().size() > 0) {
                vs_view_group_buying.findViewById(R.id.ll_group_members).setVisibility(View.VISIBLE);
                ChildListView lv_gb = (ChildListView) vs_view_group_buying.findViewById(R.id.lv_gb);
                lv_gb.setAdapter(new DetailGroupBuyingAdapter(getActivity(), data.getMkItemMarket().getTeamBuyList(), data.getItem_uid(), String.valueOf(data.getMkItemBasic().getShop_id())));
            } else {
                vs_view_group_buying.findViewById(R.id.ll_group_members).setVisibility(View.GONE);
            }
        } else {
            ll_sku.setVisibility(View.VISIBLE);
            if (vs_view_group_buying != null) {
                vs_view_group_buying.setVisibility(View.GONE);
            }
            // The first entry with a matching uid and positive stock sets the text, and a null
            // code is shown as empty. For example, with entries (uid x, stock 0) and (uid x, stock
            // 3, code "red"), the text becomes "red". If nothing matches, the text keeps its
            // previous value.
            if (data.getMkItemSkuBean() != null && data.getMkItemSkuBean().getItem_sku_list() != null) {
                for (MKItemSku mkItemSku : data.getMkItemSkuBean().getItem_sku_list()) {
                    if (mkItemSku.getItem_uid().equals(data.getItem_uid()) && mkItemSku.getStock_num() > 0) {//有货
                        if (mkItemSku.getSku_code() == null) {
                            tv_sku_desc.setText("");
                        } else {
                            tv_sku_desc.setText(mkItemSku.getSku_code());
                        }

                        break;
                    }
                }
            }
            MKMarketingItem marketingItem = MarketingUtil.getCurrentMarketing(data.getMkItemMarket());
            // The pickup panel appears only when the current marketing entry has codex id 11 or 16
            // and its isPick value is exactly "1".
            if (marketingItem != null && (marketingItem.getCodexId() == 11 || marketingItem.getCodexId() == 16) && TextUtils.equals("1", marketingItem.getIsPick())) {
                if (vs_view_self_lift_step == null) {
                    vs_view_self_lift_step = vs_self_lift_step.inflate();
                }
                vs_view_self_lift_step.setVisibility(View.VISIBLE);
                vs_view_self_lift_step.findViewById(R.id.tv_self_lift_rule).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Nav.from(getActivity()).toUri("https://"
                                + CompanyConfiguration.getInstance().getHost()
                                + "/mobile/toPickDescription.htm");
                    }
                });
            }
        }
    }


    @OnClick(R.id.ll_sku)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sku:
                // Every tap on the row sends the same fixed argument of 5 to the activity.
                getActivity().showSkuFragment(5);
                break;
        }

    }
}
