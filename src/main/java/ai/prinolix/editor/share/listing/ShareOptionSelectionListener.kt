/*
 * Callback that receives the option type of the share row the user picks.
 */
package ai.prinolix.editor.share.listing

interface ShareOptionSelectionListener {

    fun onSelected(optionType: ShareOption)
}
