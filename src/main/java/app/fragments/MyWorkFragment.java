/*
 * Shows the files saved in the app-named folder under the public Pictures directory as a
 * two-column grid, or an empty-state layout when there are none. onViewCreated refills the shared
 * static MediaUtils.paths list from that folder, hides one of two containers and shows the other,
 * then hands the list to MyWorkAdapter with a listener that opens PreviewActivity for a tapped
 * path. findCachedViewById memoizes view lookups in viewCache, which onDestroyView empties so a
 * recreated view is searched afresh.
 */
package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almenia.quotescreator.R;
import com.almenia.quotescreator.activity.PreviewActivity;

import app.adapter.MyWorkAdapter;
import app.listener.ImageSelectListener;
import app.media.MediaUtils;

import java.io.File;
import java.util.HashMap;

public final class MyWorkFragment extends Fragment {
    /**
     * Maps boxed view ids to found Views. It is created lazily on the first lookup and cleared
     * when the view is destroyed.
     */
    public HashMap viewCache;

    /**
     * Clearing after super.onDestroyView drops the destroyed widgets, so lookups on a later view
     * hit the new hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mywork, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The static list is emptied first so that creating the view again does not append every
        // file a second time. The adapter below is passed this same list object.
        MediaUtils.paths.clear();
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Context context = this.requireContext();
        String appName = context.getResources().getString(R.string.app_name);
        File appDir = new File(picturesDir, appName);
        // listFiles returns null when the folder is missing or cannot be read. The list then stays
        // empty and the no-item layout is shown.
        File[] files = appDir.listFiles();
        if (files != null) {
            // Every entry, files and subfolders alike, is logged and added by absolute path. An
            // exception ends the loop but keeps the paths added so far.
            try {
                for(int i = 0; i < files.length; ++i) {
                    File file = files[i];
                    StringBuilder logLine = new StringBuilder()
                            .append("File ---")
                            .append(file.getAbsolutePath());
                    String message = logLine.toString();
                    Log.e("quotes", message);
                    String path = file.getAbsolutePath();
                    MediaUtils.paths.add(path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Holds whichever container is to be shown, after the other one has been hidden. For
        // example, zero paths hides layout_rv and later shows layout_no_item.
        LinearLayout layout;
        // Exactly one of the two layouts ends up visible.
        if (MediaUtils.paths.size() == 0) {
            layout = (LinearLayout)this.findCachedViewById(R.id.layout_rv);
            layout.setVisibility(View.GONE);
            layout = (LinearLayout)this.findCachedViewById(R.id.layout_no_item);
        } else {
            layout = (LinearLayout)this.findCachedViewById(R.id.layout_no_item);
            layout.setVisibility(View.GONE);
            layout = (LinearLayout)this.findCachedViewById(R.id.layout_rv);
        }

        layout.setVisibility(View.VISIBLE);
        // A tapped grid item starts PreviewActivity with the chosen path under the extra key
        // current_pos_img.
        ImageSelectListener imageSelectListener = new ImageSelectListener() {
            @Override
            public void onImageSelected(String imgPath) {
                MyWorkFragment.this.startActivity(
                        new Intent(MyWorkFragment.this.getContext(),
                                PreviewActivity.class)
                                .putExtra("current_pos_img", imgPath));
            }
        };
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(R.id.rv_mywork);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView)this.findCachedViewById(R.id.rv_mywork);
        context = this.requireContext();
        // requireContext throws if the fragment is no longer attached. The adapter receives paths
        // in listFiles order.
        recyclerView.setAdapter(new MyWorkAdapter(context, MediaUtils.paths, imageSelectListener));
    }

    /**
     * Finds a view by id in the current root once, then serves it from viewCache. Returns null
     * while getView is null, for example before onCreateView has returned.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A stored null, meaning the id is absent from the layout, counts as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
