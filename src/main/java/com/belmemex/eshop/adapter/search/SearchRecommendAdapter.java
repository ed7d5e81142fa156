/*
 * Shows search recommendation keywords from the owning SearchActivity's recommendList, colouring
 * each part of a keyword that matches the activity's editText string. A tapped keyword is sent
 * back to the activity's toSearchContent. The activity owns the list, so the adapter reads it on
 * every count, bind and click.
 */
package com.belmemex.eshop.adapter.search;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.SearchActivity;
import com.belmemex.eshop.annotation.ViewInject;
import com.belmemex.eshop.utils.InjectUtils;
import com.belmemex.eshop.utils.L;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchRecommendAdapter extends RecyclerView.Adapter<SearchRecommendAdapter.ViewHolder>
{

    private SearchActivity context;

    public SearchRecommendAdapter(SearchActivity context)
    {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_text, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {

        // Stored so the holder's click handler can look up the same keyword; it stays valid only
        // until the holder is bound to another position.
        holder.position = position;


        final String recommendStr = context.recommendList.get(position).getKeyword();
        if (recommendStr != null)
        {

            // The typed text is used as a regular expression, and every match inside the keyword
            // gets the gray colour resource.
            SpannableString spannableString = matcherSearchTitle(context.getResources().getColor(R.color.default_gray_6), recommendStr, context.editText);
            holder.recommend_text.setText(spannableString);

        }

    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty.
        return context.recommendList == null ? 0 : context.recommendList.size();
    }


    /**
     * 修改搜索字段颜色 demo:SpannableString spannableString = matcherSearchTitle(cont, "明天:28摄氏度，多云121" , "28");
     *
     * @param color       需要修改的颜色
     * @param tvStr       需要修改的文字
     * @param matcherStrs 需要匹配的文字
     */
    public static SpannableString matcherSearchTitle(int color, String tvStr, String matcherStrs)
    {
        SpannableString spannableString = new SpannableString(tvStr);
        try
        {
            // Pattern.compile throws on input that is not a valid regex, such as an unclosed
            // bracket. That case falls to the catch and is logged, and the keyword is returned
            // with no colour.
            Pattern p = Pattern.compile(matcherStrs);
            Matcher m = p.matcher(spannableString);
            // Each non-overlapping match gets its own span; exclusive-exclusive means text
            // inserted at a match's edges would not take the colour.
            while (m.find())
            {
                int start = m.start();
                int end = m.end();
                spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e)
        {
            L.e("输入特殊字符", "输入特殊字符   " + matcherStrs);
        }

        return spannableString;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        int position;


        @ViewInject(click = true, value = R.id.recommend_text)
        public TextView recommend_text;

        public ViewHolder(View itemView)
        {
            super(itemView);
            InjectUtils.injectViews(this, itemView);

        }

        @Override
        public void onClick(View v)
        {
            context.toSearchContent(context.recommendList.get(position).getKeyword());
        }


    }


}
