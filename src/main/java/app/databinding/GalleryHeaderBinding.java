package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Section header of the gallery grid (item_gallery_header): the section name in title.
 */
public abstract class GalleryHeaderBinding extends PlainBinding {

    public GalleryHeaderBinding(Object ck, View view, TextView title) {
        super(ck, view, title);
    }
}
