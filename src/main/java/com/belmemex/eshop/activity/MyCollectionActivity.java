/*
 * Shows the user's goods and shop collections as two fragments stacked in one container, one
 * visible at a time, with an edit mode offering select-all and delete. The fragments are added
 * once under the tags "goods" and "shops" and found again by tag when the activity is recreated.
 * Two fields drive the screen: mDisplayState decides which fragment the tab buttons, select-all,
 * delete and the select-all feedback act on, and mEditState switches edit mode on both fragments
 * and shows or hides the footer. initState applies both starting states once the views are bound
 * and the fragments exist.
 */
package com.belmemex.eshop.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmemex.eshop.R;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.custom.needinflate.CheckButton;
import com.belmemex.eshop.fragment.CollectionFragment;
import com.belmemex.eshop.fragment.GoodsCollectionFragment;
import com.belmemex.eshop.fragment.ShopCollectionFragment;

public class MyCollectionActivity extends BaseFragmentActivity {
    private static final int LAYOUT = R.layout.activity_my_collection_2;

    // 最上面 显示在哪页
    private static final int STATE_DISPLAY_GOODS = 1;
    /**
     * Goods is the first tab shown whenever the activity is created.
     */
    private static final int STATE_DISPLAY_DEFAULT = STATE_DISPLAY_GOODS;
    private static final int STATE_DIAPLAY_SHOP = 2;

    /**
     * 非编辑模式
     */
    public static final int STATE_EDIT_NORMAL = 2;

    /**
     * 编辑模式
     */
    public static final int STATE_EDIT_EDIT = 1;

    /**
     * Edit state values are 2 for normal and 1 for edit; the screen starts out of edit mode.
     */
    public static final int STATE_EDIT_DEFAULT = STATE_EDIT_NORMAL;

    private int mDisplayState = STATE_DISPLAY_DEFAULT;

    public int mEditState = STATE_EDIT_DEFAULT;

    CollectionFragment mGoodsFragment;
    CollectionFragment mShopsFragment;

    CollectionFragment.Listener mGoodsFragmentListener;
    CollectionFragment.Listener mShopsFragmentListener;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.goods)
    TextView mGoodButton;

    @BindView(R.id.shop)
    TextView mShopButton;

    @BindView(R.id.select_button)
    CheckButton mSelectButton;

    @BindView(R.id.select_lay)
    View mSelectLay;

    @BindView(R.id.select_layout)
    View mSelectFooter;

    @BindView(R.id.collection_delete)
    TextView mDeleteButton;

    private Dialog mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LAYOUT);

        ButterKnife.bind(this);

        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the FragmentManager has already restored both fragments, so they are
        // reused by tag instead of being added a second time.
        mGoodsFragment = (CollectionFragment) fm.findFragmentByTag("goods");
        mShopsFragment = (CollectionFragment) fm.findFragmentByTag("shops");

        if (mGoodsFragment == null) {
            mGoodsFragment = new GoodsCollectionFragment();
            fm.beginTransaction().add(R.id.container, mGoodsFragment, "goods").commit();
        }
        if (mShopsFragment == null) {
            mShopsFragment = new ShopCollectionFragment();
            fm.beginTransaction().add(R.id.container, mShopsFragment, "shops").commit();
        }

        initView();
        initState();
    }

    private void initView() {
        mGoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDisplayState(STATE_DISPLAY_GOODS);
            }
        });
        mShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDisplayState(STATE_DIAPLAY_SHOP);
            }
        });

        mTitleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Each tap flips between the two edit states; switchEditState also updates the
                // title text.
                switch (mEditState) {
                    case STATE_EDIT_EDIT:
                        switchEditState(STATE_EDIT_NORMAL);
                        break;
                    case STATE_EDIT_NORMAL:
                        switchEditState(STATE_EDIT_EDIT);
                        break;
                }
            }
        });

        mSelectLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all and delete act only on the fragment currently shown.
                switch (mDisplayState) {
                    case STATE_DISPLAY_GOODS:
                        mGoodsFragment.changeSelectedAllState();
                        break;
                    case STATE_DIAPLAY_SHOP:
                        mShopsFragment.changeSelectedAllState();
                        break;
                }
            }
        });

        mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasSelect = false;
                switch (mDisplayState) {
                    case STATE_DISPLAY_GOODS:
                        hasSelect = mGoodsFragment.checkSelected();
                        break;
                    case STATE_DIAPLAY_SHOP:
                        hasSelect = mShopsFragment.checkSelected();
                        break;

                }
                // Without any selection the tap does nothing and no dialog appears.
                if (hasSelect) {
                    showDeleteDialog();
                }
            }
        });

        // Each listener passes select-all changes on only while its fragment is shown, so a hidden
        // fragment never moves the check button; switchDisplayState syncs the button when the tab
        // changes.
        mGoodsFragmentListener = new CollectionFragment.Listener() {
            @Override
            public void onAllSelectedStateChange(boolean allSelected) {
                if (mDisplayState == STATE_DISPLAY_GOODS) {
                    selectAllButton(allSelected);
                }
            }
        };

        mShopsFragmentListener = new CollectionFragment.Listener() {
            @Override
            public void onAllSelectedStateChange(boolean allSelected) {
                if (mDisplayState == STATE_DIAPLAY_SHOP) {
                    selectAllButton(allSelected);
                }
            }
        };

        mGoodsFragment.setmListener(mGoodsFragmentListener);
        mShopsFragment.setmListener(mShopsFragmentListener);
    }

    private void initState() {
        // Passing false skips the same-state shortcut, which the starting values would always hit,
        // so the views and fragments get their initial state applied.
        switchEditState(mEditState, false);
        switchDisplayState(mDisplayState, false);
    }

    private void showDeleteDialog() {
        // Built on first use and reused afterwards, so the button listeners are attached only
        // once.
        if (mDeleteDialog == null) {
            mDeleteDialog = new Dialog(this, R.style.DialogStyleShow);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView) view.findViewById(R.id.pay_type_label)).setText("确定删除吗？");
            mDeleteDialog.setContentView(view);
            mDeleteDialog.setCancelable(true);
            mDeleteDialog.setCanceledOnTouchOutside(true);

            // method_one only closes the dialog; method_two deletes the selection in the shown
            // fragment and then closes it.
            Button buttonOne = (Button) mDeleteDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) mDeleteDialog.findViewById(R.id.method_two);

            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteDialog.dismiss();
                }
            });
            buttonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSelected();
                    mDeleteDialog.dismiss();
                }
            });
        }

        mDeleteDialog.show();

    }


    private void deleteSelected() {
        switch (mDisplayState) {
            case STATE_DISPLAY_GOODS:
                mGoodsFragment.deleteSelected();
                break;
            case STATE_DIAPLAY_SHOP:
                mShopsFragment.deleteSelected();
                break;

        }
    }

    private void selectAllButton(boolean select) {
        mSelectButton.check(select);
    }

    /**
     * Passes false, so tapping the tab already shown runs the show/hide and the button sync again
     * instead of returning early.
     */
    private void switchDisplayState(int state) {
        switchDisplayState(state, false);
    }


    private void switchDisplayState(int state, boolean change) {
        if (change && mDisplayState == state) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        mDisplayState = state;

        switch (state) {
            case STATE_DISPLAY_GOODS:
                mGoodButton.setSelected(true);
                mShopButton.setSelected(false);

                // Show and hide go in separate transactions; afterwards the select-all button
                // takes the newly shown fragment's state.
                fm.beginTransaction().show(mGoodsFragment).commit();
                fm.beginTransaction().hide(mShopsFragment).commit();

                selectAllButton(mGoodsFragment.isAllSelected());

                break;
            case STATE_DIAPLAY_SHOP:
                mGoodButton.setSelected(false);
                mShopButton.setSelected(true);

                fm.beginTransaction().show(mShopsFragment).commit();
                fm.beginTransaction().hide(mGoodsFragment).commit();

                selectAllButton(mShopsFragment.isAllSelected());
        }
    }

    /**
     * Passes true, so asking for the current edit state returns early without touching the views.
     */
    private void switchEditState(int state) {
        switchEditState(state, true);
    }

    private void switchEditState(int state, boolean change) {
        if (mEditState == state && change) {
            return;
        }
        String buttonString = null;

        mEditState = state;
        switch (state) {
            case STATE_EDIT_EDIT:
                buttonString = "完成";
                // Both fragments enter or leave edit mode together, so switching tabs while
                // editing keeps the mode.
                mGoodsFragment.setEdit(true);
                mShopsFragment.setEdit(true);
                mSelectFooter.setVisibility(View.VISIBLE);
                break;
            case STATE_EDIT_NORMAL:
                buttonString = "编辑";
                mGoodsFragment.setEdit(false);
                mShopsFragment.setEdit(false);
                mSelectFooter.setVisibility(View.GONE);
                break;
        }

        // The right text reads "完成" (done) while editing and "编辑" (edit) otherwise.
        mTitleBar.setRightText(buttonString);
    }
}
