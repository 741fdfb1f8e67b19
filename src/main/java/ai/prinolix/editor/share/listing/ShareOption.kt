package ai.prinolix.editor.share.listing

/**
 * An enum to represent different share options.
 */
enum class ShareOption {
    /**
     * Each value is an item's identity in ShareOptionDiffUtil, so a list needs one item per
     * option.
     */
    Instagram, Facebook, WhatsApp, Snapchat, Generic
}
