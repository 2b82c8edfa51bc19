/*
 * Shows the app's photo album inside a fragment, with a toolbar menu item that switches the
 * fragment in and out of multi-select mode and a back button that closes the screen. The fragment
 * calls back through onChooseModeChange to retitle the menu, and updateBg shows a placeholder
 * image when the album folder is empty.
 */
package com.in05.link.CCTV.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.album.AlbumFragment;
import com.in05.link.CCTV.fragment.SunellAlbumFragment;
import com.in05.link.CCTV.utils.UIUtils;

import java.io.File;

public class SunellAlbumActivity extends AppCompatActivity implements View.OnClickListener {
    private AlbumFragment albumFragment;

    private MenuItem chooseMenu;
    private ImageView sunell_temp_album_bg;
    private ImageView sunell_temp_album_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_album_sunell);
        super.onCreate(savedInstanceState);
        // Result code 11 is set at creation, so the caller receives it however this screen closes.
        setResult(11);
        initView();
        initListener();
    }

    private void initListener() {
        sunell_temp_album_goback.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so onChooseModeChange can retitle it; it stays null until the options menu has been
        // created.
        chooseMenu = menu.findItem(R.id.action_choose);
        chooseMenu.setTitle(UIUtils.getString(R.string.TK_Choose));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_choose) {
            // The current title picks the action: "Choose" enters select mode; any other title
            // (Cancel) leaves it and refreshes the fragment's menu state.
            if (menuItem.getTitle().equals(UIUtils.getString(R.string.TK_Choose))) {
                albumFragment.enterChoose();
            } else {
                albumFragment.cancelChoose();
                albumFragment.updateAlbumMenuUI();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void initView() {
        sunell_temp_album_bg = (ImageView) findViewById(R.id.sunell_temp_album_bg);
        TextView sunell_temp_album_title = (TextView) findViewById(R.id.sunell_temp_album_title);
        sunell_temp_album_title.setText(UIUtils.getString(R.string.TK_Photos));
        sunell_temp_album_goback = (ImageView) findViewById(R.id.sunell_temp_album_goback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.sunell_toolBar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Reuses a fragment tagged "album" if one exists; otherwise a new SunellAlbumFragment is
        // made.
        albumFragment = (AlbumFragment) getSupportFragmentManager().findFragmentByTag("album");
        if (albumFragment == null) {
            albumFragment = new SunellAlbumFragment();
        }
        // Runs before the fragment is committed, so buildAlbumSrc must work on a fragment that is
        // not yet attached.
        updateBg();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.sunell_temp_flParent, albumFragment, "album");
        transaction.commit();
    }

    public void updateBg() {
        // The first element of buildAlbumSrc is treated as a File directory; if list() gives null
        // or no entries, the placeholder is shown.
        String[] files = ((File) albumFragment.buildAlbumSrc().get(0)).list();
        if (files != null && files.length != 0) {
            sunell_temp_album_bg.setVisibility(View.GONE);
        } else {
            sunell_temp_album_bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows Cancel while in choose mode and Choose otherwise, which is the title
     * onOptionsItemSelected checks.
     */
    public void onChooseModeChange(boolean inChoose) {
        chooseMenu.setTitle(UIUtils.getString(inChoose ? R.string.TK_Cancel : R.string.TK_Choose));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SunellAlbumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any click closes the screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
