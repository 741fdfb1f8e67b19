/*
 * Holds the settings for a rate dialog: the dialog type, how the rate result is handled, the
 * colors of the pre-rate dialog and an optional session number. Both classes have private
 * constructors, so callers create them through the nested builders, which collect values with
 * chained setters and check them in build(). A style must be built first and handed to the
 * configuration builder, because the configuration's build() fails without one.
 */
package com.telriro.premiumhelper.ui.rate

import com.telriro.premiumhelper.configuration.Configuration

/**
 * Rate dialog configuration
 *
 * @property dialogType rate dialog type
 * @property dialogMode how rate result is being handled
 * @property dialogStyle style of pre-rate dialog
 * */
data class RateDialogConfiguration private constructor(
    val dialogType: Configuration.RateDialogType,
    val dialogMode: RateHelper.RateMode?,
    val dialogStyle: RateBarDialogStyle,
    val rateSessionStart: Int? = null
) {
    /**
     * Rate dialog style
     *
     * @property buttonColor button(s) color
     * @property disabledButtonColor color of disabled button (optional)
     * @property pressedButtonColor color of pressed button (optional)
     * @property backgroundColor background color (optional)
     * @property textColor title and rate bar color (optional)
     * @property buttonTextColor button(s) text color (optional)
     * */

    data class RateBarDialogStyle private constructor(
        val buttonColor: Int,
        val disabledButtonColor: Int? = null,
        val pressedButtonColor: Int? = null,
        val backgroundColor: Int? = null,
        val textColor: Int? = null,
        val buttonTextColor: Int? = null
    ) {
        /**
         * Every value starts as null; each setter returns this same builder through apply so calls
         * can be chained, and calling a setter again overwrites the earlier value.
         */
        data class Builder(
            private var buttonColor: Int? = null,
            private var disabledButtonColor: Int? = null,
            private var pressedButtonColor: Int? = null,
            private var backgroundColor: Int? = null,
            private var textColor: Int? = null,
            private var buttonTextColor: Int? = null
        ) {
            fun buttonColor(buttonColor: Int) = apply { this.buttonColor = buttonColor }
            fun disabledButtonColor(disabledButtonColor: Int) =
                apply { this.disabledButtonColor = disabledButtonColor }

            fun pressedButtonColor(pressedButtonColor: Int) =
                apply { this.pressedButtonColor = pressedButtonColor }

            fun backgroundColor(backgroundColor: Int) =
                apply { this.backgroundColor = backgroundColor }

            fun textColor(textColor: Int) = apply { this.textColor = textColor }
            fun buttonTextColor(buttonTextColor: Int) =
                apply { this.buttonTextColor = buttonTextColor }

            /**
             * Only buttonColor is required: if it was never set, build throws
             * IllegalStateException, while the five optional colors pass through as null when
             * unset.
             */
            fun build(): RateBarDialogStyle =
                RateBarDialogStyle(
                    buttonColor
                        ?: throw IllegalStateException("Main button color is mandatory"),
                    disabledButtonColor,
                    pressedButtonColor,
                    backgroundColor,
                    textColor,
                    buttonTextColor
                )
        }
    }

    /**
     * Unlike the built configuration, every field here is nullable, so a value that was never set
     * can be told apart and replaced in build().
     */
    data class Builder(
        private var dialogType: Configuration.RateDialogType? = null,
        private var dialogMode: RateHelper.RateMode? = null,
        private var dialogStyle: RateBarDialogStyle? = null,
        private var rateSessionStart: Int? = null
    ) {
        fun dialogType(dialogType: Configuration.RateDialogType) = apply { this.dialogType = dialogType }

        fun dialogMode(dialogMode: RateHelper.RateMode) = apply { this.dialogMode = dialogMode }
        fun dialogStyle(dialogStyle: RateBarDialogStyle) = apply { this.dialogStyle = dialogStyle }

        /**
         * The session number is stored as given, with no range check, and stays null if this
         * setter is never called.
         */
        fun rateSessionStart(session: Int) = apply { this.rateSessionStart = session }

        /**
         * Unset type and mode fall back to THUMBSUP and VALIDATE_INTENT, so
         * Builder().dialogStyle(s).build() yields (THUMBSUP, VALIDATE_INTENT, s, null); a missing
         * style throws IllegalStateException instead.
         */
        fun build(): RateDialogConfiguration =
            RateDialogConfiguration(
                dialogType ?: Configuration.RateDialogType.THUMBSUP,
                dialogMode ?: RateHelper.RateMode.VALIDATE_INTENT,
                dialogStyle ?: throw IllegalStateException("Rate dialog style is mandatory"),
                rateSessionStart
            )

    }
}
