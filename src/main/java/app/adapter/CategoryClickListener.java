/*
 * Forwards a tap on a category tile to the adapter's category listener as the category's id and
 * name.
 */
package app.adapter;

import android.view.View;

import app.listener.OnBackCategoryClickListener;
import app.model.BackgroundCategory;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener
{
    public final CategoryBackgroundAdapter adapter;
    public final BackgroundCategory category;

    public CategoryClickListener(CategoryBackgroundAdapter categoryBackgroundAdapter, BackgroundCategory backgroundCategory)
    {
        this.adapter = categoryBackgroundAdapter;
        this.category = backgroundCategory;
    }

    @Override
    public final void onClick(View view)
    {
        // The listener is read from the adapter when the tap happens, so whatever listener the
        // adapter holds at that moment receives it.
        OnBackCategoryClickListener listener = this.adapter.categoryListener;
        BackgroundCategory backgroundCategory = this.category;
        // Throws if the tile was bound with no category, so onCategoryClick never receives values
        // from a null item.
        Intrinsics.checkNotNull(backgroundCategory);
        listener.onCategoryClick(backgroundCategory.getId(), (this.category.getName()));
    }
}
