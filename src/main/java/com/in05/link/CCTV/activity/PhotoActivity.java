/*
 * Lets the user take a camera photo or pick a gallery image, shows it in a uCrop view for
 * freestyle cropping, and returns the saved crop's path to the caller. The intent's mode extra
 * starts the camera (1) or the gallery (2) at once. Otherwise the two buttons set m_mode and ask
 * for permissions, and mPermissionGrant then opens the chosen source. onActivityResult saves the
 * chosen bitmap as photo.jpg under TakePhoto, the file photoImaUri names, and switches to the crop
 * layout with cropCach.jpg in the cache dir as the crop output. Pressing crop_ok copies the crop
 * to a time-named file under CropPhoto and sets result code 4 with that path in photoPath.
 */
package com.in05.link.CCTV.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.utils.CommUtils;
import com.in05.link.CCTV.utils.FileUtils;
import com.in05.link.CCTV.utils.PermissionUtils;
import com.in05.link.CCTV.utils.PhotoUtils;
import com.in05.link.CCTV.utils.RealPathFromUriUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;

public class PhotoActivity extends AppCompatActivity implements View.OnClickListener
{
    @BindView(R.id.photo_back)
    ImageView photo_back;
    @BindView(R.id.photo_title)
    TextView photo_title;
    @BindView(R.id.take_picture_img)
    ImageView take_picture_img;
    @BindView(R.id.take_picture_tv)
    TextView take_picture_tv;
    @BindView(R.id.photo_img)
    ImageView photo_img;
    @BindView(R.id.photo_tv)
    TextView photo_tv;
    @BindView(R.id.crop_layout)
    LinearLayout crop_layout;
    @BindView(R.id.crop_back)
    LinearLayout crop_back;
    @BindView(R.id.crop_back_tv)
    TextView crop_back_tv;
    @BindView(R.id.crop_ok)
    TextView crop_ok;
    @BindView(R.id.cropImageView)
    UCropView mUCropView;
    @BindView(R.id.take_photo_img_layout)
    LinearLayout take_photo_img_layout;

    /**
     * Requested together each time the take-photo or album button is pressed. The mode 1 and 2
     * starts in onCreate go ahead without this request.
     */
    private String[] requestPermissions = new String[]
    {
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Set by setPhotoUri before the camera or gallery opens. It is the camera's output target and,
     * later, the crop view's input.
     */
    private Uri photoImaUri;
    /**
     * Both directories sit under external storage in a folder named after the package, and
     * onCreate creates them.
     */
    private String takePhotoPath = Environment.getExternalStorageDirectory().toString() + "/" +
            MyApplication.getContext().getPackageName() + "/TakePhoto/";
    private String cropPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" +
            MyApplication.getContext().getPackageName() + "/CropPhoto/";
    /**
     * takePhotoPath already ends in a slash, so this path holds a double slash, which java.io.File
     * normalizes to one.
     */
    private File fileUri = new File(takePhotoPath + "/photo.jpg");
    /**
     * Set by copyFileToDownloads to the time-named file in CropPhoto; it stays null until a crop
     * has been confirmed.
     */
    private File fileCropPath;
    /**
     * Request codes passed to the camera and gallery starts and matched in onActivityResult.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Starts at 90, but processOptions sets it to 20 before any image loads, so crops are saved at
     * quality 20.
     */
    private int mCompressQuality = 90;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // Mode 1 opens the camera at once and mode 2 the gallery. Any other value, including the
        // default 0, opens neither and waits for a button press.
        int mode = getIntent().getIntExtra("mode", 0);
        // Binding must come before initViewListener and initiateRootViews, because both
        // dereference the bound fields.
        ButterKnife.bind(this);
        initViewListener();
        // The directories are created before any capture so that the save and copy steps have
        // somewhere to write.
        FileUtils.createDirs(takePhotoPath);
        FileUtils.createDirs(cropPhotoPath);
        initiateRootViews();

        if(mode == 1)
        {
            takePicture();
        }
        else if(mode == 2)
        {
            setPhotoUri();
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }

        photo_title.setText(UIUtils.getString(R.string.TK_PersonPhoto));
        crop_back_tv.setText(UIUtils.getString(R.string.TK_Cancel));
        crop_ok.setText(UIUtils.getString(R.string.TK_ScreenShot));
    }

    /**
     * Taken from mUCropView in initiateRootViews. The crop image view loads and crops the picture,
     * and the overlay holds the crop frame.
     */
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Tells a granted permission which source to open: 1 for the camera, 2 for the gallery. At -1,
     * before any button press, neither opens.
     */
    private int m_mode = -1;

    private void initiateRootViews() {
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        // The listener fades the crop view in once an image has loaded, and closes the activity if
        // loading fails.
        mGestureCropImageView.setTransformImageListener(mImageListener);
        photo_tv.setText(UIUtils.getString(R.string.TK_Album));
        take_picture_tv.setText(UIUtils.getString(R.string.TK_TakePhoto));
    }
    private void initViewListener()
    {
        photo_back.setOnClickListener(this);
        take_picture_img.setOnClickListener(this);
        photo_img.setOnClickListener(this);
        crop_back.setOnClickListener(this);
        crop_ok.setOnClickListener(this);
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            // Animates the crop view to fully opaque over 300 ms with an accelerating curve.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(Exception e) {
            // A failed load ends the activity without calling setResult, so the caller gets no
            // photoPath.
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

    };
    /**
     * Loads inputUri into the crop view with outputUri as the place the crop is written. A null
     * URI, or an exception from setImageUri, ends the activity instead.
     */
    private void setImageData(final Uri inputUri,final Uri outputUri)
    {
        processOptions();
        if (inputUri != null && outputUri != null)
        {
            try {
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            }
            catch (Exception e)
            {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Runs before each image load. It fixes JPEG at quality 20 and enables freestyle cropping on
     * the overlay.
     */
    private void processOptions() {
        mCompressFormat = DEFAULT_COMPRESS_FORMAT;

        mCompressQuality = 20;

        mOverlayView.setFreestyleCropEnabled(true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.photo_back:
                finish();
                break;
            case R.id.take_picture_img:
                // m_mode records the choice so that mPermissionGrant, called after the permission
                // answer, knows which source to open.
                m_mode = 1;
                PermissionUtils.requestMultiPermissions(PhotoActivity.this,
                        mPermissionGrant,
                        requestPermissions);
                break;
            case R.id.photo_img:
                m_mode = 2;
                PermissionUtils.requestMultiPermissions(PhotoActivity.this,
                        mPermissionGrant,
                        requestPermissions);
                break;
            case R.id.crop_back:
                finish();
                break;
            case R.id.crop_ok:
                // uCrop writes the cropped image to the output URI given in setImageData and
                // passes that URI back here as resultUri.
                mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
                    @Override
                    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {

                        try {
                            // The copy under CropPhoto gets a time-based name, while each crop
                            // overwrites cropCach.jpg. Result code 4 with the copy's absolute path
                            // is set only when that copy exists.
                            copyFileToDownloads(resultUri);
                            if (fileCropPath != null && fileCropPath.exists())
                            {
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("photoPath", fileCropPath.getAbsolutePath());
                                setResult(4, returnIntent);
                            }
                            // finish runs even when no copy exists, and the caller then sees no
                            // photoPath. An exception during the copy skips finish and leaves the
                            // crop screen open.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCropFailure(Throwable t) {
                    }
                });
                break;
        }
    }
    private void takePicture()
    {
        // When PhotoUtils.hasSdcard returns false, the camera is not started and the screen stays
        // as it is.
        if (PhotoUtils.hasSdcard())
        {
            setPhotoUri();
            PhotoUtils.takePicture(this, photoImaUri, CODE_CAMERA_REQUEST);
        }
    }

    /**
     * Copies the file at croppedFileUri's path into CropPhoto under a millisecond timestamp name;
     * for example, time 1234 gives CropPhoto/1234.jpg. fileCropPath is assigned before the copy
     * starts, so it is set even when the copy fails, which is why the caller checks exists().
     */
    private void copyFileToDownloads(Uri croppedFileUri) throws Exception {
        // The current time is used as the file name
        long time = Calendar.getInstance().getTime().getTime();
        fileCropPath = new File(cropPhotoPath + time + ".jpg");
        FileChannel src = null;
        FileChannel dst = null;
        // croppedFileUri must be a file URI, because its getPath value is opened directly as a
        // filesystem path.
        FileInputStream fileInputStream = new FileInputStream(new File(croppedFileUri.getPath()));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileCropPath);
            src = fileInputStream.getChannel();
            dst = fileOutputStream.getChannel();
            // Asks the channel to move the source from offset 0 for src.size() bytes without a
            // user-space buffer.
            src.transferTo(0, src.size(), dst);
            // The streams are closed in every case; if transferTo throws the exception goes to the
            // caller.
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } finally {
                fileInputStream.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, and the chooser stays shown.
        if (resultCode == RESULT_OK) {

            // A fixed cache file used as the crop output for both sources; each new crop
            // overwrites it.
            Uri cachUri = Uri.fromFile(new File(getCacheDir(), "cropCach.jpg"));
            switch (requestCode)
            {
                case CODE_CAMERA_REQUEST:
                    Bitmap bitmap = null;
                    try
                    {
                        RealPathFromUriUtils.getRealPathFromUri(this, photoImaUri);

                        // The camera wrote its picture to photoImaUri, so the image is read from
                        // there; data is not used in this branch.
                        bitmap = PhotoUtils.getBitmapFormUri(this, photoImaUri);

                        // Photos taken on Samsung devices are turned by 90 degrees
                        if (Build.BRAND.contains("samsung")) {
                            Matrix m = new Matrix();
                            m.postRotate(90);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                        }

                        // Saves with takePhotoPath and photo.jpg, the same file photoImaUri names,
                        // so the crop view loads what is saved here, including any rotation.
                        PhotoUtils.saveCropImage(bitmap,takePhotoPath,"photo.jpg");
                        if (photoImaUri != null && cachUri != null) {
                            showImg(photoImaUri,cachUri);
                        } else {
                            Toast.makeText(PhotoActivity.this, "\u6ca1\u6709\u56fe\u7247", Toast.LENGTH_SHORT).show();
                        }
                        // Recycled after showImg because the crop view loads from the URI, not
                        // from this bitmap.
                        bitmap.recycle();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case CODE_GALLERY_REQUEST:
                    // The gallery returns the chosen image as a URI in data. A null URI skips the
                    // rest of this branch without any message.
                    Uri uri = data.getData();

                    if (uri != null) {
                        try {
                            Bitmap bitmap1 = PhotoUtils.getBitmapFormUri(PhotoActivity.this, uri);

                            // For this brand, a degree is read from the picked file's real path
                            // and passed to rotaingImageView when it is above 0. For example, a
                            // value of 90 is applied while 0 leaves the bitmap as it is.
                            if (Build.BRAND.contains("samsung")) {
                                String image_path = RealPathFromUriUtils.getRealPathFromUri(this, uri);
                                int degree =RealPathFromUriUtils.readPictureDegree(image_path);
                                if (degree > 0)
                                {
                                    bitmap1 = RealPathFromUriUtils.rotaingImageView(degree, bitmap1);
                                }
                            }

                            // The gallery image is also saved as photo.jpg under TakePhoto, so the
                            // crop view reads it through the same photoImaUri the camera uses.
                            // setPhotoUri ran before the gallery opened.
                            PhotoUtils.saveCropImage(bitmap1,takePhotoPath,"photo.jpg");
                            if (photoImaUri != null) {
                                showImg(photoImaUri,cachUri);
                            } else {
                                Toast.makeText(PhotoActivity.this, "\u6ca1\u6709\u56fe\u7247", Toast.LENGTH_SHORT).show();
                            }
                            bitmap1.recycle();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private void setPhotoUri()
    {
        photoImaUri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoImaUri = FileProvider.getUriForFile(this, MyApplication.getContext().getPackageName() + ".fileprovider", fileUri);
        }

    }

    /**
     * Swaps the chooser layout for the crop layout, then loads sourceUri for cropping into
     * croppedFileUri. Any exception is only printed, so the crop layout stays shown.
     */
    private void showImg(Uri sourceUri,Uri croppedFileUri)
    {
        try {
            take_photo_img_layout.setVisibility(View.GONE);
            crop_layout.setVisibility(View.VISIBLE);
            setImageData(sourceUri,croppedFileUri);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handed to PermissionUtils both when requesting and in onRequestPermissionsResult.
     * onPermissionGranted opens the source m_mode names and does nothing while m_mode is still -1.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            if (m_mode == 1)
                takePicture();
            else if (m_mode == 2)
            {
                setPhotoUri();
                PhotoUtils.openPic(PhotoActivity.this, CODE_GALLERY_REQUEST);
            }
        }
    };

    // The answer to requestMultiPermissions comes back here and goes on to mPermissionGrant.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Clears the in-background flag on the CommUtils.getInstant() object each time this screen
        // comes back to the foreground.
        CommUtils.getInstant().setInbackGround(false);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
