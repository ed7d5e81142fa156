/*
 * Shows a flash-sale banner: a left image, an optional right image and an hours/minutes/seconds
 * countdown. setData loads the images, sizing the left one from the right one's scaled height or
 * from the countdown text's height. On the first call it also picks a countdown length and starts
 * setTimer. The Handler in setTimer ticks every 100 ms, adds to cost and redraws the time left,
 * and stops or resumes as the view leaves or rejoins the window. Tapping the banner or the right
 * image opens that part's target URL when one is set.
 */
package com.belmemex.eshop.fragment.home.holders;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilelia.lib.foundation.network.MKImage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.annotate.HomeDef;
import com.belmemex.eshop.fragment.home.annotate.StyleDef;
import com.belmemex.eshop.fragment.home.model.ImageItem;
import com.belmemex.eshop.utils.AndroidUtil;
import com.belmemex.eshop.utils.DateTools;

import org.json.JSONObject;

@HomeDef(layoutId = R.layout.component_image_qianggou,styleDef = @StyleDef(style = "qianggoutime"))
public class QianggouImage extends HomeHolder<ImageItem> {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_hours)
    TextView tv_hours;
    @BindView(R.id.tv_minutes)
    TextView tv_minutes;
    @BindView(R.id.tv_seconds)
    TextView tv_seconds;

    /**
     * Created once by setTimer. While it exists, later calls cannot start a second tick loop.
     */
    private Handler timer;

    private Runnable runnable;
    /**
     * Milliseconds counted so far: raised by 100 on each tick and reset to 0 when the countdown
     * runs out.
     */
    private int cost = 0;
    /**
     * Stays zero until setData picks a length, so the countdown is normally chosen only once per
     * holder.
     */
    private int countMinutes = 0;

    @Override
    protected void initListener() {
       mView.setOnClickListener((View view)->{
               if (!TextUtils.isEmpty(data.getValue().getTargetUrl())) {
                   toUri(data.getValue().getTargetUrl());
               }
        });

        // A tap on the right image is handled here instead of by the banner's own listener.
        ivRight.setOnClickListener((View view)->{

            if (!TextUtils.isEmpty(data.getValue().getRightTargetUrl())){
                toUri(data.getValue().getRightTargetUrl());
            }

        });
    }

    @Override
    public void setData(JSONObject jsonObject) {
        super.setData(jsonObject);

        if (!TextUtils.isEmpty(data.getValue().getRightImageUrl())) {
            MKImage.getInstance().getImage(data.getValue().getRightImageUrl(), null, new MKImage.ImageResultListener() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        ivRight.setImageBitmap(bitmap);
                        // Height of the right image when scaled to half the screen width. Example:
                        // a 1080 px screen and a 540×270 bitmap give 540 * 270 / 540 = 270.
                        final int rightLayoutHeight = AndroidUtil.getScreenWidth(mContext) / 2 * bitmap.getHeight() / bitmap.getWidth();

                        // The left image is fetched only after the right one arrives, because its
                        // size depends on rightLayoutHeight.
                        if (!TextUtils.isEmpty(data.getValue().getImageUrl())) {
                            MKImage.getInstance().getImage(data.getValue().getImageUrl(), null, new MKImage.ImageResultListener() {
                                @Override
                                public void getBitmap(Bitmap bitmap) {
                                    if (bitmap != null) {
                                        ivLeft.setImageBitmap(bitmap);
                                        ViewGroup.LayoutParams layoutParams = ivLeft.getLayoutParams();

                                        //左边图片宽高的自适应最大的高度跟据右边的图片的高度，但必须也不能小于文字描述部分的高度
                                        if (rightLayoutHeight < tv_hours.getHeight()) {
                                            layoutParams.height = tv_hours.getHeight();
                                            layoutParams.width = tv_hours.getHeight() * bitmap.getWidth() / bitmap.getHeight();
                                        } else {
                                            layoutParams.height = rightLayoutHeight;
                                            layoutParams.width = rightLayoutHeight * bitmap.getWidth() / bitmap.getHeight();
                                        }

                                        // Either branch keeps the bitmap's aspect ratio. Example:
                                        // rightLayoutHeight 270 and a 200×100 bitmap give 270 by
                                        // 540. If tv_hours were 300 tall, they would give 300 by
                                        // 600.
                                        ivLeft.setLayoutParams(layoutParams);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else if (!TextUtils.isEmpty(data.getValue().getImageUrl())) {
            MKImage.getInstance().getImage(data.getValue().getImageUrl(), null, new MKImage.ImageResultListener() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        ivLeft.setImageBitmap(bitmap);
                        ViewGroup.LayoutParams layoutParams = ivLeft.getLayoutParams();

                        //左边图片的高度比文字部分小的情况下才设置左边图片的高度和宽度
                        if(ivLeft.getHeight()<tv_hours.getHeight()){
                            layoutParams.height = tv_hours.getHeight();
                            layoutParams.width = tv_hours.getHeight() * bitmap.getWidth() / bitmap.getHeight();
                            ivLeft.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }


        if (countMinutes == 0) {
            try {
                // The text is read as minutes; text that does not parse becomes 31, which sends it
                // into the random branch below.
                countMinutes = Integer.parseInt(data.getValue().getText());
            } catch (Exception e) {
                countMinutes = 31;
            }
            if (countMinutes > 30) {
                // Anything above 30 minutes is replaced by a random 30 to 99 minutes, since
                // Math.random() * 70 truncates to 0..69.
                countMinutes = (int) (Math.random() * 70.0D) + 30;
            }

            int seconds = (int) (Math.random() * 60.0D);
            // Example: text "20" and a random 45 seconds give 20 * 60 + 45 = 1245 s, passed on as
            // 1,245,000 ms.
            int times = countMinutes * 60 + seconds;

            setTimer(times * 1000);
        }
    }

    /**
     * Acts only while timer is null, so the tick loop keeps the mills value from the first call.
     */
    private void setTimer(int mills) {
        if (timer == null) {
            timer = new Handler();
            if (runnable == null) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        int countMills = mills - cost;
                        if (countMills > 0) {
                            tv_hours.setText(DateTools.getTimeRemain_hours(countMills));
                            tv_minutes.setText(DateTools.getTimeRemain_minutes(countMills));
                            // The tenths digit shown after the seconds. Example: 1,244,300 ms left
                            // gives 300 / 100 = 3.
                            int millsRemain = countMills % 1000 / 100;
                            tv_seconds.setText(DateTools.getTimeRemain_seconds(countMills) + "." + millsRemain);
                            cost += 100;
                        } else {
                            // Resetting cost starts the countdown over from mills on the next
                            // tick.
                            cost = 0;
                        }
                        // Reposts itself every tick; the loop pauses while the view is detached
                        // from the window and resumes when it is attached again.
                        timer.postDelayed(runnable, 100L);
                    }
                };
            }
            timer.postDelayed(runnable, 100L);
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Removing first keeps a re-attach from starting a second chain of posts.
                    timer.removeCallbacks(runnable);
                    timer.postDelayed(runnable, 100L);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    timer.removeCallbacks(runnable);
                }
            });
        }
    }


    @Override
    protected Class<ImageItem> getTypeClass() {
        return ImageItem.class;
    }
}
