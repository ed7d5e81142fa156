/*
 * Shows the first-launch guide: each drawable whose name starts with item_welcome_ becomes one
 * page of a ViewPager, with a round indicator following the selected page. Resource ids are found
 * by reflection over R.drawable, so the pages follow the order getDeclaredFields returns. Tapping
 * the last page or dragging past it opens MainActivity on the home fragment and closes this
 * screen. With no such drawables it goes there at once.
 */
package com.belmemex.eshop.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brilelia.uikit.component.RoundNavigationIndicator;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.home.HomeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseFragmentActivity {

    private ViewPager viewPager;
    private RoundNavigationIndicator indicator;
    /**
     * Holds one pre-inflated ImageView per entry of resIds, at the same index; the adapter reuses
     * these views instead of creating new ones.
     */
    private List<ImageView> myViews = new ArrayList<>();
    List<Integer> resIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initView();
    }

    private void initView() {
        // Fills resIds and myViews first, because the indicator length and the adapter count both
        // come from myViews.
        preWelcomePic();
        viewPager = (ViewPager) findViewById(R.id.viewpaper);
        indicator = (RoundNavigationIndicator) findViewById(R.id.indicator);
        indicator.setLenght(myViews.size());
        indicator.setSelected(0);
        indicator.draw();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Stays false from the start of a drag until the pager settles, so reaching idle while
            // it is false means the drag did not move to another page.
            boolean misScrolled = false;

            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
                indicator.draw();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int status) {
                switch (status) {
                    case 0: // viewpager切换完成
                        // On the last page, a drag that ends without settling, that is a pull past
                        // the end, leaves the guide. Setting the flag afterwards keeps a later
                        // idle from repeating it.
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !misScrolled) {
                            toNextActivity();
                        }
                        misScrolled = true;
                        break;
                    case 1:// 开始切换
                        misScrolled = false;
                        break;
                    case 2:// 中间状态
                        misScrolled = true;
                        break;
                    default:
                        break;
                }
            }
        });

        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Each page object is the view itself, so identity is enough.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return myViews.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(myViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, final int position) {

                // Returns the same ImageView for a position every time, so destroyItem must remove
                // it before it is added again; the image is set again on each instantiation.
                ImageView imageView = myViews.get(position);
                ((ViewPager) container).addView(imageView);
                imageView.setImageResource(resIds.get(position));
                return imageView;
            }
        });
    }

    private void preWelcomePic() {
        // Reads each int field of R.drawable whose name starts with item_welcome_. getInt(null)
        // works because these fields are static.
        Class<R.drawable> cls = R.drawable.class;
        Field[] fields = cls.getDeclaredFields();
        resIds = new ArrayList<>();
        for (Field field : fields) {
            if (field.getName().startsWith("item_welcome_")) {
                try {
                    resIds.add(field.getInt(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // No guide images means the guide is skipped.
        if (resIds.size() == 0) {
            toNextActivity();
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < resIds.size(); i++) {

                ImageView view = (ImageView) inflater.inflate(R.layout.item_welcome, null);
                // Only the last page gets a tap handler that ends the guide.
                if (i == resIds.size() - 1) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toNextActivity();
                        }
                    });
                }
                myViews.add(view);
            }
        }
    }

    private void toNextActivity() {
        MainActivity.start(this, HomeFragment.TAG);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears each page's drawable so the images can be freed; System.gc only requests a
        // collection.
        for (ImageView view : myViews) {
            view.setImageDrawable(null);
        }
        System.gc();
    }
}
