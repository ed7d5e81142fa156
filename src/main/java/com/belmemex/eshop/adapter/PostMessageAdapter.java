/*
 * Backs a post editor list in which each row edits one ArticleImage from articleImageList, holding
 * an optional picture plus a caption, and row 0 also carries the post's title and first body text.
 * Text typed into any row flows back through the holder's watchers into articleTitle,
 * articleContent or the row's entry. The focus listeners record in currentposition which box was
 * last focused. addImgPath inserts or replaces an entry and updates photoCount before notifying
 * the list, and tapping image_clean removes either an entry or just its picture. Holders store the
 * index they were bound to, so every structural change also rebinds the rows after it.
 */
package com.belmemex.eshop.adapter;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilelia.lib.business.postMessage.ArticleImage;
import com.brilelia.uikit.component.Banner;
import com.brilelia.uikit.component.IconFontTextView;
import com.belmemex.eshop.R;
import com.belmemex.eshop.activity.PostMessageActivity;
import com.belmemex.eshop.utils.L;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PostMessageAdapter extends RecyclerView.Adapter<PostMessageAdapter.ViewHolder> {
    /**
     * Code for addImgPath: put the picture on entry 0 instead of adding a new entry.
     */
    public static final int COVER_FIRST = -1;
    /**
     * Stored in currentposition while the row 0 body text has focus.
     */
    public static final int ADD_FIRST = -3;
    public List<ArticleImage> articleImageList;
    /**
     * Code for addImgPath: append a new entry; it is also the starting value of currentposition.
     */
    public static final int ADD_ITEM = -2;
    private PostMessageActivity context;
    public String articleTitle;
    public String articleContent;
    /**
     * Counts pictures: raised by each addImgPath call and lowered by each image_clean tap.
     */
    public int photoCount;
    public int currentposition = -2;

    public PostMessageAdapter(PostMessageActivity context) {
        this.context = context;
        articleImageList = new LinkedList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_post_message, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Set before any setText below, because setText fires the holder's watchers, which read
        // this field to pick the entry to write into; without this, a recycled holder would write
        // into its previous row's entry.
        holder.position = position;
        if (position == 0) {
            holder.et_title.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(articleTitle))
                holder.et_title.setText(articleTitle);
            if (!TextUtils.isEmpty(articleContent))
                holder.et_content_first.setText(articleContent);
            holder.et_content_first.setVisibility(View.VISIBLE);
            holder.split.setVisibility(View.VISIBLE);
        } else {
            holder.et_title.setVisibility(View.GONE);
            holder.et_content_first.setVisibility(View.GONE);
            holder.split.setVisibility(View.GONE);
        }

        {
            // Creates a missing entry on demand. It is appended, so it lands at index position
            // only when the list is exactly position long; e.g. binding position 2 of a two-entry
            // list appends an entry with sort 3 at index 2.
            if (articleImageList.size() == 0 || (articleImageList.size() < position + 1 || articleImageList.get(position) == null)) {
                ArticleImage articleImage = new ArticleImage();
                articleImage.setSort(position + 1);
                articleImageList.add(articleImage);
            }
            ArticleImage articleImage = articleImageList.get(position);
            if (!TextUtils.isEmpty(articleImage.getImgPath())) {
                Glide.with(context)
                        .load(articleImage.getImgPath())
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.iv_content);
                // Entries with a picture get sort equal to their index, while entries created
                // above start at index plus one.
                articleImage.setSort(position);
                holder.iv_content.setVisibility(View.VISIBLE);
                holder.image_clean.setVisibility(View.VISIBLE);
            } else {
                holder.iv_content.setVisibility(View.GONE);
                holder.image_clean.setVisibility(View.GONE);
            }
            // The caption box stays hidden only while the list holds a single entry with neither
            // text nor picture, so a fresh post shows just the title and the first body box.
            if (articleImageList.size() == 1 && articleImageList.get(position).getContent() == null && articleImageList.get(position).getImgPath() == null) {
                holder.et_content.setVisibility(View.GONE);
            } else {
                holder.et_content.setVisibility(View.VISIBLE);
                holder.et_content.setText(articleImage.getContent());
            }
        }
        holder.et_content_first.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentposition = ADD_FIRST;
                }
            }
        });
        // The captured position is the index at bind time; rows after an insert or removal are
        // rebound by the range notifications in addItem and removeItem, which refreshes it.
        holder.et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentposition = position;
                }
            }
        });
        // Returns true only for a key event carrying Enter, which consumes it; IME actions that
        // arrive with a null event get false and fall through to default handling.
        holder.et_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //回车键不做处理
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }


    @Override
    public int getItemCount() {
        // At least one row is reported so the title row shows even with no entries; binding that
        // row then creates entry 0.
        if (articleImageList.size() == 0)
            return 1;
        return articleImageList.size();
    }

    /**
     * Example: with three entries, addImgPath(ADD_ITEM, url) appends at index 3 and notifies an
     * insert at 3 with a one-row change range; addImgPath(1, url) inserts at index 1 and rebinds
     * rows 1 to 3; COVER_FIRST needs entry 0 to exist and refreshes every row.
     */
    public void addImgPath(int ssize, String imgUrl) {
        ArticleImage article = null;
        if (ssize != COVER_FIRST) {
            article = new ArticleImage();
            article.setImgPath(imgUrl);
        }
        if (ssize == COVER_FIRST)
            articleImageList.get(0).setImgPath(imgUrl);
        else if (ssize == ADD_ITEM)
            articleImageList.add(article);
        else
            articleImageList.add(ssize, article);
        photoCount++;
        addItem(ssize == ADD_ITEM ? articleImageList.size() - 1 : ssize);
    }

    public void addImgPath(String imgUrl) {
        addImgPath(ADD_ITEM, imgUrl);
    }

    public void addItem(int position) {
        if (position == COVER_FIRST)
            this.notifyDataSetChanged();
        else {
            // The range change after the insert rebinds every later row, since each holder keeps
            // the index it was bound to.
            this.notifyItemInserted(position);
            this.notifyItemRangeChanged(position, articleImageList.size() - position);
        }
    }

    public void removeItem(int position) {
        // Row 0 also carries the title and first body fields, so removing it refreshes the whole
        // list rather than a single row.
        if (position == 0)
            this.notifyDataSetChanged();
        else {
            this.notifyItemRemoved(position);
            this.notifyItemRangeChanged(position, articleImageList.size() - position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_title)
        EditText et_title;
        @BindView(R.id.split)
        View split;
        @BindView(R.id.et_content_first)
        EditText et_content_first;
        @BindView(R.id.iv_content)
        ImageView iv_content;

        @BindView(R.id.et_content)
        EditText et_content;
        @BindView(R.id.image_clean)
        IconFontTextView image_clean;

        /**
         * Index of the last bind, read by the click and text handlers to find their entry.
         */
        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_content, R.id.image_clean})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_content:
                    showBannerBigPic(position);
                    break;
                case R.id.image_clean:
                    // An entry with no caption is removed outright, and its removal notified; one
                    // with a caption keeps the text, loses only its image and is redrawn in place.
                    if (articleImageList.get(position).getContent() == null || articleImageList.get(position).getContent().length() == 0) {
                        articleImageList.remove(position);
                        // After a removal the focused row's index no longer names the same entry,
                        // so currentposition falls back to ADD_ITEM.
                        currentposition = ADD_ITEM;
                        removeItem(position);
                    } else {
                        articleImageList.get(position).setImgPath(null);
                        notifyItemChanged(position);
                    }
                    // Decremented in both branches, since each one loses its picture.
                    photoCount--;
                    break;
            }
        }

        @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void afterTextChanged(Editable s) {
            articleTitle = s.toString();
            L.e("--<--", s.toString());
        }

        @OnTextChanged(value = R.id.et_content_first, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void afterTextChanged1(Editable s) {
            articleContent = s.toString();
            L.e("--<--", s.toString());
        }

        @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void afterTextChanged2(Editable s) {
            // Writes only when an entry exists at this index; otherwise the typed text is not
            // stored.
            if (articleImageList.size() > 0 && articleImageList.size() >= position + 1 && articleImageList.get(position) != null)
                articleImageList.get(position).setContent(s.toString());
            L.e("--<--", s.toString());
        }
    }


    /**
     * Shows every picture in a full-screen dialog, opened at the tapped one.
     */
    private void showBannerBigPic(int position) {
        final Dialog bannerBigPic = new Dialog(context, R.style.dialog_banner);
        View viewToLoad = LayoutInflater.from(context).inflate(R.layout.itemviewpager, null);
        bannerBigPic.setContentView(viewToLoad);
        bannerBigPic.setCanceledOnTouchOutside(true);
        bannerBigPic.setCancelable(true);
        List<String> bitmaps = new ArrayList<>();
        int current = 0;
        // current counts the pictures before position, which gives the tapped picture's index
        // among pictures only; e.g. entries [picture, none, picture, picture] with position 3 give
        // current 2 out of three pictures.
        for (int i = 0; i < articleImageList.size(); i++) {
            ArticleImage content = articleImageList.get(i);
            if (!TextUtils.isEmpty(content.getImgPath())) {
                if (i < position)
                    current++;
                bitmaps.add(content.getImgPath());
            }
        }
        // With no pictures, no dialog is shown.
        if (bitmaps.size() == 0)
            return;
        BannerAdapter adapter =
                new BannerAdapter(bitmaps, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerBigPic != null)
                            bannerBigPic.dismiss();
                    }
                }, context) {
                    @Override
                    public int getImageViewLayoutId() {
                        return R.layout.detail_banner_item;
                    }
                };
        Banner bigbanner = (Banner) viewToLoad.findViewById(R.id.bigbanner);
        bigbanner.setAdapter(adapter, current);
        bannerBigPic.show();

    }

}
