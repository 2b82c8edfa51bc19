/*
 * Tests PhotoActivity and the album with its preview against real files on shadowed external
 * storage. Before each test the storage above Util.strMediaPath is wiped and mounted again. The
 * photo tests feed a JPEG to the camera or picker result and check the square crop handed back
 * with result code 4. The album tests write dated files into the media directory, open
 * SunellAlbumActivity, and read its nested RecyclerViews after forcing layout. They cover grouping
 * by day, choose mode, the empty background, and paging in SunellPreviewActivity.
 */
package com.in05.link.CCTV.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.activity.PhotoActivity;
import com.in05.link.CCTV.activity.SunellAlbumActivity;
import com.in05.link.CCTV.activity.SunellPreviewActivity;
import com.in05.link.CCTV.utils.FileUtils;
import com.in05.link.CCTV.utils.UIUtils;
import com.in05.link.CCTV.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * The photo screen (gotoAlbum/selectImage/selectLocalImage, extra "mode"), the album (goPhotos)
 * and its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumTest {

    /**
     * Util's paths are fixed when it is first loaded, and FileProvider keeps the storage root it
     * first saw: keep the storage where Util points, mounted and empty, in every test.
     */
    @Before
    public void phoneStorage() {
        // The storage root is two levels above the media directory; deleting and recreating it
        // gives each test an empty album that earlier tests cannot fill.
        File storage = new File(Util.strMediaPath).getParentFile().getParentFile();
        FileUtils.deleteDirectory(storage.getPath());
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes a solid blue JPEG at quality 90 and closes the stream. Only the dimensions are
     * checked later, never the pixels.
     */
    private static void writeJpeg(OutputStream out, int width, int height) throws Exception {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /**
     * The last-modified time is what places the file on a day in the album, so each picture is
     * given an explicit date.
     */
    private static File picture(String name, long date) throws Exception {
        File file = new File(Util.strMediaPath, name);
        file.getParentFile().mkdirs();
        writeJpeg(new FileOutputStream(file), 40, 40);
        file.setLastModified(date);
        return file;
    }

    /** Crops with the frame as it opens; returns the size of the picture handed back. */
    private static BitmapFactory.Options cropAndReturn(PhotoActivity activity) {
        // Precondition: the crop step must be showing, not the take-photo step.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.take_photo_img_layout).getVisibility());
        // Confirming the crop is expected to finish the screen with result code 4 and the cropped
        // file's path in the "photoPath" extra.
        activity.findViewById(R.id.crop_ok).performClick();

        assertEquals(4, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decodes only the bounds, so the returned options carry the width and height without
        // loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("photoPath"), size);
        return size;
    }

    // ------------------------------------------------------------------ photo

    @Test
    public void aPhotoTakenIsCroppedToTheFramedSquareAndReturned() throws Exception {
        // Mode 1 starts the camera as soon as the screen is set up; mode 0 waits for photo_img to
        // be tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("mode", 1);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: a 400×300 JPEG is written to the URI the screen supplied in
        // EXTRA_OUTPUT, and RESULT_OK is returned with no data intent.
        writeJpeg(activity.getContentResolver().openOutputStream(output), 400, 300);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // turned to landscape: the crop view is laid out at its new size
        View crop = activity.findViewById(R.id.cropImageView);
        // Width and height are swapped to imitate a turn to landscape, and the view is laid out
        // again at that size before cropping.
        crop.measure(View.MeasureSpec.makeMeasureSpec(crop.getHeight(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(crop.getWidth(), View.MeasureSpec.EXACTLY));
        crop.layout(0, 0, crop.getMeasuredWidth(), crop.getMeasuredHeight());

        BitmapFactory.Options size = cropAndReturn(activity);
        // The square frame takes the shorter side: 400×300 comes back as 300×300.
        assertEquals(300, size.outWidth);
        assertEquals(300, size.outHeight);
    }

    @Test
    public void aChosenPictureIsCroppedAndReturned() throws Exception {
        // The permissions are granted up front so tapping photo_img leads straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("mode", 0);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        activity.findViewById(R.id.photo_img).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File chosen = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chosen.jpg");
        writeJpeg(new FileOutputStream(chosen), 150, 250);
        // The picked picture is a file URI in the cache directory, given as the result's data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        ShadowLooper.idleMainLooper();

        BitmapFactory.Options size = cropAndReturn(activity);
        // 150×250 crops to its shorter side, 150×150.
        assertEquals(150, size.outWidth);
        assertEquals(150, size.outHeight);
    }

    // ------------------------------------------------------------------ album and preview

    private static SunellAlbumActivity openAlbum() {
        SunellAlbumActivity album = Robolectric.buildActivity(SunellAlbumActivity.class).setup().get();
        // Idling lets the album finish the loading it posts during setup before the test reads it.
        ShadowLooper.idleMainLooper();
        return album;
    }

    /** The album's list of days, laid out. */
    private static RecyclerView days(SunellAlbumActivity album) {
        ViewGroup parent = album.findViewById(R.id.sunell_temp_flParent);
        // The list of days is the first child added to the flParent container.
        RecyclerView days = (RecyclerView) parent.getChildAt(0);
        // Measured, laid out at 320×2000 and idled three times, so rows and nested grids that are
        // created or updated after one pass are laid out in the next.
        for (int i = 0; i < 3; i++) {
            days.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            days.layout(0, 0, 320, 2000);
            ShadowLooper.idleMainLooper();
        }
        return days;
    }

    /** The cells of day d: its grid is the day view's second child. */
    private static RecyclerView cells(RecyclerView days, int d) {
        // Child d is the view of the d-th day in display order; its first child is the date label
        // and its second the grid of cells.
        return (RecyclerView) ((ViewGroup) days.getChildAt(d)).getChildAt(1);
    }

    /** The choose mark of a cell, its third child. */
    private static TextView mark(RecyclerView days, int d, int cell) {
        // The mark is the third child of a cell; the second child is the video sign checked in
        // theAlbumListsPicturesAndVideosByDayNewestFirst.
        return (TextView) ((ViewGroup) cells(days, d).getChildAt(cell)).getChildAt(2);
    }

    private static long at(int day, int hour) {
        Calendar time = Calendar.getInstance();
        // clear() zeroes every field, so the time is exactly hh:30:00.000 on the given day of
        // March 2024 in the default time zone.
        time.clear();
        time.set(2024, Calendar.MARCH, day, hour, 30);
        return time.getTimeInMillis();
    }

    @Test
    public void theAlbumListsPicturesAndVideosByDayNewestFirst() throws Exception {
        // Worked grouping: a.jpg falls on the 7th; b.jpg, c.mp4 and d.txt on the 10th. d.txt must
        // be left out, so the 10th holds two items and the 7th one.
        picture("a.jpg", at(7, 12));
        picture("b.jpg", at(10, 1));
        picture("c.mp4", at(10, 23));
        picture("d.txt", at(10, 12));

        SunellAlbumActivity album = openAlbum();
        // Result code 11 is set as soon as the album opens, whatever it contains.
        assertEquals(11, shadowOf(album).getResultCode());
        // The background is hidden when the album holds items; anEmptyAlbumShowsItsBackground
        // shows it when nothing is there.
        assertEquals(View.GONE, album.findViewById(R.id.sunell_temp_album_bg).getVisibility());

        RecyclerView days = days(album);
        assertEquals(2, days.getAdapter().getItemCount());
        // The newest day comes first, labelled yyyy-MM-dd.
        assertEquals("2024-03-10", ((TextView) ((ViewGroup) days.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(2, cells(days, 0).getAdapter().getItemCount());
        assertEquals("2024-03-07", ((TextView) ((ViewGroup) days.getChildAt(1)).getChildAt(0)).getText().toString());
        assertEquals(1, cells(days, 1).getAdapter().getItemCount());
        // Within the 10th, c.mp4 (23:30) comes before b.jpg (01:30), so the first cell is the
        // video and its sign is shown.
        View videoSign = ((ViewGroup) cells(days, 0).getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, videoSign.getVisibility());
    }

    @Test
    public void chooseMarksTappedItemsAndCancelClearsThem() throws Exception {
        picture("a.jpg", System.currentTimeMillis());
        SunellAlbumActivity album = openAlbum();
        Menu menu = ((Toolbar) album.findViewById(R.id.sunell_toolBar)).getMenu();

        // The choose action toggles: while choosing, its title reads Cancel and a tapped cell
        // shows a white mark; a second press restores Choose and hides the mark.
        menu.performIdentifierAction(R.id.action_choose, 0);
        assertEquals(UIUtils.getString(R.string.TK_Cancel), menu.findItem(R.id.action_choose).getTitle().toString());
        RecyclerView days = days(album);
        cells(days, 0).getChildAt(0).performClick();
        // Laid out again so the click's change reaches the cell views before they are read.
        days(album);
        assertEquals(View.VISIBLE, mark(days, 0, 0).getVisibility());
        assertEquals(Color.WHITE, mark(days, 0, 0).getCurrentTextColor());

        menu.performIdentifierAction(R.id.action_choose, 0);
        days(album);
        assertEquals(UIUtils.getString(R.string.TK_Choose), menu.findItem(R.id.action_choose).getTitle().toString());
        assertEquals(View.GONE, mark(days, 0, 0).getVisibility());

        album.findViewById(R.id.sunell_temp_album_goback).performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void anEmptyAlbumShowsItsBackground() {
        SunellAlbumActivity album = openAlbum();
        assertEquals(View.VISIBLE, album.findViewById(R.id.sunell_temp_album_bg).getVisibility());
    }

    @Test
    public void tappingAnItemPagesThroughTheAlbumFromIt() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Three pictures a second apart, p0 newest, all on the same day, so cell 1 is p1, the
            // second item.
            picture("p" + i + ".jpg", now - i * 1000);
        }
        SunellAlbumActivity album = openAlbum();
        cells(days(album), 0).getChildAt(1).performClick();

        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(SunellPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ActivityController<SunellPreviewActivity> controller = Robolectric.buildActivity(SunellPreviewActivity.class, preview).setup();
        ShadowLooper.idleMainLooper();
        // a rotation recreates the screen from the same intent
        SunellPreviewActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        TextView title = activity.findViewById(R.id.sunell_temp_toolbar_title);
        // The title is the 1-based position over the total: the second of three shows "2/3".
        assertEquals("2/3", title.getText().toString());

        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.sunell_temp_flContainer)).getChildAt(0);
        // Paging to index 2 updates the title to "3/3".
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
    }
}
