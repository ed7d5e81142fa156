/*
 * Shows a feedback form. The commit button sends the trimmed text through
 * MKUserCenter.addFeedback; once the call reports success the screen clears the field, shows a
 * thank-you toast and closes.
 */
package com.belmemex.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.belmemex.eshop.R;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.UIUtil;

public class FeedbackActivity extends BaseFragmentActivity {
	private EditText contentText;
	private TextView commit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// initView must follow setContentView, since it looks up views in that layout.
		initView();
	}

	private void initView() {
		contentText = (EditText) findViewById(R.id.content_text);
		commit = (TextView) findViewById(R.id.commit);
		commit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming means input made only of spaces counts as empty. Such input is rejected
				// with a prompt toast and no request is sent.
				String  content = contentText.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					UIUtil.toast(FeedbackActivity.this, "请填写您的意见或建议~");
					return;
				}
				MKUserCenter.addFeedback(content, new BusinessListener(mContext) {
					
					@Override
					public void onSuccess(MKBaseObject baseObject) {
						contentText.setText("");
						UIUtil.toast(FeedbackActivity.this, "提交成功，感谢您的建议~");
						finish();
					}
				});
				
			}
		});
	}
}
