/*
 * Composes and publishes a post: a title, body text and up to nine photos held by
 * PostMessageAdapter, plus a chosen module and category. On start it loads the available modules
 * from the server, optionally preselects the first category, and offers to restore a draft kept in
 * MKStorage. Publishing checks the title and content, uploads every photo path in parallel, fills
 * in each image's URL, and sends the article only after all uploads succeed. Leaving with unsent
 * input offers to save it as a draft under the same four storage keys that a successful send
 * clears.
 */
package com.belmemex.eshop.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.order.add.ButtonAction;
import com.brilelia.lib.business.postMessage.ArticleImage;
import com.brilelia.lib.business.postMessage.ArticleRequest;
import com.brilelia.lib.business.postMessage.MKModuleCats;
import com.brilelia.lib.business.postMessage.MKModules;
import com.brilelia.lib.business.postMessage.MKPlateChooseResponse;
import com.brilelia.lib.business.postMessage.MKPostMessageCenter;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.brilelia.uikit.component.UpLoadPhotoProgressDialog;
import com.upyun.library.listener.UpCompleteListener;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.PostMessageAdapter;
import com.belmemex.eshop.custom.ShowMessageDialog;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.PlateChooseFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.task.UpLoadPhotoTask;
import com.belmemex.eshop.utils.PhotoUtil;
import com.belmemex.eshop.utils.UIUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class PostMessageActivity extends BaseFragmentActivity implements PlateChooseFragment.PlateChooseListener {
	@BindView(R.id.rv_post_message)
	RecyclerView rv_post_message;
	@BindView(R.id.tv_post_image)
	TextView tv_post_image;
	@BindView(R.id.tv_post_type)
	TextView tv_post_type;
	@BindView(R.id.title_bar)
	TitleBar title_post_message;
	@BindView(R.id.fl_plate_background)
	FrameLayout fl_plate_background;
	@BindView(R.id.fl_plate_fragment)
	FrameLayout fl_plate_fragment;

	/**
	 * Set in initView, which onCreate runs before initData, so initData can read the "modules"
	 * extra from it.
	 */
	private Intent intent;
	private UpLoadPhotoProgressDialog taskDialog;
	private PostMessageAdapter postMessageAdapter;
	private MKModuleCats mkModuleCats;
	private String module;
	/**
	 * Progress text for the upload dialog; {0} is filled with the uploads done so far and {1} with
	 * photoCount.
	 */
	private String format = "照片上传中... {0}/{1}";
	/**
	 * Stays null until the module request succeeds with data; the type label ignores taps until it
	 * holds at least one module.
	 */
	List<MKModules> mkModulesList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_message);
		initView();
		initData();
	}
	/**
	 * The adapter is created before the draft prompt is shown, because restoring a draft writes
	 * straight into the adapter's fields.
	 */
	private void initData() {
		//获取版块
		if (intent!=null){
			String modules = intent.getStringExtra("modules");
			showLoading(true);
			MKPostMessageCenter.getModulecat(modules, new BusinessListener(mContext){
				@Override
				public void onSuccess(MKBaseObject baseObject) {
					super.onSuccess(baseObject);
					MKPlateChooseResponse mkPlateChooseResponse=(MKPlateChooseResponse)baseObject;
					if (mkPlateChooseResponse.getData()!=null) {
						mkModulesList= mkPlateChooseResponse.getData().getModules();
					}
					// A blank "modules" extra leaves the user to choose; otherwise the first
					// category of the first module is preselected, and it is what submit and send
					// will use unless the user picks another.
					if (StringUtil.isBlank(modules)) {
						tv_post_type.setText("选择版块");
					}else {
						if(mkModulesList!=null&&mkModulesList.size()>0&&mkModulesList.get(0).getModuleCats()!=null&&mkModulesList.get(0).getModuleCats().size()>0){
							mkModuleCats = mkModulesList.get(0).getModuleCats().get(0);
							module = mkModulesList.get(0).getModule();
							tv_post_type.setText(mkModulesList.get(0).getModuleCats().get(0).getCatName());
						}
					}
				}
			});
		}
		postMessageAdapter=new PostMessageAdapter(this);
		// The flag is only set when a draft was saved. Action "2" restores it in btnListener,
		// while action "3" matches no case there, so the empty form stays.
		boolean plateValue = MKStorage.getBooleanValue("ARTICLE_PLATE", false);
		if (plateValue) {
			ButtonAction buttonAction1 = new ButtonAction("新建帖子", "3", "");
			ButtonAction buttonAction2 = new ButtonAction("继续编辑", "2", "");
			List<ButtonAction> buttonActionList = new ArrayList<>();
			buttonActionList.add(buttonAction1);
			buttonActionList.add(buttonAction2);
			new ShowMessageDialog(mContext)
					.setTitle("提示")
					.setMsg("继续上次的草稿进行编辑?")
					.setCustomGravity(Gravity.CENTER)
					.setBtnList(buttonActionList).setBtnListener(btnListener).show();
		}
		rv_post_message.setLayoutManager(new LinearLayoutManager(this));
		rv_post_message.setAdapter(postMessageAdapter);
	}

	@Override
	public void onPermissionsGranted(int requestCode) {
		// Only the storage request opens the picker; the result comes back through
		// onActivityResult.
		if (requestCode==PERMISSION_STORAGE_CODE){
			PhotoUtil.choesePhoto((Activity) mContext);
		}
	}

	@OnClick({R.id.tv_post_image, R.id.tv_post_type, R.id.fl_plate_background})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.tv_post_image:
				// photoCount counts image entries with a path, so the tenth pick is refused here
				// before any permission request.
				if (postMessageAdapter.photoCount<9){
					String[] per={Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
					requestPermission(per,PERMISSION_STORAGE_CODE);
				}else {
					UIUtil.toast(mContext,"最多可添加9张图片");
				}
				break;
			case R.id.tv_post_type:
				if (mkModulesList!=null&&mkModulesList.size()>0){
					showPlateFragment();
				}
				break;
			case R.id.fl_plate_background:
				hidePlateFragment();
				break;
		}
	}

	private void initView() {
		ButterKnife.bind(this);
		intent = getIntent();
		title_post_message.setRightText(Html.fromHtml("<font color=\"#e84664\">发布</font>"));
		title_post_message.setOnRightClickListener(new TitleBar.OnRightClickListener() {
			@Override
			public void onRightClick() {
				// Checks run in order: title length at least 3, then at most 30, then some body
				// text or image, then a chosen category. For example, a 31-character title with no
				// category reports only the length problem.
				if(!TextUtils.isEmpty(postMessageAdapter.articleTitle) && postMessageAdapter.articleTitle.length() >= 3){
					if(!TextUtils.isEmpty(postMessageAdapter.articleTitle)&&postMessageAdapter.articleTitle.length()>30){
						UIUtil.toast(mContext,"标题不能多于三十个字");
					}else {
						if (!checkCanSubmitOrNeedSave()) {
							UIUtil.toast(mContext, "正文或图片至少添加一项嘛");
						} else {
							if(mkModuleCats != null && !TextUtils.isEmpty(mkModuleCats.getCatId())){
								submitImage();
							}else{
								UIUtil.toast(mContext, "请在右下角选择要发布到的板块");
							}
						}
					}
				}else{
					UIUtil.toast(mContext, "标题不能少于三个字");
				}
			}
		});
	}
	/**
	 * module and mkModuleCats come from the preselection in initData or from
	 * onPlateChooseSelected; the image list already carries the URLs set by the upload callbacks.
	 */
	private void sendPostMessage() {
		showLoading(false);
		ArticleRequest articleRequest=new ArticleRequest(module,mkModuleCats.getCatId(),postMessageAdapter.articleTitle,postMessageAdapter.articleContent,postMessageAdapter.articleImageList);
		MKPostMessageCenter.sendPostMessage(articleRequest, new BusinessListener(mContext){
			@Override
			public void onSuccess(MKBaseObject baseObject) {
				super.onSuccess(baseObject);
				UIUtil.toast(mContext,"发布完成");
				// Clearing all four draft keys stops the next visit from offering a draft that has
				// already been published.
				MKStorage.removeValues("ARTICLE_PLATE");
				MKStorage.removeValues("ARTICLE_TITLE");
				MKStorage.removeValues("ARTICLE_CONTENT");
				MKStorage.removeValues("ARTICLE_CONTENT_LIST");
				finish();
			}
		});
	}
	/**
	 * Shared by every upload callback of a round and changed only inside the synchronized block on
	 * mContext.
	 */
	int succeed = 0;
	int failed = 0;
	/**
	 * Counts successful uploads of the current round. A second press of publish after every photo
	 * has uploaded goes straight to sending.
	 */
	private void submitImage() {
		if (postMessageAdapter.photoCount == 0 || succeed == postMessageAdapter.photoCount) {
			sendPostMessage();
			return;
		}
		// Any other count starts a fresh round that uploads every photo again. For example, with 3
		// photos of which 2 succeeded and 1 failed, succeed is 2, not 3, so all 3 are uploaded
		// again.
		succeed = 0;
		failed = 0;
		if (taskDialog == null) {
			taskDialog = new UpLoadPhotoProgressDialog(this);
		}
		taskDialog.show();
		taskDialog.setText(MessageFormat.format(format, succeed,postMessageAdapter.photoCount));
		// One task runs per entry with a non-empty path, so the number of callbacks that can
		// arrive matches the entries photoCount counts.
		for(final ArticleImage item : postMessageAdapter.articleImageList){
			if(!TextUtils.isEmpty(item.getImgPath())){
				UpLoadPhotoTask task = new UpLoadPhotoTask(this);
				task.setOnCompleteListener(new UpLoadPhotoTask.onUploadListener() {
					@Override
					public void onPostExecute(JSONObject jsonObject, UpLoadPhotoTask upLoadPhotoTask) {
						// This callback only logs the server URL when the code is 10000; the
						// item's URL and the counters are set in onComplete below.
						try {
							int code = jsonObject.getInt("code");
							if(code == 10000){
								Log.e("-->-", "上传图片成功"+":path===="+upLoadPhotoTask.getPath()+"===url==="+jsonObject.optJSONObject("data").getString("url"));
					   		}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onCancelled(JSONObject jsonObject, UpLoadPhotoTask upLoadPhotoTask) {

					}
				}, new UpCompleteListener() {
					@Override
					public void onComplete(boolean isSuccess, String result) {
						String url_addr = null;
						synchronized (mContext){
							try {
								// An upload counts as failed only when result cannot be parsed as
								// JSON holding "url"; the isSuccess flag is not read.
								url_addr = (String)new JSONObject(result).get("url");
								final String finalStr = "http://img1.pic.example/" + url_addr;
								item.setImgUrl(finalStr);
								succeed++;
								taskDialog.setText(MessageFormat.format(format, succeed, postMessageAdapter.photoCount));
							} catch (JSONException e) {
								e.printStackTrace();
								failed++;
								UIUtil.toast(mContext, mContext.getResources().getString(R.string.http_error));
							}
							// The dialog closes once every upload has finished, and the send runs
							// only when none of them failed.
							if (succeed + failed == postMessageAdapter.photoCount) {
								taskDialog.dismiss();
								if (failed == 0) {
									sendPostMessage();
								}
							}
						}
					}
				});
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,item.getImgPath());

			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK, or carry any request code other than 2, add no image and
		// go straight to the superclass.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
				case 2:
					if (data != null) {
						Uri uri = data.getData();
						String fileName = PhotoUtil.getPhotoImage(uri, mContext);
						//图片压缩优化
						fileName = PhotoUtil.compressPhotoForPath(Uri.parse(fileName), (Activity) mContext);
						// A list with one entry and an empty path calls addImgPath with -1; if
						// that entry already has an image, the new one goes to index 0 when
						// currentposition is -3, otherwise to index 1.
						if(postMessageAdapter.articleImageList.size() == 1){
							ArticleImage articleImage = postMessageAdapter.articleImageList.get(0);
							if(articleImage != null && TextUtils.isEmpty(articleImage.getImgPath())){
								// The value -3 is used only once: it is turned into -2, and later
								// picks take the append branches.
								if(postMessageAdapter.currentposition == -3){
									postMessageAdapter.currentposition = -2;
								}
								postMessageAdapter.addImgPath(-1,fileName);
							}else{
								if(postMessageAdapter.currentposition == -3){
									postMessageAdapter.currentposition = -2;
									postMessageAdapter.addImgPath(0,fileName);
								}else{
									postMessageAdapter.addImgPath(1,fileName);
								}
							}
						}else{
							if(postMessageAdapter.currentposition == -3){
								postMessageAdapter.currentposition = -2;
								postMessageAdapter.addImgPath(0,fileName);
							}else{
								int currentposition = postMessageAdapter.currentposition;
								if(currentposition != -2){
									// The new image goes right after currentposition when that
									// slot exists. With 4 entries and currentposition 1 it goes to
									// index 2; with currentposition 3, 4 > 4 fails and it is
									// appended.
									if(postMessageAdapter.articleImageList.size() > postMessageAdapter.currentposition + 1){
										postMessageAdapter.addImgPath(postMessageAdapter.currentposition + 1,fileName);
									}else{
										postMessageAdapter.addImgPath(fileName);
									}
								}else{
									postMessageAdapter.addImgPath(fileName);
								}
							}
						}
					}
					break;
			}
		}
			super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Handles both dialogs: "1" saves a draft and closes the screen, "2" restores one, and "3"
	 * matches no case, so it only closes the dialog if the dialog does that itself.
	 */
	ShowMessageDialog.BtnListener btnListener = new ShowMessageDialog.BtnListener() {
		@Override
		public void onBtnClick(String action, String url) {
			switch (action){
				case "1":
					MKStorage.setBooleanValue("ARTICLE_PLATE", true);
					MKStorage.setStringValue("ARTICLE_TITLE", postMessageAdapter.articleTitle);
					MKStorage.setStringValue("ARTICLE_CONTENT", postMessageAdapter.articleContent);
					// The whole entry list is stored, so text blocks and image paths are restored
					// together.
					MKStorage.setObjectValue(mContext, "ARTICLE_CONTENT_LIST", postMessageAdapter.articleImageList);
					UIUtil.toast(mContext, "保存模版成功");
					PostMessageActivity.this.finish();
					break;

				case "2":
					postMessageAdapter.articleTitle =  MKStorage.getStringValue("ARTICLE_TITLE", null);
					postMessageAdapter.articleContent =  MKStorage.getStringValue("ARTICLE_CONTENT", null);
					List<ArticleImage> articleImages = (List<ArticleImage>)MKStorage.getObjectValue(mContext, "ARTICLE_CONTENT_LIST");
					// A missing stored list keeps the current entries and photoCount; a title or
					// content not found is read back as null.
					if(articleImages != null){
						postMessageAdapter.articleImageList = articleImages;
						int imgSum = 0;
						// photoCount is rebuilt from the restored entries. For example, [text,
						// image, image] gives 2, which the nine-photo limit and the upload round
						// both rely on.
						for(ArticleImage article : articleImages){
							if(!TextUtils.isEmpty(article.getImgPath())){
								imgSum++;
							}
						}
						postMessageAdapter.photoCount = imgSum;
					}

					postMessageAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}

		}
	};
	/**
	 * The fragment is added under the tag "plate", which hidePlateFragment looks up to remove it;
	 * the background overlay is shown so that tapping outside closes the picker.
	 */
	public void showPlateFragment() {
		fl_plate_background.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager=getSupportFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
		PlateChooseFragment plateChooseFragment = PlateChooseFragment.getInstance(module,mkModuleCats,mkModulesList);
		plateChooseFragment.setPlateChooseListener(this);
		fragmentTransaction.add(R.id.fl_plate_fragment, plateChooseFragment, "plate")
				.addToBackStack(null).commitAllowingStateLoss();
	}

	public void hidePlateFragment() {
		fl_plate_background.setVisibility(View.GONE);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
				.remove(getSupportFragmentManager().findFragmentByTag("plate")).commitAllowingStateLoss();
	}

	@Override
	public void onPlateChooseSelected(String module, MKModuleCats mkModuleCats) {
		hidePlateFragment();
		this.module=module;
		this.mkModuleCats=mkModuleCats;
		tv_post_type.setText(mkModuleCats.getCatName());
		if (Build.VERSION.SDK_INT >= 16) {
			tv_post_type.setBackground(null);
		} else {
			tv_post_type.setBackgroundDrawable(null);
		}
	}

	/**
	 * True when the body text is not empty or any entry has an image path or text; an entry with
	 * neither is skipped.
	 */
	private boolean checkCanSubmitOrNeedSave() {
		boolean hasContent = false;
		if (postMessageAdapter.articleImageList != null) {
			for (ArticleImage articleImage : postMessageAdapter.articleImageList) {
				if ((TextUtils.isEmpty(articleImage.getImgPath()) && TextUtils.isEmpty(articleImage.getContent()))) {
					continue;
				} else {
					hasContent = true;
					break;
				}
			}
		}
		if (hasContent || !TextUtils.isEmpty(postMessageAdapter.articleContent)) {
			return true;
		}
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Action 0 is ACTION_DOWN, so the up event of the same press does not trigger this a
		// second time.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 0) {
			if (fl_plate_background.getVisibility()==View.VISIBLE){
				hidePlateFragment();
			}else {
				boolean needSave = false;
				// A title alone is enough to offer a draft, even though it could not be published
				// without body text or an image.
				if (checkCanSubmitOrNeedSave() || !TextUtils.isEmpty(postMessageAdapter.articleTitle)) {
					needSave = true;
				}

				if (needSave) {
					ButtonAction buttonAction1 = new ButtonAction("保存草稿", "1", "");
					ButtonAction buttonAction2 = new ButtonAction("继续发布", "3", "");
					List<ButtonAction> buttonActionList = new ArrayList<>();
					buttonActionList.add(buttonAction1);
					buttonActionList.add(buttonAction2);
					new ShowMessageDialog(mContext)
							.setTitle("提示")
							.setMsg("要取消发布吗?")
							.setCustomGravity(Gravity.CENTER)
							.setBtnList(buttonActionList).setBtnListener(btnListener).show();
				} else {
					finish();
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// Back presses are consumed here and close the screen only through finish, so the activity
		// does not close by default under an open picker or dialog.
		return result;
	}
}
