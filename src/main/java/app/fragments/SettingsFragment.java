/*
 * Settings screen that inflates fragment_settings, writes a fixed version label, and wires four
 * row buttons to SettingsClickListener. The types are 0 for rate, 1 for share, 2 for policy and 3
 * for update. Views are resolved through findCachedViewById, which memoizes lookups in viewCache
 * until onDestroyView clears it.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.almenia.quotescreator.R;

import java.util.HashMap;

public final class SettingsFragment extends Fragment {
    /**
     * Id-to-View cache, created on the first lookup and emptied when the view is destroyed.
     */
    public HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns null while getView is null. A null result from findViewById is cached but treated as
     * a miss, so that id is searched again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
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

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup works here because getView already returns the view that was passed to
        // onViewCreated.
        TextView txt_version = (AppCompatTextView) this.findCachedViewById(R.id.txt_version);
        // The label is a fixed string, not read from package info.
        txt_version.setText("Version: 3");
        ((LinearLayout) this.findCachedViewById(R.id.btn_rate_us))
                .setOnClickListener(new SettingsClickListener(0, this));
        ((LinearLayout) this.findCachedViewById(R.id.btn_share))
                .setOnClickListener(new SettingsClickListener(1, this));
        ((LinearLayout) this.findCachedViewById(R.id.btn_policy))
                .setOnClickListener(new SettingsClickListener(2, this));
        ((LinearLayout) this.findCachedViewById(R.id.btn_check_update))
                .setOnClickListener(new SettingsClickListener(3, this));
    }
}
