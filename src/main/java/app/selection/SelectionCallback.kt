package app.selection

/**
 * The gallery's item-click receiver as a binding variable: a media cell's binding hands its clicks
 * to the view model that implements this.
 */
interface SelectionCallback
