/*
 * Binds the six views of one search result row to the matching fields of a row holder by view id,
 * and clears them again on unbind. The constructor runs once per holder. Unbind may run only once
 * after that: a second call finds the target already null and throws.
 */
package com.belmemex.eshop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmemex.eshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BbsSearchResultActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound row; it is set to null on unbind, which is how a repeated unbind is
     * detected.
     */
    private BbsSearchResultActivity.MyAdapter.ViewHolder target;

    @UiThread
    public BbsSearchResultActivity$MyAdapter$ViewHolder_ViewBinding(BbsSearchResultActivity.MyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the row layout lacks the id or holds a view of another
        // type, and the quoted text names the field in the error.
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
        target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvTopicAuthor = Utils.findRequiredViewAsType(source, R.id.tv_topic_author, "field 'tvTopicAuthor'", TextView.class);
        target.tvTopicCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_create_time, "field 'tvTopicCreateTime'", TextView.class);
        target.tvTopicComeFrom = Utils.findRequiredViewAsType(source, R.id.tv_topic_come_from, "field 'tvTopicComeFrom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BbsSearchResultActivity.MyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopicTitle = null;
        target.tvTopicContent = null;
        target.ivHead = null;
        target.tvTopicAuthor = null;
        target.tvTopicCreateTime = null;
        target.tvTopicComeFrom = null;
    }
}
