// Stand-in for Matisse (com.zhihu.matisse:matisse), which no reachable Maven repository serves:
// a rule the picker asks before it takes an item.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /**
     * The types this filter looks at; items of other types pass it.
     */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * Null when the item may be picked, otherwise why not.
     */
    public abstract IncapableCause filter(Context context, Item item);

    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.checkType(item.mimeType, item.path)) {
                return true;
            }
        }
        return false;
    }
}
