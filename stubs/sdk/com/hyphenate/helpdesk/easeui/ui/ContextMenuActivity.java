// Stand-in for the Hyphenate (Easemob) helpdesk UI library: the long-press menu of a message
// row. Its one item, copy, returns RESULT_OK with the row's "position"; ChatActivity copies it.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class ContextMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "type" extra is ignored, so copy is always the only item; the library chooses menu
        // items by message type.
        Button copy = new Button(this);
        copy.setText("复制");
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
                finish();
            }
        });
        setContentView(copy);
    }
}
