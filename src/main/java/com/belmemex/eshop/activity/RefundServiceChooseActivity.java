/*
 * Lets the user choose between return-with-goods and refund-only before opening the refund form.
 * It reads the MKBackOrder from the intent and hides the return option when the order's flag is
 * the unsended value. A click stores the choice in is_back and opens RefundFragmentActivity for a
 * result. When that form reports RESULT_OK, this screen finishes too.
 */
package com.belmemex.eshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brilelia.lib.business.order.backorder.MKBackOrder;
import com.belmemex.eshop.R;

public class RefundServiceChooseActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request code used to recognise the refund form's result in onActivityResult.
     */
    private static final int REFUND_SERVICE_CHOOSE_CODE = 100;
    private MKBackOrder mkBackOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_service_choose);
        mkBackOrder = (MKBackOrder) getIntent().getSerializableExtra("mkBackOrder");
        // The return option is hidden only for the unsended flag. Every other flag shows it.
        if (mkBackOrder.getFlag() == RefundFragmentActivity.FLAG_REFUND_UNSENDED)
            findViewById(R.id.refundSalesReturn).setVisibility(View.GONE);
        else
            findViewById(R.id.refundSalesReturn).setVisibility(View.VISIBLE);
        findViewById(R.id.refundSalesReturn).setOnClickListener(this);
        findViewById(R.id.onlyRefund).setOnClickListener(this);
    }

    public static void start(Context context, MKBackOrder mkBackOrder) {
        Intent intent = new Intent(context, RefundServiceChooseActivity.class);
        intent.putExtra("mkBackOrder", mkBackOrder);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFUND_SERVICE_CHOOSE_CODE && resultCode == Activity.RESULT_OK)
            finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refundSalesReturn:
                // 1 is stored for the return option and 2 for refund-only.
                mkBackOrder.setIs_back(1);
                break;
            case R.id.onlyRefund:
                mkBackOrder.setIs_back(2);
                break;
            default:
                break;
        }
        // Any click, including one on an unknown view, opens the form with the back order as it
        // currently is.
        RefundFragmentActivity.startForResult(this, mkBackOrder, REFUND_SERVICE_CHOOSE_CODE);
    }
}
