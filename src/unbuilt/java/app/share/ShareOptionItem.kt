/*
 * Pairs a share option type with an integer icon value for the share list.
 */
package app.share

data class ShareOptionItem(
    val optionType: ShareOptionType,
    val icon: Int,
)
