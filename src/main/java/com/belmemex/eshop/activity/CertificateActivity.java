/*
 * Shows the user's certificate list and switches to a single add/edit fragment to create or change
 * one, with a photo chosen from the gallery or taken with the camera. On creation the list is
 * loaded from the user center. Tapping an item either loads it into the fragment for editing or
 * deletes it and reloads the list. When the intent carries both coupon_code and coupon_id, the
 * fragment is opened once the list arrives, preset with a certificate that matches cert_type, and
 * back then closes the activity instead of returning to the list. Photos come back through
 * onActivityResult, are written as JPEG copies under the photo directory and passed to the
 * fragment with their path. onDestroy deletes that directory and the camera output file.
 */
package com.belmemex.eshop.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.user.MKUserCenter;
import com.brilelia.lib.business.user.certificate.MKCertificate;
import com.brilelia.lib.business.user.certificate.MKCertificateListResponse;
import com.brilelia.lib.utils.CameraUtil;
import com.belmemex.eshop.R;
import com.belmemex.eshop.adapter.CertificateAdapter;
import com.belmemex.eshop.custom.TitleBar;
import com.belmemex.eshop.fragment.certificate.CertificateAddFragment;
import com.belmemex.eshop.listeners.BusinessListener;
import com.belmemex.eshop.utils.DataCleanManager;
import com.belmemex.eshop.utils.PhotoUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class CertificateActivity extends BaseFragmentActivity {

    @BindView(R.id.title_bar)
    TitleBar setting_title;
    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.view_list)
    LinearLayout view_list;
    @BindView(R.id.lyt_container)
    FrameLayout lyt_container;

    private CertificateAdapter adapter;
    /**
     * One fragment instance serves both adding and editing. setObject selects the certificate to
     * edit, and onBack resets it to null.
     */
    private CertificateAddFragment fragment;
    /**
     * Refilled in place after every successful load. Positions reported by item clicks index into
     * this list.
     */
    private List<MKCertificate> mList = new ArrayList<>();

    /**
     * Directory for the JPEG copies made in onActivityResult. The whole directory is deleted in
     * onDestroy.
     */
    private static final String FILE_DIR = PhotoUtil.getPhotoPath();
    /**
     * Fixed path that the camera writes to. The same file is decoded after a capture and deleted
     * in onDestroy.
     */
    private static final String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pic123456.jpg";//得到外部存储根目录

    @BindView(R.id.certificate_list)
    ListView certificate_list;
    /**
     * Coupon values read from the intent. When both strings are non-blank the screen is in coupon
     * mode, which changes back handling and opens the fragment after loading.
     */
    private String coupon_code;
    private String coupon_id;
    private int cert_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        // Back in the title bar returns to the list only when the fragment is showing and the
        // screen is not in coupon mode. In every other case it closes the activity.
        setting_title.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            public void onLeftClick() {
                if(lyt_container.getVisibility()==View.VISIBLE && StringUtil.isBlank(coupon_code) && StringUtil.isBlank(coupon_id)){
                    onBack();
                }else{
                    finish();
                }
            }
        });
        // The fragment is created before the extras are read, so it is given the coupon data
        // before it is ever shown.
        fragment = new CertificateAddFragment();
        if (getIntent() != null) {
            coupon_code = getIntent().getStringExtra("coupon_code");
            coupon_id = getIntent().getStringExtra("coupon_id");
            // cert_type defaults to 0 when absent, a value that matches neither branch of the name
            // scan in getData.
            cert_type = getIntent().getIntExtra("cert_type",0);
            fragment.setCouponData(coupon_code, coupon_id,cert_type);
        }
        // initView has to run before getData, because the load callback notifies the adapter.
        initView();
        getData();
    }

    private void initView() {
        adapter = new CertificateAdapter(this, mList, new CertificateAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos, int type) {
                // type 1 opens the tapped item in the shared fragment for editing. Any other type
                // deletes it by its certificate id.
                if (type == 1) {
                    fragment.setObject(mList.get(pos));
                    changeFgt(fragment);
                } else {
                    deleteData(String.valueOf(mList.get(pos).getCert_id()));
                }
            }
        });
        certificate_list.setAdapter(adapter);
    }

    @OnClick({R.id.rl_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                changeFgt(fragment);
                break;
        }
    }

    private void getData() {
        showLoading(false);
        MKUserCenter.certList(new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject obj) {
                super.onSuccess(obj);
                MKCertificateListResponse response = (MKCertificateListResponse) obj;
                // A response without data, or without a certificate list, returns early and leaves
                // the previous list on screen.
                if (response.getData() == null || response.getData().getUser_cert_list() == null) {
                    return;
                }
                mList.clear();
                mList.addAll(response.getData().getUser_cert_list());
                adapter.notifyDataSetChanged();
                // In coupon mode with a non-empty list, the first certificate whose name equals
                // the literal for cert_type 2 or 3 is preloaded, and the fragment opens even if
                // none matched. With an empty list it opens with no certificate set.
                if(mList.size()>0 && !StringUtil.isBlank(coupon_code) && !StringUtil.isBlank(coupon_id)){
                    for(MKCertificate certificate : mList){
                        if("出生证".equals(certificate.getCert_name()) && cert_type == 2){
                            fragment.setObject(certificate);
                            break;
                        }else if("产检证".equals(certificate.getCert_name()) && cert_type == 3){
                            fragment.setObject(certificate);
                            break;
                        }
                    }
                    changeFgt(fragment);
                }else if(mList.size()==0 && !StringUtil.isBlank(coupon_code) && !StringUtil.isBlank(coupon_id)){
                    changeFgt(fragment);
                }
            }
        });
    }

    /**
     * After a delete succeeds, the whole list is fetched again, so the rows shown always come from
     * the server.
     */
    private void deleteData(String cert_id) {
        showLoading(false);
        MKUserCenter.certDelete(cert_id, new BusinessListener(mContext) {
            @Override
            public void onSuccess(MKBaseObject obj) {
                super.onSuccess(obj);
                getData();
            }
        });
    }

    /**
     * Opens the gallery picker for images. The chosen one comes back in onActivityResult under
     * REQUEST_CODE_PHOTO_IMAGE.
     */
    public void takePhoto() {
        Intent getAlbum = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getAlbum.setType("image/*");

        startActivityForResult(getAlbum, CameraUtil.REQUEST_CODE_PHOTO_IMAGE);
    }

    /**
     * 启动系统拍照拍到的数据，可完整获取原图
     */
    public void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        // From API 24 a file: URI may not be handed to another app, so a content URI from the
        // FileProvider with this authority is used. Older versions pass the file URI directly.
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(mContext,
                    "com.belmemex.eshop.fileprovider",
                    new File(fileName));
        } else {
            fileUri = Uri.fromFile(new File(fileName));
        }
        // "output" is the extra that tells the camera app where to write the full-size picture.
        // That is the path later decoded from fileName.
        intent.putExtra("output", fileUri);
        startActivityForResult(intent, CameraUtil.REQUEST_CODE_CAPTURE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return here, before the super call at the end is reached.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == CameraUtil.REQUEST_CODE_CAPTURE_IMAGE) {
            Bitmap bitmap = null;
            // A "data" extra holds only a small thumbnail. When present it is used instead of the
            // full file, which is decoded only when no thumbnail comes back.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                bitmap = (Bitmap) bundle.get("data");
            }
            if (bitmap == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // inSampleSize 1 decodes the captured file at full resolution.
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeFile(fileName, options);
            }
            if (bitmap == null) {
                return;
            }

            FileOutputStream fos = null;
            File photoFile = new File(FILE_DIR);
            photoFile.mkdirs();
            // This local name shadows the static camera path. From here on, fileName is the new
            // copy, FILE_DIR followed by a millisecond timestamp and .jpg, and that is the path
            // the fragment receives.
            String fileName = FILE_DIR + System.currentTimeMillis() + ".jpg";
            try {
                fos = new FileOutputStream(fileName);

                // Quality 100 is the highest JPEG setting. If the output stream cannot be opened,
                // no copy is written, but the bitmap is still passed to the fragment below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {

                fragment.setImg(bitmap, fileName);

            } catch (Exception e) {
                Log.e("error", e.getMessage());
            }
        }
        if (requestCode == CameraUtil.REQUEST_CODE_PHOTO_IMAGE) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(uri, null, null,
                        null, null);
                // Stays null when no route below finds a filesystem path. That case is handled by
                // the stream fallback after the decode.
                String path = null;
                if (cursor == null) {
                    String filePath = uri.toString();
                    if (filePath.contains("file:///")) {
                        path = filePath.substring(7);
                    }

                } else {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex("_data");
                    //没有_data列时按显示名称查询图片路径
                    if (index < 0) {
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                        if (!StringUtil.isBlank(fileName)) {
                            // Searches the media store by that display name and takes the DATA
                            // column of the first matching row. If several images share the name,
                            // whichever row comes first is used.
                            Cursor c = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{fileName}, null);
                            if (c.moveToFirst()) {
                                int column_index = c.getColumnIndex(MediaStore.Images.Media.DATA);
                                if (column_index >= 0) {
                                    path = c.getString(column_index);
                                }
                            }
                            c.close();
                        }
                    } else {
                        path = cursor.getString(index);
                    }
                    cursor.close();
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // Gallery images are decoded at a quarter of each side, so 4000x3000 becomes
                // 1000x750, unlike the full-size camera decode.
                options.inSampleSize = 4;

                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // If the path is null or cannot be decoded, the image is read from its URI as a
                // stream and saved as a JPEG copy in FILE_DIR. This way the fragment still
                // receives a real file path.
                if (bitmap == null) {
                    InputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                        if (bitmap != null) {
                            new File(FILE_DIR).mkdirs();
                            path = FILE_DIR + System.currentTimeMillis() + ".jpg";
                            out = new FileOutputStream(path);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // If neither route yields a bitmap, the result is dropped and the super call
                    // is skipped.
                    if (bitmap == null) {
                        return;
                    }
                }

                fragment.setImg(bitmap, path);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes all saved copies. Any failure is ignored so that cleanup goes on to the
            // camera file.
            DataCleanManager.deleteDir(new File(FILE_DIR));
        } catch (Exception e) {

        }
        File f = new File(fileName);
        if (f.exists()) {
            f.delete();
        }
    }


    /**
     * Shows the fragment container in place of the list and puts the given fragment into it.
     * onBack reverses both visibility changes.
     */
    public void changeFgt(Fragment fragment) {
        view_list.setVisibility(View.GONE);
        lyt_container.setVisibility(View.VISIBLE);
        super.changeFragment(R.id.lyt_container, fragment);
    }
    public void onBack() {
        view_list.setVisibility(View.VISIBLE);
        lyt_container.setVisibility(View.GONE);
        // Resets the shared fragment's certificate, which item clicks set before opening it.
        fragment.setObject(null);
    }

    /**
     * Returns to the list and then reloads it from the server.
     */
    public void onBack(boolean refresh) {
        onBack();
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same rule as the title bar, but in every other case it
        // passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(lyt_container.getVisibility()==View.VISIBLE && StringUtil.isBlank(coupon_code) && StringUtil.isBlank(coupon_id)){
                onBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
