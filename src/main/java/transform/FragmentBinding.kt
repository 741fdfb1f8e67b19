package transform

/**
 * Ties a GL view's touches to the screen that shows it (see app.export.FragmentHolder).
 */
interface FragmentBinding
