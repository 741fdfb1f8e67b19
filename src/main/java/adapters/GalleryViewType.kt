package adapters

/**
 * Row types of the gallery grid, as the adapters report them from getItemViewType: the section
 * header (TutorialHeaderAdapter kind 0), device media and demo images (GalleryAdapter kinds 2 and 1).
 */
enum class GalleryViewType(val value: Int) {
    HeaderSection(1),
    MediaSection(2),
    DemoImagesSection(3),
}
