/*
 * Base binding for a card item: it keeps the card button, the top and bottom CardViews, and the
 * image, frame and title views, plus an EditorHomeViewModel slot. Every view reference is final
 * and set once in the constructor, so only the model can change. ViewDataBinding is told that no
 * fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.home.editor.EditorHomeViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;
    // views
    public final com.google.android.material.button.MaterialButton cardButton;
    public final androidx.cardview.widget.CardView bottomCard;
    public final androidx.cardview.widget.CardView topCard;
    public final android.widget.FrameLayout cardFrame;
    public final com.google.android.material.imageview.ShapeableImageView cardImage;
    public final android.widget.TextView cardTitle;
    // variables
    public EditorHomeViewModel mItemModel;

    public ItemCardBinding(
            Object ck, View view, com.google.android.material.button.MaterialButton cardButton,
            androidx.cardview.widget.CardView topCard, androidx.cardview.widget.CardView bottomCard,
            com.google.android.material.imageview.ShapeableImageView cardImage,
            android.widget.FrameLayout cardFrame, android.widget.TextView cardTitle
    ) {
        super(ck, view, 0);
        this.cardButton = cardButton;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.cardImage = cardImage;
        this.cardFrame = cardFrame;
        this.cardTitle = cardTitle;
    }

}
