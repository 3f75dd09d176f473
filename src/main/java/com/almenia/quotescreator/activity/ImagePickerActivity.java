package com.almenia.quotescreator.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;
import com.yalantis.ucrop.UCrop;

import app.adapter.AlbumsAdapter;
import app.adapter.GalleryAdapter;
import app.ads.AdHelper;
import app.listener.AlbumSelectListener;
import app.listener.ImageSelectListener;
import app.media.ImageFolder;
import app.media.MediaUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ImagePickerActivity extends AppCompatActivity {
    public HashMap viewCache;
    public GalleryAdapter galleryAdapter;

    /**
     * Memoizes findViewById per id. A null result is stored too, but the map then returns null, so
     * that id is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View v = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), v);
        return v;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_picker);
        Window window = getWindow();
        // Passing the flag as both value and mask sets only the fullscreen bit and leaves the
        // other window flags as they are.
        int i = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(i, i);
        Log.e("----------", "-----------ImagePickerActivity-----------");
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.banner_adcontainer);
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.txt_ad);
        AdHelper.loadBanner(this, "YOUR_BANNER_AD_UNIT_ID", linearLayout, appCompatTextView);
        final ImageSelectListener imageSelectListener = new ImageSelectListener() {
            @Override
            public void onImageSelected(String path) {
                File file = new File(path);
                // The crop result is written to the cache dir under the source file name, so
                // cropping the same file again overwrites the earlier result. Output is capped at
                // 2048 x 2048.
                UCrop of = UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(ImagePickerActivity.this.getCacheDir(), file.getName()))).withMaxResultSize(2048, 2048);
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.setCompressionQuality(100);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(true);
                // Request code 69 must match the check in onActivityResult, or the crop result is
                // ignored.
                of.withOptions(options).start(ImagePickerActivity.this, 69);
            }
        };
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImagePickerActivity.this.onBackPressed();
            }
        });
        ((LinearLayout) findCachedView(R.id.btn_album)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecyclerView recyclerView = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_gallery);
                // 8 is View.GONE and 0 is View.VISIBLE; the album button swaps the image grid for
                // the album list.
                recyclerView.setVisibility(8);
                RecyclerView recyclerView1 = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_album);
                recyclerView1.setVisibility(0);
            }
        });
        AlbumSelectListener albumSelectListener = new AlbumSelectListener() {
            @Override
            public void onAlbumSelected(int i) {
                String str;
                ArrayList<String> images;
                RecyclerView recyclerView = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_gallery);
                recyclerView.setVisibility(0);
                RecyclerView recyclerView1 = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_album);
                recyclerView1.setVisibility(8);
                TextView textView = (TextView) ImagePickerActivity.this.findCachedView(R.id.tv_title);
                // Folders are queried again here and indexed by the adapter position, which
                // assumes the same order as the list given to AlbumsAdapter. A missing folder or
                // name ends in a NullPointerException from requireNonNull.
                ArrayList<ImageFolder> folders = MediaUtils.getImageFolders(ImagePickerActivity.this);
                ImageFolder folder;
                if (folders != null && (folder = folders.get(i)) != null) {
                    str = folder.name;
                } else {
                    str = null;
                }
                Objects.requireNonNull(str);
                textView.setText(str);
                ImagePickerActivity imagePickerActivity = ImagePickerActivity.this;
                ArrayList<ImageFolder> folders2 = MediaUtils.getImageFolders(imagePickerActivity);
                ImageFolder folder2;
                if (folders2 != null && (folder2 = folders2.get(i)) != null) {
                    images = folder2.images;
                } else {
                    images = null;
                }
                Objects.requireNonNull(images);
                GalleryAdapter myGalleryAdapter = new GalleryAdapter(imagePickerActivity, images, imageSelectListener);
                imagePickerActivity.galleryAdapter = myGalleryAdapter;
                RecyclerView recyclerView2 = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_gallery);
                recyclerView2.setAdapter(ImagePickerActivity.this.galleryAdapter);
            }
        };
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_gallery);
        recyclerView.setVisibility(0);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv_album);
        recyclerView2.setVisibility(8);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rv_album);
        // Arguments are span count 1, orientation 1 (vertical) and not reversed, giving a
        // single-column album list.
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 1, 1, false));
        ArrayList<ImageFolder> imageFolders = MediaUtils.getImageFolders(this);
        Objects.requireNonNull(imageFolders);
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(this, imageFolders, albumSelectListener);
        RecyclerView recyclerView4 = (RecyclerView) findCachedView(R.id.rv_album);
        recyclerView4.setAdapter(albumsAdapter);
        TextView textView = (TextView) findCachedView(R.id.tv_title);
        ArrayList<ImageFolder> imageFolders2 = MediaUtils.getImageFolders(this);
        ImageFolder firstFolder;
        String str = "";
        // The first folder is shown at start; with no image folders the title and gallery stay
        // empty.
        if (imageFolders2 != null && !imageFolders2.isEmpty() && (firstFolder = imageFolders2.get(0)) != null) {
            str = firstFolder.name;
        }
        Objects.requireNonNull(str);
        textView.setText(str);
        RecyclerView recyclerView5 = (RecyclerView) findCachedView(R.id.rv_gallery);
        // Four columns, vertical.
        recyclerView5.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        ArrayList<ImageFolder> imageFolders3 = MediaUtils.getImageFolders(this);
        ImageFolder galleryFolder;
        ArrayList<String> images = new ArrayList<>();
        if (imageFolders3 != null && !imageFolders3.isEmpty() && (galleryFolder = imageFolders3.get(0)) != null) {
            images = galleryFolder.images;
        }
        Objects.requireNonNull(images);
        this.galleryAdapter = new GalleryAdapter(this, images, imageSelectListener);
        RecyclerView recyclerView6 = (RecyclerView) findCachedView(R.id.rv_gallery);
        GalleryAdapter galleryAdapter2 = this.galleryAdapter;
        recyclerView6.setAdapter(galleryAdapter2);
        ((AppCompatTextView) findCachedView(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent("com.almenia.quotescreator.RESULT_ACTION", Uri.parse("content://result_uri"));
                ImagePickerActivity.this.setResult(-1, intent);
                ImagePickerActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK from request 69 is treated as a finished crop; 96 is UCrop.RESULT_ERROR
        // and is logged whatever the request code.
        if (i2 != -1 || i != 69) {
            if (i2 == 96) {
                Objects.requireNonNull(intent);
                StringBuilder sb = new StringBuilder();
                sb.append("------cropError------");
                sb.append(UCrop.getError(intent));
                Log.e("--------", sb.toString());
            }
        } else if (intent != null) {
            Uri output = UCrop.getOutput(intent);
            // A null path makes new File throw NullPointerException, which is caught; the activity
            // then stays open without setting a result.
            String path = output != null ? output.getPath() : null;
            try {
                // The authority is the package name plus ".provider" and must match a declared
                // FileProvider whose paths cover the cache dir; otherwise getUriForFile throws and
                // the generic catch only logs it.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName().toString() + ".provider", new File(path));
                Intent intent2 = new Intent("com.almenia.quotescreator.RESULT_ACTION", uri);
                setResult(-1, intent2);
                finish();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }
}
