/*
 * Lets the user browse device images by folder, crop one with UCrop and return the cropped file as
 * the activity result. Two RecyclerViews share the screen: a one-column album list and a
 * four-column image grid. The album button shows the list and choosing an album shows the grid
 * again. Choosing an image starts a crop with request code 69. onActivityResult turns the cropped
 * file into a FileProvider URI and finishes with RESULT_OK. View lookups go through
 * findCachedView, which keeps each found view in viewCache by id.
 */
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
    /**
     * Created on first lookup and maps Integer view ids to views; a null lookup is stored but
     * searched again next time, because get cannot tell a stored null from a missing key.
     */
    public HashMap viewCache;
    /**
     * Replaced by a new adapter each time an album is chosen.
     */
    public GalleryAdapter galleryAdapter;

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_picker);
        Window window = getWindow();
        int fullscreenFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Passing the same value as flags and mask sets only the fullscreen bit and leaves the
        // other window flags as they are.
        window.setFlags(fullscreenFlag, fullscreenFlag);
        Log.e("----------", "-----------ImagePickerActivity-----------");
        LinearLayout bannerContainer = (LinearLayout) findCachedView(R.id.banner_adcontainer);
        AppCompatTextView adLabel = (AppCompatTextView) findCachedView(R.id.txt_ad);
        AdHelper.loadBanner(this, "YOUR_BANNER_AD_UNIT_ID", bannerContainer, adLabel);
        // Shared by every GalleryAdapter built here, both the first one and those made on album
        // selection.
        final ImageSelectListener imageSelectListener = new ImageSelectListener() {
            @Override
            public void onImageSelected(String path) {
                File file = new File(path);
                // The crop output goes into the cache directory under the source's file name, so
                // /…/DCIM/a.jpg is written to cacheDir/a.jpg, and cropping it again overwrites the
                // earlier result. The output is PNG at quality 100, whatever the extension, and is
                // capped at 2048 by 2048.
                UCrop crop = UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(ImagePickerActivity.this.getCacheDir(), file.getName()))).withMaxResultSize(2048, 2048);
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                options.setCompressionQuality(100);
                options.setHideBottomControls(false);
                options.setFreeStyleCropEnabled(true);
                // Request code 69 must match the check in onActivityResult, or the crop result is
                // ignored.
                crop.withOptions(options).start(ImagePickerActivity.this, 69);
            }
        };
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImagePickerActivity.this.onBackPressed();
            }
        });
        ((LinearLayout) findCachedView(R.id.btn_album)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                RecyclerView galleryList = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_gallery);
                // The album button swaps the image grid for the album list.
                galleryList.setVisibility(View.GONE);
                RecyclerView albumList = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_album);
                albumList.setVisibility(View.VISIBLE);
            }
        });
        // The position indexes a folder list fetched again from MediaUtils, so it only points at
        // the tapped album if that list comes back in the same order as the one given to
        // AlbumsAdapter. A position out of range makes get throw, and a null folder name or image
        // list throws at requireNonNull.
        AlbumSelectListener albumSelectListener = new AlbumSelectListener() {
            @Override
            public void onAlbumSelected(int position) {
                String folderName;
                ArrayList<String> images;
                RecyclerView galleryList = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_gallery);
                galleryList.setVisibility(View.VISIBLE);
                RecyclerView albumList = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_album);
                albumList.setVisibility(View.GONE);
                TextView textView = (TextView) ImagePickerActivity.this.findCachedView(R.id.tv_title);
                ArrayList<ImageFolder> folders = MediaUtils.getImageFolders(ImagePickerActivity.this);
                ImageFolder folder;
                if (folders != null && (folder = folders.get(position)) != null) {
                    folderName = folder.name;
                } else {
                    folderName = null;
                }
                Objects.requireNonNull(folderName);
                textView.setText(folderName);
                ArrayList<ImageFolder> galleryFolders = MediaUtils.getImageFolders(ImagePickerActivity.this);
                ImageFolder galleryFolder;
                if (galleryFolders != null && (galleryFolder = galleryFolders.get(position)) != null) {
                    images = galleryFolder.images;
                } else {
                    images = null;
                }
                Objects.requireNonNull(images);
                GalleryAdapter myGalleryAdapter = new GalleryAdapter(ImagePickerActivity.this, images, imageSelectListener);
                ImagePickerActivity.this.galleryAdapter = myGalleryAdapter;
                RecyclerView galleryGrid = (RecyclerView) ImagePickerActivity.this.findCachedView(R.id.rv_gallery);
                galleryGrid.setAdapter(ImagePickerActivity.this.galleryAdapter);
            }
        };
        // At start the image grid is visible and the album list is hidden.
        RecyclerView galleryList = (RecyclerView) findCachedView(R.id.rv_gallery);
        galleryList.setVisibility(View.VISIBLE);
        RecyclerView albumList = (RecyclerView) findCachedView(R.id.rv_album);
        albumList.setVisibility(View.GONE);
        RecyclerView albumRecycler = (RecyclerView) findCachedView(R.id.rv_album);
        // Arguments are span count 1, vertical orientation and not reversed, giving a
        // single-column album list.
        albumRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        ArrayList<ImageFolder> imageFolders = MediaUtils.getImageFolders(this);
        // A null folder list throws here and ends onCreate; an empty list gives an empty album
        // list.
        Objects.requireNonNull(imageFolders);
        AlbumsAdapter albumsAdapter = new AlbumsAdapter(this, imageFolders, albumSelectListener);
        RecyclerView albumView = (RecyclerView) findCachedView(R.id.rv_album);
        albumView.setAdapter(albumsAdapter);
        TextView textView = (TextView) findCachedView(R.id.tv_title);
        ArrayList<ImageFolder> titleFolders = MediaUtils.getImageFolders(this);
        ImageFolder firstFolder;
        String folderName = "";
        // The first folder is shown at start; with no image folders the title and gallery stay
        // empty.
        if (titleFolders != null && !titleFolders.isEmpty() && (firstFolder = titleFolders.get(0)) != null) {
            folderName = firstFolder.name;
        }
        Objects.requireNonNull(folderName);
        textView.setText(folderName);
        RecyclerView galleryRecycler = (RecyclerView) findCachedView(R.id.rv_gallery);
        // Four columns, vertical, not reversed.
        galleryRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        ArrayList<ImageFolder> galleryFolders = MediaUtils.getImageFolders(this);
        ImageFolder galleryFolder;
        // Starts as an empty list so that with no folders the grid gets an adapter with nothing in
        // it rather than null.
        ArrayList<String> images = new ArrayList<>();
        if (galleryFolders != null && !galleryFolders.isEmpty() && (galleryFolder = galleryFolders.get(0)) != null) {
            images = galleryFolder.images;
        }
        Objects.requireNonNull(images);
        this.galleryAdapter = new GalleryAdapter(this, images, imageSelectListener);
        RecyclerView galleryView = (RecyclerView) findCachedView(R.id.rv_gallery);
        galleryView.setAdapter(this.galleryAdapter);
        ((AppCompatTextView) findCachedView(R.id.btn_next)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Next returns this fixed URI with RESULT_OK, whatever image was picked or
                // cropped.
                Intent intent = new Intent("com.almenia.quotescreator.RESULT_ACTION", Uri.parse("content://result_uri"));
                ImagePickerActivity.this.setResult(RESULT_OK, intent);
                ImagePickerActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 69 is treated as a finished crop; UCrop.RESULT_ERROR is
        // logged whatever the request code.
        if (resultCode != RESULT_OK || requestCode != 69) {
            if (resultCode == UCrop.RESULT_ERROR) {
                // An error result with no data intent throws here, before the error can be read.
                Objects.requireNonNull(data);
                StringBuilder sb = new StringBuilder();
                sb.append("------cropError------");
                sb.append(UCrop.getError(data));
                Log.e("--------", sb.toString());
            }
        } else if (data != null) {
            // A missing output URI gives a null path, so new File throws NullPointerException.
            // That is caught and printed, and the activity stays open with no result set.
            Uri output = UCrop.getOutput(data);
            String path = output != null ? output.getPath() : null;
            try {
                // The authority is the package name plus ".provider", for example
                // com.almenia.quotescreator.provider. If getUriForFile rejects the file, the
                // general Exception catch prints it and the activity does not finish.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(path));
                Intent intent = new Intent("com.almenia.quotescreator.RESULT_ACTION", uri);
                setResult(RESULT_OK, intent);
                finish();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
