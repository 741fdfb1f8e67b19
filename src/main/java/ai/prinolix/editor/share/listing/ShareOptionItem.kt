/*
 * Row model pairing a share option with its icon's drawable resource id.
 */
package ai.prinolix.editor.share.listing

import androidx.annotation.DrawableRes

data class ShareOptionItem(
    val optionType: ShareOption,
    @DrawableRes val icon: Int
    )
